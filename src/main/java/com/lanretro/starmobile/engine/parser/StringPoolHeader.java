package com.lanretro.starmobile.engine.parser;

/**
 * Used to pass around the metadata for a string pool.
 * Extenders of ArscParser are allowed to write to the fields of this class.
 */
public class StringPoolHeader {

  // The number of strings in the pool
  public int count = 0;

  // How many bytes header has (so we know how much of the ResStringPool
  // header to skip over)
  public int headerSize = 0;

  // Table of offsets of the strings within the file, used for seeking.
  public long offsets[] = null;

  // A flag which determines how to read strings (as utf8 or utf16).
  public boolean utf8 = false;
}
