/*
 * Stores single OS property values (key, value, timestamp) in the osProperty SQLite table:
 * loadOsProperty fetches at most one row for a key, insertOsProperty writes or replaces a row, and
 * clearOsProperty empties the table. All three catch and log database errors instead of passing
 * them on, so a failed lookup looks the same as a missing key. A static instances array is also
 * held and set to a one-slot array at class load.
 */
package com.lanretro.starmobile.dendrite.cache.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.dendrite.ostamper.database.model.OsProperty;
import com.lanretro.starmobile.dendrite.messages.DendriteDescriptors;

public class OsPropertyCache {

    public static void setInstances(DendriteDescriptors[] instances) {
        OsPropertyCache.instances = instances;
    }

    public static DendriteDescriptors[] getInstances() {
        return instances;
    }

    public static DendriteDescriptors[] instances;
    static {
        // Runs once at class load; the single slot starts as null.
        if (getInstances() == null) {
            setInstances(new DendriteDescriptors[1]);
        }
    }

    public static OsProperty loadOsProperty(SQLiteDatabase db, String key) throws Exception {
        Cursor c = null;
        try {
            c = db.query("osProperty", null, "key = ?",
                    new String[]{key}, null, null, null, "1");

            if(c != null && c.moveToFirst()) {
                OsProperty tmp = new OsProperty();
                // Columns are read by position: 0 key, 1 value, 2 timestamp.
                tmp.key = c.getString(0);
                tmp.value = c.getString(1);
                tmp.timestamp = c.getLong(2);
                Logxx.d("Cached property found for %s, metaData: %s", key, tmp);
                return tmp;
            }
        } catch (Exception e) {
            Logxx.e("Exception while getting cached signature.", e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        // Reached both when no row matches and after a caught exception.
        return null;
    }

    public static void clearOsProperty(SQLiteDatabase db) {
        try {
            db.delete("osProperty", null, null);
        } catch (Exception e) {
            Logxx.e("Exception while clearing fileMetaData table", e);
        }
    }

    public static void insertOsProperty(SQLiteDatabase db, OsProperty osProperty) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("key", osProperty.key);
            contentValues.put("value", osProperty.value);
            contentValues.put("timestamp", osProperty.timestamp);
            // CONFLICT_REPLACE removes any existing row that violates a uniqueness constraint on
            // the new values and inserts this one in its place.
            db.insertWithOnConflict("osProperty", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
            Logxx.d("Successfully cached the osProperty: %s", osProperty);
        } catch (Exception e) {
            Logxx.e("Exception while inserting osProperty: %s.", e, osProperty);
        }
    }
}
