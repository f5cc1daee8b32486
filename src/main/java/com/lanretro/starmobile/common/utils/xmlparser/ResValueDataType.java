/*
 * Lists the typed-value data types and maps a type byte back to its constant.
 */
package com.lanretro.starmobile.common.utils.xmlparser;

/**
 * Res_value data types
 *
 * note: dataType
 * 3 bytes + uint8_t (aligned)
 */

public enum ResValueDataType {

    TYPE_NULL              (0x00),
    TYPE_REFERENCE         (0x01),
    TYPE_ATTRIBUTE         (0x02),
    TYPE_STRING            (0x03),
    TYPE_FLOAT             (0x04),
    TYPE_DIMENSION         (0x05),
    TYPE_FRACTION          (0x06),

    // Beginning of integer flavors.
    TYPE_INT_DEC           (0x10),
    TYPE_INT_HEX           (0x11),
    TYPE_INT_BOOLEAN       (0x12),

    // Beginning of color integer flavors.
    TYPE_INT_COLOR_ARGB8   (0x1c),
    TYPE_INT_COLOR_RGB8    (0x1d),
    TYPE_INT_COLOR_ARGB4   (0x1e),
    TYPE_INT_COLOR_RGB4    (0x1f),

    // End of integer flavors.
    TYPE_LAST_COLOR_INT(      0x1f),
    TYPE_LAST_INT(            0x1f);

    public int value;
    ResValueDataType(int value) {this.value = value;}
    public int getValue() { return this.value;}
    /**
     * Codes not listed, such as 0x07 or 0x20, throw IllegalArgumentException.
     */
    public static ResValueDataType valueOf(int i) throws IllegalArgumentException {
        for(ResValueDataType dataType : ResValueDataType.values()){
            if(dataType.getValue() == i) return dataType;
        }
        throw new IllegalArgumentException("Invalid data type value: " + i);
    }
}
