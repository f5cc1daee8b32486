/*
 * Fills a static table, on class initialization, that turns each listed ServerResponseResultCode
 * ordinal into a case number from 1 to 5.
 */
package app.status;

import com.lanretro.starmobile.common.shasta.manager.ServerResponseResultCode;

/**
 * Switch table indexed by the ordinal of a {@link ServerResponseResultCode}.
 */
public class StatusCodeMap {

    /**
     * One slot per enum constant, indexed by ordinal; any slot not set below keeps 0, which
     * matches none of the five cases.
     */
    public static final int[] ordinalMap = new int[ServerResponseResultCode.values().length];

    static {
        // Guarded alone so that a constant absent at run time skips just this store. For example,
        // SUCCESS's ordinal slot becomes 1.
        try {
            ordinalMap[ServerResponseResultCode.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            ordinalMap[ServerResponseResultCode.SERVER_ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            ordinalMap[ServerResponseResultCode.INVALID_REQUEST.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            ordinalMap[ServerResponseResultCode.PRODUCT_NOT_REGISTERED.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            ordinalMap[ServerResponseResultCode.AUTHENTICATION_FAILURE.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
    }

}
