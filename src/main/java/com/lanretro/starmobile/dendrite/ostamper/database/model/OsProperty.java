/*
 * Holds one row of the osProperty table, a key-value pair with the time it was recorded.
 */
package com.lanretro.starmobile.dendrite.ostamper.database.model;

public class OsProperty {

    public OsProperty() {}

    public OsProperty(String key, String value, long timestamp) {
        this.key = key;
        this.value = value;
        this.timestamp = timestamp;
    }

    public String key;
    public String value;
    public long timestamp;
}
