package com.lanretro.starmobile.dendrite;

import com.lanretro.starmobile.common.PropertyBag;

/**
 * Property bag with keys for added, modified and removed files.
 */
public interface FileModifiedInfo extends PropertyBag {

  /**
   * These three keys must stay distinct within the bag.
   */
  int ADDED_FILES = 1;

  int MODIFIED_FILES = 2;

  int REMOVED_FILES = 3;
}
