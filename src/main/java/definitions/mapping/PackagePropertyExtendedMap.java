/*
 * Builds a table once, at class load, that turns a PackageProperty constant into a small case
 * number by indexing with the constant's ordinal. Twenty-six constants receive the distinct
 * numbers 1 through 26. They cover every constant PackagePropertyMap handles, plus the AMF
 * prefix/postfix strings, ARSC string count, HAS_FILE, PREFIX_STRING and the resource
 * prefix/postfix strings. Any constant not listed, or absent from the loaded enum, reads as 0.
 */
package definitions.mapping;

import com.lanretro.starmobile.definitionsfiles.PackageProperty;

public class PackagePropertyExtendedMap {
    /**
     * Sized from PackageProperty.values().length, so every ordinal is a valid index. Entries
     * default to 0 until the static block writes them, so a lookup such as
     * table[ICON_CRC.ordinal()] yields 18 only after class initialisation.
     */
    public static final int[] $SWITCH_TABLE$com$symantec$starmobile$definitionsfiles$PackagePropertyExtended = new int[PackageProperty.values().length];

    static {
        // Each assignment sits in its own try. A NoSuchFieldError from one missing enum constant
        // skips only that entry, the remaining assignments still run, and the class loads with
        // that one slot left at 0.
        try {
            $SWITCH_TABLE$com$symantec$starmobile$definitionsfiles$PackagePropertyExtended[PackageProperty.ACTIVITY_COUNT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SWITCH_TABLE$com$symantec$starmobile$definitionsfiles$PackagePropertyExtended[PackageProperty.AMF_FULL_STRING.ordinal()] = 24;
        } catch (NoSuchFieldError e2) {
        }
        try {
            $SWITCH_TABLE$com$symantec$starmobile$definitionsfiles$PackagePropertyExtended[PackageProperty.AMF_POSTFIX_STRING.ordinal()] = 26;
        } catch (NoSuchFieldError e3) {
        }
        try {
            $SWITCH_TABLE$com$symantec$starmobile$definitionsfiles$PackagePropertyExtended[PackageProperty.AMF_PREFIX_STRING.ordinal()] = 25;
        } catch (NoSuchFieldError e4) {
        }
        try {
            $SWITCH_TABLE$com$symantec$starmobile$definitionsfiles$PackagePropertyExtended[PackageProperty.APPLICATION_NAME.ordinal()] = 16;
        } catch (NoSuchFieldError e5) {
        }
        try {
            $SWITCH_TABLE$com$symantec$starmobile$definitionsfiles$PackagePropertyExtended[PackageProperty.ARSC_STR_COUNT.ordinal()] = 7;
        } catch (NoSuchFieldError e6) {
        }
        try {
            $SWITCH_TABLE$com$symantec$starmobile$definitionsfiles$PackagePropertyExtended[PackageProperty.CERT_PUB_KEY_SHA2.ordinal()] = 12;
        } catch (NoSuchFieldError e7) {
        }
        try {
            $SWITCH_TABLE$com$symantec$starmobile$definitionsfiles$PackagePropertyExtended[PackageProperty.FULL_STRING.ordinal()] = 14;
        } catch (NoSuchFieldError e8) {
        }
        try {
            $SWITCH_TABLE$com$symantec$starmobile$definitionsfiles$PackagePropertyExtended[PackageProperty.HAS_FILE.ordinal()] = 17;
        } catch (NoSuchFieldError e9) {
        }
        try {
            $SWITCH_TABLE$com$symantec$starmobile$definitionsfiles$PackagePropertyExtended[PackageProperty.ICON_CRC.ordinal()] = 18;
        } catch (NoSuchFieldError e10) {
        }
        try {
            $SWITCH_TABLE$com$symantec$starmobile$definitionsfiles$PackagePropertyExtended[PackageProperty.ICON_MANIFEST_SHA1.ordinal()] = 19;
        } catch (NoSuchFieldError e11) {
        }
        try {
            $SWITCH_TABLE$com$symantec$starmobile$definitionsfiles$PackagePropertyExtended[PackageProperty.ICON_MANIFEST_SHA2.ordinal()] = 20;
        } catch (NoSuchFieldError e12) {
        }
        try {
            $SWITCH_TABLE$com$symantec$starmobile$definitionsfiles$PackagePropertyExtended[PackageProperty.MANIFEST_SHA1.ordinal()] = 13;
        } catch (NoSuchFieldError e13) {
        }
        // PACKAGE_NAME, VERSION_CODE, ACTIVITY_COUNT, RECEIVER_COUNT and SERVICE_COUNT receive 1
        // to 5 here, the same numbers they get in PackagePropertyMap.
        try {
            $SWITCH_TABLE$com$symantec$starmobile$definitionsfiles$PackagePropertyExtended[PackageProperty.PACKAGE_NAME.ordinal()] = 1;
        } catch (NoSuchFieldError e14) {
        }
        try {
            // PERMISSION gets 8 and PERMISSION_COUNT gets 6 here, whereas PackagePropertyMap gives
            // them 6 and 7. A value read from one table must therefore not be tested against case
            // numbers written for the other.
            $SWITCH_TABLE$com$symantec$starmobile$definitionsfiles$PackagePropertyExtended[PackageProperty.PERMISSION.ordinal()] = 8;
        } catch (NoSuchFieldError e15) {
        }
        try {
            $SWITCH_TABLE$com$symantec$starmobile$definitionsfiles$PackagePropertyExtended[PackageProperty.PERMISSION_COUNT.ordinal()] = 6;
        } catch (NoSuchFieldError e16) {
        }
        try {
            $SWITCH_TABLE$com$symantec$starmobile$definitionsfiles$PackagePropertyExtended[PackageProperty.PERMISSION_SIG.ordinal()] = 9;
        } catch (NoSuchFieldError e17) {
        }
        try {
            $SWITCH_TABLE$com$symantec$starmobile$definitionsfiles$PackagePropertyExtended[PackageProperty.PREFIX_STRING.ordinal()] = 15;
        } catch (NoSuchFieldError e18) {
        }
        try {
            $SWITCH_TABLE$com$symantec$starmobile$definitionsfiles$PackagePropertyExtended[PackageProperty.RECEIVER_COUNT.ordinal()] = 4;
        } catch (NoSuchFieldError e19) {
        }
        try {
            $SWITCH_TABLE$com$symantec$starmobile$definitionsfiles$PackagePropertyExtended[PackageProperty.RES_FULL_STRING.ordinal()] = 21;
        } catch (NoSuchFieldError e20) {
        }
        try {
            $SWITCH_TABLE$com$symantec$starmobile$definitionsfiles$PackagePropertyExtended[PackageProperty.RES_POSTFIX_STRING.ordinal()] = 23;
        } catch (NoSuchFieldError e21) {
        }
        try {
            $SWITCH_TABLE$com$symantec$starmobile$definitionsfiles$PackagePropertyExtended[PackageProperty.RES_PREFIX_STRING.ordinal()] = 22;
        } catch (NoSuchFieldError e22) {
        }
        try {
            $SWITCH_TABLE$com$symantec$starmobile$definitionsfiles$PackagePropertyExtended[PackageProperty.SERVICE_COUNT.ordinal()] = 5;
        } catch (NoSuchFieldError e23) {
        }
        try {
            $SWITCH_TABLE$com$symantec$starmobile$definitionsfiles$PackagePropertyExtended[PackageProperty.SF_SHA2.ordinal()] = 11;
        } catch (NoSuchFieldError e24) {
        }
        try {
            $SWITCH_TABLE$com$symantec$starmobile$definitionsfiles$PackagePropertyExtended[PackageProperty.VERSION_CODE.ordinal()] = 2;
        } catch (NoSuchFieldError e25) {
        }
        try {
            $SWITCH_TABLE$com$symantec$starmobile$definitionsfiles$PackagePropertyExtended[PackageProperty.VERSION_NAME.ordinal()] = 10;
        } catch (NoSuchFieldError e26) {
        }
    }
}
