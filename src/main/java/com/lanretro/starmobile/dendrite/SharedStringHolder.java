package com.lanretro.starmobile.dendrite;

import com.lanretro.starmobile.common.AbstractPropertyBag;

/**
 * Property bag for file modification information, holding a shared static string array.
 */
public class SharedStringHolder extends AbstractPropertyBag implements FileModifiedInfo {

  /**
   * One static array shared by all instances and callers.
   */
  public static String[] cachedStrings;

  static {
    if(getCachedStrings() != null) {
      setCachedStrings(new String[5]);
    }
  }

  /**
   * Keeps the caller's array itself, not a copy; null is stored too.
   */
  public static void setCachedStrings(String[] t) {
    cachedStrings = t;
  }

  public static String[] getCachedStrings() {
    return cachedStrings;
  }

}
