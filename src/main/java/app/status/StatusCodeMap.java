package app.status;

import com.lanretro.starmobile.ahoy.status.ResultCode;

/**
 * Switch table indexed by the ordinal of a {@link ResultCode}.
 */
public class StatusCodeMap {

    /**
     * Unlisted ordinals stay 0, meaning no case. Each store is guarded so a ResultCode constant
     * missing at runtime skips only its own entry.
     */
    public static final int[] ordinalMap = new int[ResultCode.values().length];

    static {
        try {
            ordinalMap[ResultCode.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            ordinalMap[ResultCode.SERVER_ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            ordinalMap[ResultCode.INVALID_REQUEST.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            ordinalMap[ResultCode.PRODUCT_NOT_REGISTERED.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            ordinalMap[ResultCode.AUTHENTICATION_FAILURE.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
    }

}
