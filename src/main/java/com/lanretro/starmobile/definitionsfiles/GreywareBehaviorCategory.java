/*
 * Lists the category codes a behavior can carry and maps integer codes back to constants. Unlike
 * DefinitionFileType, valueOf(int) falls back to MISC for an unknown code instead of throwing.
 */
package com.lanretro.starmobile.definitionsfiles;

public enum GreywareBehaviorCategory {
    MISC(0),
    PRIVACY(1),
    ANNOYANCE(2),
    PERFORMANCE(3),
    MONEY(4);

    public int value;
    public static boolean enabled;

    GreywareBehaviorCategory(int value) {
        this.value = value;
    }

    public static GreywareBehaviorCategory valueOf(int value) {
        for (GreywareBehaviorCategory category : GreywareBehaviorCategory.values()) {
            if (category.getValue() == value) {
                return category;
            }
        }
        return MISC;
    }

    public int getValue() {
        return value;
    }
}
