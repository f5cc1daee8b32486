package com.lanretro.starmobile.engine.parser;

/**
 * Exception during parsing,
 * indicates it could be due to invalid dex/apk format
 */
public class ParseException extends Exception {

  /**
   * Signals input the parser rejects; parse callers attach the underlying IOException as the
   * cause.
   */
  public ParseException(String message) {
    super(message);
  }

  public ParseException(String message, Throwable cause) {
    super(message, cause);
  }
}
