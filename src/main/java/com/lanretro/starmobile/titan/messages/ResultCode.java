/*
 * Enumerates six result codes, each carrying the int that getNumber returns, with forNumber
 * converting an int back to its constant for the protobuf runtime's Internal.EnumLite handling.
 */
package com.lanretro.starmobile.titan.messages;

import com.google.protobuf.Internal;
import app.reputation.proto.ReputationLevelFinder;

public enum ResultCode implements Internal.EnumLite {
   UNKNOWN(0, 0),
   SUCCESS(1, 1),
   AUTHENTICATION_FAILURE(2, 2),
   INVALID_REQUEST(3, 3),
   SERVER_ERROR(4, 4),
   PRODUCT_NOT_REGISTERED(5, 5);

   public static final int UNKNOWN_VALUE = 0;
   public static final int SUCCESS_VALUE = 1;
   public static final int AUTHENTICATION_FAILURE_VALUE = 2;
   public static final int INVALID_REQUEST_VALUE = 3;
   public static final int SERVER_ERROR_VALUE = 4;
   public static final int PRODUCT_NOT_REGISTERED_VALUE = 5;
   /**
    * Number-to-constant map for the protobuf runtime, supplied by a ReputationLevelFinder
    * instance.
    */
   public static Internal.EnumLiteMap<ResultCode> internalValueMap = new ReputationLevelFinder();
   public final int value;
   /**
    * Constants in number order, so VALUES[n] has number n for n from 0 to 5.
    */
   public static final ResultCode[] VALUES = new ResultCode[]{
           UNKNOWN, SUCCESS, AUTHENTICATION_FAILURE, INVALID_REQUEST, SERVER_ERROR, PRODUCT_NOT_REGISTERED};

   @Override
   public final int getNumber() {
      return this.value;
   }

   /**
    * Any number outside 0 to 5 yields null, for example forNumber(4) gives SERVER_ERROR and
    * forNumber(6) gives null, so callers must handle unrecognized codes.
    */
   public static ResultCode forNumber(int value) {
      switch(value) {
      case 0:
         return UNKNOWN;
      case 1:
         return SUCCESS;
      case 2:
         return AUTHENTICATION_FAILURE;
      case 3:
         return INVALID_REQUEST;
      case 4:
         return SERVER_ERROR;
      case 5:
         return PRODUCT_NOT_REGISTERED;
      default:
         return null;
      }
   }

   /**
    * Only value is stored and returned by getNumber; for every constant above it equals index.
    */
   private ResultCode(int index, int value) {
      this.value = value;
   }
}
