package com.lanretro.starmobile.definitionsfiles;

/**
 * Package property a threat definition expression tests. The numbers are the property values
 * stored in the definitions file; they follow the declaration order, starting at 1 like the
 * other definition property enums.
 */
public enum PackageProperty {
    PACKAGE_NAME(1),
    VERSION_CODE(2),
    ACTIVITY_COUNT(3),
    RECEIVER_COUNT(4),
    SERVICE_COUNT(5),
    PERMISSION_COUNT(6),
    ARSC_STR_COUNT(7),
    PERMISSION(8),
    PERMISSION_SIG(9),
    VERSION_NAME(10),
    SF_SHA2(11),
    CERT_PUB_KEY_SHA2(12),
    MANIFEST_SHA1(13),
    FULL_STRING(14),
    PREFIX_STRING(15),
    APPLICATION_NAME(16),
    HAS_FILE(17),
    ICON_CRC(18),
    ICON_MANIFEST_SHA1(19),
    ICON_MANIFEST_SHA2(20),
    RES_FULL_STRING(21),
    RES_PREFIX_STRING(22),
    RES_POSTFIX_STRING(23),
    AMF_FULL_STRING(24),
    AMF_PREFIX_STRING(25),
    AMF_POSTFIX_STRING(26);

    public int value;

    PackageProperty(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Unknown numbers throw IllegalArgumentException, like the other definition property enums.
     */
    public static PackageProperty valueOf(int value) {
        for (PackageProperty property : PackageProperty.values()) {
            if (property.getValue() == value) {
                return property;
            }
        }
        throw new IllegalArgumentException("Invalid PackageProperty value: " + value);
    }
}
