/*
 * Matches bytes against a radix trie one at a time. step first advances through the current node's
 * prefix; once the prefix is used up, it jumps to the child whose prefix starts with the byte. A
 * failed step sets node to null, after which every later step or currentValue call throws
 * IllegalStateException, so a new walker is needed.
 */
package com.lanretro.starmobile.engine.parser;

public class RadixTrieWalker<ValTy> {

  public RadixTrieWalker(RadixNode<ValTy> root) {
    node = root;
    index = 0;
  }

  // Binary search over the children by the first byte of their prefix.
  public static <ValTy> int findChild(byte target,
                                       RadixNode<ValTy>[] children) {
    int low = 0;
    int high = children.length;
    while (low != high) {
      int mid = (low + high) / 2;
      byte value = children[mid].getPrefix()[0];
      if (target < value) {
        high = mid;
      } else if (target > value) {
        low = mid + 1;
      } else {
        return mid;
      }
    }
    return -1;
  }

  private void reset() {
    node = null;
  }

  private void checkAlive() {
    if (node == null) {
      throw new IllegalStateException("Radix trie walker"
                                    + " already reached a dead end");
    }
  }

  public ValTy currentValue() {
    checkAlive();
    if (index == node.getPrefix().length) {
      return node.getValue();
    } else {
      return null;
    }
  }

  public boolean step(byte value) {
    checkAlive();
    byte[] prefix = node.getPrefix();

    if (index < prefix.length) {
      if (prefix[index] == value) {
        index += 1;
        return true;
      } else {
        reset();
        return false;
      }
    } else {
      RadixNode<ValTy>[] children = node.getChildren();
      int where = findChild(value, children);
      if (where >= 0) {
        node = children[where];
        // Index is 1 because the child was chosen by the first byte of its prefix, so that byte is
        // already consumed.
        index = 1;
        return true;
      } else {
        reset();
        return false;
      }
    }
  }

  public RadixNode<ValTy> node;
  public int index;
}
