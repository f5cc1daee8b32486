package com.lanretro.starmobile.dendrite.filewalk;

import java.io.File;
import java.io.FilenameFilter;

/**
 * accept also decides which subdirectories the walker descends into.
 */
public interface FileVisitListener extends FilenameFilter {
  void onDirectoryEntered(File directory);
  void onDirectoryLeft(File directory);
  void onFileFound(File file);
}
