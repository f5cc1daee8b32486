/*
 * Holds one revoke rule as a hex string plus a bit flag. A null key means match-all and leaves
 * hexValue null with bit 0 of flags clear. Otherwise bit 0 is set only when the hex string is
 * non-empty and not "*".
 */
package com.lanretro.starmobile.ahoy.core;

import com.lanretro.starmobile.common.utils.CommonUtils;

/**
 * Revoke list entry that constructed from a server response.
 *
 */
public class RevokeListEntry {
  public String hexValue;
  public boolean matchAll;
  public int flags;

  public RevokeListEntry(byte[] key) {
    matchAll = false;
    flags = 0;
    if (key == null) {
      matchAll = true;
    } else {
      setHexValue(CommonUtils.bytes2Hex(key));
    }
  }

  private boolean isValid(String s) {
    if (s == null || s.length() == 0 || s.equals("*")) {
      return false;
    }
    return true;
  }

  public void setHexValue(String s) {
    hexValue = s;
    if (isValid(s)) {
      flags |= 1;
    } else {
      flags &= ~ 1;
    }
  }

}
