/*
 * Lists six status constants numbered 0 to 5 for protobuf lite enum handling. getNumber returns
 * the stored number and forNumber maps a number back to its constant. CONVERTER holds the lookup
 * object used for that mapping, and ALL_VALUES lists the constants in number order.
 */
package com.lanretro.starmobile.beryllium.proto;

import app.parser.beryllium.BerylliumValueLookup;
import com.google.protobuf.Internal;

public enum StatusCode
        implements Internal.EnumLite {
  UNKNOWN(0, 0),
  SUCCESS(1, 1),
  AUTHENTICATION_FAILURE(2, 2),
  INVALID_REQUEST(3, 3),
  SERVER_ERROR(4, 4),
  PRODUCT_NOT_REGISTERED(5, 5),
  ;

  public static final int UNKNOWN_VALUE = 0;
  public static final int SUCCESS_VALUE = 1;
  public static final int AUTHENTICATION_FAILURE_VALUE = 2;
  public static final int INVALID_REQUEST_VALUE = 3;
  public static final int SERVER_ERROR_VALUE = 4;
  public static final int PRODUCT_NOT_REGISTERED_VALUE = 5;

  @Override
  public final int getNumber() { return value; }

  public static StatusCode forNumber(int value) {
    switch (value) {
      case 0: return UNKNOWN;
      case 1: return SUCCESS;
      case 2: return AUTHENTICATION_FAILURE;
      case 3: return INVALID_REQUEST;
      case 4: return SERVER_ERROR;
      case 5: return PRODUCT_NOT_REGISTERED;
      // Any number outside 0 to 5 yields null, so a caller must handle an unrecognised code:
      // forNumber(7) returns null.
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<StatusCode>
      CONVERTER = new BerylliumValueLookup();

  public static final StatusCode[] ALL_VALUES = {
    UNKNOWN, SUCCESS, AUTHENTICATION_FAILURE, INVALID_REQUEST, SERVER_ERROR, PRODUCT_NOT_REGISTERED, };

  public final int value;

  private StatusCode(int index, int value) {
    this.value = value;
  }
}
