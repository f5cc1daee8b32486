/*
 * Builds a PackageProperty-ordinal table once, at class load, giving nineteen constants the
 * distinct case numbers 1 through 19. It leaves the prefix/postfix string constants,
 * ARSC_STR_COUNT and HAS_FILE at 0, unlike PackagePropertyExtendedMap. Each write is guarded
 * separately, so a constant the loaded enum lacks leaves only its own slot at 0.
 */
package definitions.mapping;

import com.lanretro.starmobile.definitionsfiles.PackageProperty;

public class PackagePropertyMap {
    /**
     * Because the table is indexed by ordinal, reordering PackageProperty changes which slot each
     * number lands in but not the number a given constant yields. For example,
     * table[SF_SHA2.ordinal()] is 10 whatever SF_SHA2's position.
     */
    public static final int[] $SWITCH_TABLE$com$symantec$starmobile$definitionsfiles$PackageProperty = new int[PackageProperty.values().length];

    static {
        try {
            $SWITCH_TABLE$com$symantec$starmobile$definitionsfiles$PackageProperty[PackageProperty.ACTIVITY_COUNT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SWITCH_TABLE$com$symantec$starmobile$definitionsfiles$PackageProperty[PackageProperty.AMF_FULL_STRING.ordinal()] = 19;
        } catch (NoSuchFieldError e2) {
        }
        try {
            $SWITCH_TABLE$com$symantec$starmobile$definitionsfiles$PackageProperty[PackageProperty.APPLICATION_NAME.ordinal()] = 14;
        } catch (NoSuchFieldError e3) {
        }
        try {
            $SWITCH_TABLE$com$symantec$starmobile$definitionsfiles$PackageProperty[PackageProperty.CERT_PUB_KEY_SHA2.ordinal()] = 11;
        } catch (NoSuchFieldError e4) {
        }
        try {
            $SWITCH_TABLE$com$symantec$starmobile$definitionsfiles$PackageProperty[PackageProperty.FULL_STRING.ordinal()] = 13;
        } catch (NoSuchFieldError e5) {
        }
        try {
            $SWITCH_TABLE$com$symantec$starmobile$definitionsfiles$PackageProperty[PackageProperty.ICON_CRC.ordinal()] = 15;
        } catch (NoSuchFieldError e6) {
        }
        try {
            $SWITCH_TABLE$com$symantec$starmobile$definitionsfiles$PackageProperty[PackageProperty.ICON_MANIFEST_SHA1.ordinal()] = 16;
        } catch (NoSuchFieldError e7) {
        }
        try {
            $SWITCH_TABLE$com$symantec$starmobile$definitionsfiles$PackageProperty[PackageProperty.ICON_MANIFEST_SHA2.ordinal()] = 17;
        } catch (NoSuchFieldError e8) {
        }
        try {
            $SWITCH_TABLE$com$symantec$starmobile$definitionsfiles$PackageProperty[PackageProperty.MANIFEST_SHA1.ordinal()] = 12;
        } catch (NoSuchFieldError e9) {
        }
        try {
            $SWITCH_TABLE$com$symantec$starmobile$definitionsfiles$PackageProperty[PackageProperty.PACKAGE_NAME.ordinal()] = 1;
        } catch (NoSuchFieldError e10) {
        }
        try {
            $SWITCH_TABLE$com$symantec$starmobile$definitionsfiles$PackageProperty[PackageProperty.PERMISSION.ordinal()] = 6;
        } catch (NoSuchFieldError e11) {
        }
        try {
            $SWITCH_TABLE$com$symantec$starmobile$definitionsfiles$PackageProperty[PackageProperty.PERMISSION_COUNT.ordinal()] = 7;
        } catch (NoSuchFieldError e12) {
        }
        try {
            $SWITCH_TABLE$com$symantec$starmobile$definitionsfiles$PackageProperty[PackageProperty.PERMISSION_SIG.ordinal()] = 8;
        } catch (NoSuchFieldError e13) {
        }
        try {
            $SWITCH_TABLE$com$symantec$starmobile$definitionsfiles$PackageProperty[PackageProperty.RECEIVER_COUNT.ordinal()] = 4;
        } catch (NoSuchFieldError e14) {
        }
        try {
            // RES_FULL_STRING at 18 and AMF_FULL_STRING at 19 are the highest numbers in this
            // table. In the extended table they are 21 and 24.
            $SWITCH_TABLE$com$symantec$starmobile$definitionsfiles$PackageProperty[PackageProperty.RES_FULL_STRING.ordinal()] = 18;
        } catch (NoSuchFieldError e15) {
        }
        try {
            $SWITCH_TABLE$com$symantec$starmobile$definitionsfiles$PackageProperty[PackageProperty.SERVICE_COUNT.ordinal()] = 5;
        } catch (NoSuchFieldError e16) {
        }
        try {
            $SWITCH_TABLE$com$symantec$starmobile$definitionsfiles$PackageProperty[PackageProperty.SF_SHA2.ordinal()] = 10;
        } catch (NoSuchFieldError e17) {
        }
        try {
            $SWITCH_TABLE$com$symantec$starmobile$definitionsfiles$PackageProperty[PackageProperty.VERSION_CODE.ordinal()] = 2;
        } catch (NoSuchFieldError e18) {
        }
        try {
            $SWITCH_TABLE$com$symantec$starmobile$definitionsfiles$PackageProperty[PackageProperty.VERSION_NAME.ordinal()] = 9;
        } catch (NoSuchFieldError e19) {
        }
    }
}
