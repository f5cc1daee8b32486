package com.lanretro.starmobile.definitionsfiles;

/**
 *  HasFileContent property.
 */
public enum HasFileContentProperty {
    BYTE_SEQUENCE(1);

    public int value;

    HasFileContentProperty(int value) {
        this.value = value;
    }

    /**
     * Get value for specific HasFileContent property.
     *
     * @return property value
     */
    public int getValue() {
        return value;
    }

    /**
     * Get specific HasFileContent property by the value.
     *
     * @param value property value
     */
    public static HasFileContentProperty valueOf(int value) {
        for (HasFileContentProperty property : HasFileContentProperty.values()) {
            if (property.getValue() == value) {
                return property;
            }
        }
        // Unknown numbers throw rather than returning null, so callers must pass a known value.
        throw new IllegalArgumentException("Invalid HasFileContentProperty value: " + value);
    }
}
