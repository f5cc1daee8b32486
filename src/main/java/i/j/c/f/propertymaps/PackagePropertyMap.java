/*
 * Fills, once when the class loads, a table indexed by PackageProperty ordinal that gives the
 * listed constants the numbers 1 through 26 in the order written. Each assignment sits in its own
 * try block, so a constant absent at runtime skips only its own slot and the rest are still
 * filled.
 */
package i.j.c.f.propertymaps;

import com.lanretro.starmobile.definitionsfiles.PackageProperty;

// Maps PackageProperty ordinals to switch case numbers.
public class PackagePropertyMap {
    /**
     * Indexed by enum ordinal; a value of 0 means the constant got no number here, since Java
     * zero-fills new int arrays.
     */
    public static final int ordinals[];

    static {
        // Sized from values() so every constant, listed below or not, has a slot; an enum of 30
        // constants would yield 30 slots, at least four of them left 0.
        ordinals = new int[PackageProperty.values().length];
        // NoSuchFieldError is raised when the loaded enum class lacks a named constant; catching
        // it leaves that slot 0 instead of making class initialization fail.
        try {
            ordinals[PackageProperty.PACKAGE_NAME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {

        }
        try {
            ordinals[PackageProperty.VERSION_CODE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {

        }
        try {
            ordinals[PackageProperty.VERSION_NAME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {

        }
        try {
            ordinals[PackageProperty.APPLICATION_NAME.ordinal()] = 4;
        } catch (NoSuchFieldError e) {

        }
        try {
            ordinals[PackageProperty.SF_SHA2.ordinal()] = 5;
        } catch (NoSuchFieldError e) {

        }
        try {
            ordinals[PackageProperty.MANIFEST_SHA1.ordinal()] = 6;
        } catch (NoSuchFieldError e) {

        }
        try {
            ordinals[PackageProperty.CERT_PUB_KEY_SHA2.ordinal()] = 7;
        } catch (NoSuchFieldError e) {

        }
        try {
            ordinals[PackageProperty.ICON_CRC.ordinal()] = 8;
        } catch (NoSuchFieldError e) {

        }
        try {
            ordinals[PackageProperty.ICON_MANIFEST_SHA1.ordinal()] = 9;
        } catch (NoSuchFieldError e) {

        }
        try {
            ordinals[PackageProperty.ICON_MANIFEST_SHA2.ordinal()] = 10;
        } catch (NoSuchFieldError e) {

        }
        try {
            // Numbers follow the listing order, not the ordinal: FULL_STRING gets 11 wherever it
            // sits in the enum.
            ordinals[PackageProperty.FULL_STRING.ordinal()] = 11;
        } catch (NoSuchFieldError e) {

        }
        try {
            ordinals[PackageProperty.PREFIX_STRING.ordinal()] = 12;
        } catch (NoSuchFieldError e) {

        }
        try {
            ordinals[PackageProperty.RES_FULL_STRING.ordinal()] = 13;
        } catch (NoSuchFieldError e) {

        }
        try {
            ordinals[PackageProperty.RES_PREFIX_STRING.ordinal()] = 14;
        } catch (NoSuchFieldError e) {

        }
        try {
            ordinals[PackageProperty.RES_POSTFIX_STRING.ordinal()] = 15;
        } catch (NoSuchFieldError e) {

        }
        try {
            ordinals[PackageProperty.ARSC_STR_COUNT.ordinal()] = 16;
        } catch (NoSuchFieldError e) {

        }
        try {
            ordinals[PackageProperty.AMF_FULL_STRING.ordinal()] = 17;
        } catch (NoSuchFieldError e) {

        }
        try {
            ordinals[PackageProperty.AMF_PREFIX_STRING.ordinal()] = 18;
        } catch (NoSuchFieldError e) {

        }
        try {
            ordinals[PackageProperty.AMF_POSTFIX_STRING.ordinal()] = 19;
        } catch (NoSuchFieldError e) {

        }
        try {
            ordinals[PackageProperty.HAS_FILE.ordinal()] = 20;
        } catch (NoSuchFieldError e) {

        }
        try {
            ordinals[PackageProperty.ACTIVITY_COUNT.ordinal()] = 21;
        } catch (NoSuchFieldError e) {

        }
        try {
            ordinals[PackageProperty.RECEIVER_COUNT.ordinal()] = 22;
        } catch (NoSuchFieldError e) {

        }
        try {
            ordinals[PackageProperty.SERVICE_COUNT.ordinal()] = 23;
        } catch (NoSuchFieldError e) {

        }
        try {
            // PERMISSION gets 24 here, while GreywarePropertyMap gives its own enum's PERMISSION
            // 1; each table is indexed by a different enum.
            ordinals[PackageProperty.PERMISSION.ordinal()] = 24;
        } catch (NoSuchFieldError e) {

        }
        try {
            ordinals[PackageProperty.PERMISSION_COUNT.ordinal()] = 25;
        } catch (NoSuchFieldError e) {

        }
        try {
            // Last entry; a constant added to the enum without a line here keeps 0 in its slot.
            ordinals[PackageProperty.PERMISSION_SIG.ordinal()] = 26;
        } catch (NoSuchFieldError e) {

        }
    }

}
