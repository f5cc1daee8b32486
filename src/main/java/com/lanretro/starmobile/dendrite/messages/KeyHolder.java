/*
 * Holds one global, mutable String key in a static field, which any caller can read or replace.
 */
package com.lanretro.starmobile.dendrite.messages;

public final class KeyHolder {
    public static String key;

    static {
        // The field has no initializer, so it is still null here and the default literal is always
        // stored when the class is first loaded.
        if (KeyHolder.getKey() == null) {
            KeyHolder.setKey("WaWPgb");
        }
    }

    public static String getKey() {
        return KeyHolder.key;
    }

    public static void setKey(String key) {
        KeyHolder.key = key;
    }
}
