package com.lanretro.starmobile.accesspoint.messages;

public final class StringTable {

    /**
     * Starts as two null slots until setStrings is called.
     */
    public static String[] strings = new String[2];

    public static void setStrings(String[] stringValues) {
        // Stores the caller's array itself, so later edits to it are visible here.
        strings = stringValues;
    }

    public static String[] getStrings() {
        return strings;
    }

}
