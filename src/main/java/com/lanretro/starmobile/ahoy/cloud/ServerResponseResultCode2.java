/*
 * Lists the server result codes with their numeric values. fromCode scans the constants in order
 * and returns the one whose code matches. A value with no match, such as 9 or -1, is logged as an
 * error and mapped to SERVER_ERROR.
 */
package com.lanretro.starmobile.ahoy.cloud;

import com.lanretro.starmobile.common.Logxx;

public enum ServerResponseResultCode2 {
  UNKNOWN(0),
  SUCCESS(1),
  AUTHENTICATION_FAILURE(2),
  INVALID_REQUEST(3),
  SERVER_ERROR(4),
  PRODUCT_NOT_REGISTERED(5);

  public int code;

  ServerResponseResultCode2(int value) {
    code = value;
  }

  public int getCode() {
    return code;
  }

  public static ServerResponseResultCode2 fromCode(int code) {
    for (ServerResponseResultCode2 e: ServerResponseResultCode2.values()) {
      if (e.getCode() == code) {
        return e;
      }
    }
    Logxx.e("Invalid ServerResponseResultCode value: %d, return SERVER_ERROR by default.",
        code);
    return ServerResponseResultCode2.SERVER_ERROR;
  }
}
