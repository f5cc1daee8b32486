package com.lanretro.starmobile.dendrite.filewalk;

import android.util.Pair;

import java.io.File;
import java.util.Stack;
import java.util.concurrent.atomic.AtomicBoolean;

public class FileWalker {
  /**
   * Walks the tree below root depth-first without recursion. When firstResult is set,
   * returns the path of the first accepted file; otherwise visits everything and returns null.
   */
  public static String findFile(final File root, FileVisitListener listener, final AtomicBoolean cancel, Boolean firstResult) {
    if (root == null || !root.exists() || cancel == null || listener == null) {
      return null;
    }
    if(root.isFile()){
      listener.onFileFound(root);
      return firstResult ? root.getPath() : null;
    }
    if (!root.isDirectory()) {
      return null;
    }
    // The flag marks a directory whose children have already been pushed.
    Stack<Pair<File, Boolean>> stack = new Stack<>();
    stack.add(Pair.create(root, false));
    while (!stack.isEmpty()) {
      Pair<File, Boolean> entry = stack.peek();
      if (entry.second) {
        listener.onDirectoryLeft(entry.first);
        stack.pop();
        continue;
      }
      // The listener also filters names, so rejected subdirectories are skipped; an empty or
      // unreadable directory is left without being entered.
      File[] children = entry.first.listFiles(listener);
      if (children == null || children.length == 0) {
        listener.onDirectoryLeft(entry.first);
        stack.pop();
        continue;
      }
      stack.pop();
      stack.push(Pair.create(entry.first, true));
      listener.onDirectoryEntered(entry.first);
      // Files are reported first; subdirectories pop in reverse, so children [a/, b, c/] give b,
      // then c, then a.
      for (File child : children) {
        // Cancelling empties the stack, so entered directories never get onDirectoryLeft.
        if (cancel.get()) {
          stack.clear();
          break;
        }
        if (child.isDirectory()) {
          stack.push(Pair.create(child, false));
        } else {
          listener.onFileFound(child);
          if (firstResult) {
            return child.getPath();
          }
        }
      }
    }
    return null;
  }
}
