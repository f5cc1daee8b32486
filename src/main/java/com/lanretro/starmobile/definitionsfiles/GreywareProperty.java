package com.lanretro.starmobile.definitionsfiles;

public enum GreywareProperty {
    PERMISSION(1);

    public int value;
    GreywareProperty(int value) {
        this.value = value;
    }

    /**
     * Any code other than 1 throws IllegalArgumentException rather than falling back to a default.
     */
    public static GreywareProperty valueOf(int value) {
        for (GreywareProperty property : GreywareProperty.values()) {
            if (property.getValue() == value) {
                return property;
            }
        }
        throw new IllegalArgumentException("Invalid BehaviorProperty value: " + value);
    }

    public int getValue() {
        return value;
    }
}
