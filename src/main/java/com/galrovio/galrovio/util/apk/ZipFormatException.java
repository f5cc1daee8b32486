package com.galrovio.galrovio.util.apk;

/**
 * stripFrostingBlock logs this and returns false instead of rethrowing it.
 */
public class ZipFormatException extends Exception {
  public ZipFormatException(String paramString) {
    super(paramString);
  }
}
