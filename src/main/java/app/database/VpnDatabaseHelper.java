/*
 * Opens the SQLCipher database file "xndc_app.db" at schema version 1 and defines four VPN tables:
 * settings, rules, stats and config. onCreate and onUpgrade run the same CREATE TABLE IF NOT
 * EXISTS statements, so a new install and an upgrade end with the same schema. close logs any
 * exception and does not rethrow it.
 */
package app.database;

import android.content.Context;

import com.lanretro.starmobile.common.Logxx;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public class VpnDatabaseHelper extends SQLiteOpenHelper {
    public static VpnDatabaseHelper instance;


    public VpnDatabaseHelper(Context context) {
        super(context, "xndc_app.db", null, 1);
        // SQLCipher's native libraries must be loaded before this helper opens any database.
        SQLiteDatabase.loadLibs(context);
    }

    @Override
    public void close() {
        try {
            super.close();
        }
        catch (Exception e) {
            Logxx.e("Database close failed.", e);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Field is UNIQUE, so each setting name is stored at most once, and a second row with the
        // same Field violates the constraint.
        db.execSQL("CREATE TABLE IF NOT EXISTS VPNSetting(Id INTEGER PRIMARY KEY AUTOINCREMENT, Field TEXT NOT NULL UNIQUE, Value TEXT NOT NULL);");
        db.execSQL("CREATE TABLE IF NOT EXISTS VPNRule(Id INTEGER PRIMARY KEY AUTOINCREMENT, Type INTEGER, Value TEXT, Action INTEGER, Source INTEGER);");
        db.execSQL("CREATE TABLE IF NOT EXISTS VPNStats(Id INTEGER PRIMARY KEY AUTOINCREMENT, Action TEXT NOT NULL, Reason TEXT NOT NULL, Count INTEGER);");
        db.execSQL("CREATE TABLE IF NOT EXISTS VPNConfig(Id INTEGER PRIMARY KEY AUTOINCREMENT, Config TEXT NOT NULL, Value TEXT NOT NULL, Source INTEGER);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logxx.i("Upgrading database from version");
        Logxx.i("Drop and recreate all tables needed");
        // Tables are only created when missing; existing ones are kept.
        db.execSQL("CREATE TABLE IF NOT EXISTS VPNSetting(Id INTEGER PRIMARY KEY AUTOINCREMENT, Field TEXT NOT NULL UNIQUE, Value TEXT NOT NULL);");
        db.execSQL("CREATE TABLE IF NOT EXISTS VPNRule(Id INTEGER PRIMARY KEY AUTOINCREMENT, Type INTEGER, Value TEXT, Action INTEGER, Source INTEGER);");
        db.execSQL("CREATE TABLE IF NOT EXISTS VPNStats(Id INTEGER PRIMARY KEY AUTOINCREMENT, Action TEXT NOT NULL, Reason TEXT NOT NULL, Count INTEGER);");
        db.execSQL("CREATE TABLE IF NOT EXISTS VPNConfig(Id INTEGER PRIMARY KEY AUTOINCREMENT, Config TEXT NOT NULL, Value TEXT NOT NULL, Source INTEGER);");
    }
}
