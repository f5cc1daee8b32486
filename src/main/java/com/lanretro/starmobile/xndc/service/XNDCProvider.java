/*
 * Serves the VPNSetting, VPNRule, VPNStats and VPNConfig tables of a SQLCipher database through an
 * Android content provider. onCreate must succeed before anything else: it registers the URI
 * routes under an authority taken from host app metadata and binds the process-wide
 * VpnDatabaseHelper. Every other method resolves its table with getTableName and then opens the
 * database through that helper. Single inserts run in a transaction and notify observers with the
 * new row URI. The VPNStats/incr route turns an update into a counter increment keyed by action
 * and reason.
 */
package com.lanretro.starmobile.xndc.service;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import com.lanretro.starmobile.xndc.utils.CommonUtils;

import app.database.VpnDatabaseHelper;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteStatement;

/**
 * Content provider for the VPN settings, rules, stats and config tables.
 */
public class XNDCProvider extends ContentProvider {
    /**
     * Null until onCreate succeeds, so every other method depends on onCreate having returned
     * true.
     */
    public UriMatcher mUriMatcher;
    public Context mContext;
    public VpnDatabaseHelper dbHelper;
    public String AUTHORITY = null;

    @Override
    public boolean onCreate() {
        mContext = getContext();
        if (mContext != null) {
            // The authority is the ContentProviderAuthorities manifest metadata plus
            // ".xndcprovider"; URIs under any other authority match nothing.
            AUTHORITY = CommonUtils.getHostAppId(mContext) + ".xndcprovider";
            // getTableName turns codes 1 to 6 back into table names; codes 3 and 5 also change how
            // query and update behave.
            mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
            mUriMatcher.addURI(AUTHORITY, "VPNSetting", 1);
            mUriMatcher.addURI(AUTHORITY, "VPNRule", 2);
            // The # wildcard matches only numeric segments, so "VPNRule/7" gives code 3 and
            // "VPNRule/abc" gives no match.
            mUriMatcher.addURI(AUTHORITY, "VPNRule/#", 3);
            mUriMatcher.addURI(AUTHORITY, "VPNStats", 4);
            mUriMatcher.addURI(AUTHORITY, "VPNStats/incr", 5);
            mUriMatcher.addURI(AUTHORITY, "VPNConfig", 6);
            Context context = mContext;
            VpnDatabaseHelper helper;
            // Lazily create the shared database helper
            synchronized (VpnDatabaseHelper.class) {
                // The class lock stops concurrent callers from each building a helper; the
                // application context is stored so that the shared helper does not keep a
                // shorter-lived context alive.
                if (VpnDatabaseHelper.instance == null) {
                    VpnDatabaseHelper.instance = new VpnDatabaseHelper(context.getApplicationContext());
                }
                helper = VpnDatabaseHelper.instance;
            }
            dbHelper = helper;
            return true;
        }
        // Without a context, no matcher or helper is set up and false is returned.
        return false;
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any route.
        return null;
    }

    @Override
    public Cursor query(Uri uri,
                        String[] projection,
                        String selection,
                        String[] selectionArgs,
                        String sortOrder) {
        String tablename = getTableName(uri);
        // For a single-rule URI the caller's selection is replaced, so VPNRule/7 queries with "Id
        // = 7"; selectionArgs are still passed on unchanged.
        if ((mUriMatcher.match(uri)) == 3) {
            String id = new StringBuilder("Id = ").append(uri.getPathSegments().get(1)).toString();
            selection = id;
        }
        // The open cursor goes to the caller, who must close it; no row limit is applied.
        Cursor cur = dbHelper.getReadableDatabase("YOUR_DB_PASSPHRASE").query(
                tablename, projection, selection, selectionArgs, null, null, sortOrder, null);
        return cur;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String tablename = getTableName(uri);
        //  Open a read / write DB to support transactions.
        SQLiteDatabase db = dbHelper.getWritableDatabase("YOUR_DB_PASSPHRASE");

        // Stays 0 if insert throws and becomes -1 if insert reports a failure, so only a positive
        // row id leads to a returned URI.
        long affectedRow = 0;
        // Begin a transaction
        db.beginTransaction();
        try {
            affectedRow = db.insert(tablename, null, values);
            db.setTransactionSuccessful();
        } catch (Exception e) {

        } finally {
            // End the transaction.
            db.endTransaction();
        }
        // Example: new row id 12 on a VPNRule URI gives that URI with "/12" appended, and
        // observers of that URI are notified.
        if (affectedRow > 0) {
            Uri insertedUri = ContentUris.withAppendedId(uri, affectedRow);
            // Notify registered ContentObservers.
            mContext.getContentResolver().notifyChange(insertedUri, null);
            return insertedUri;
        } else return null;
    }

    @Override
    public int update(Uri uri,
                      ContentValues values,
                      String selection,
                      String[] selectionArgs) {
        String tablename = getTableName(uri);
        int affectedRow = 0;
        // Every route except VPNStats/incr is a plain update with the caller's selection; for
        // VPNRule/7 the id in the path is not applied.
        if (mUriMatcher.match(uri) != 5) {
            affectedRow = dbHelper.getWritableDatabase("YOUR_DB_PASSPHRASE").update(tablename, values, selection, selectionArgs);
        } else {
            // Action and reason come from the query string, so
            // VPNStats/incr?action=Block&reason=Blacklist adds one to Count in the rows holding
            // those two values.
            String action = uri.getQueryParameter("action");
            String reason = uri.getQueryParameter("reason");
            SQLiteDatabase db = dbHelper.getWritableDatabase("YOUR_DB_PASSPHRASE");
            StringBuilder escapedTable = new StringBuilder();
            // On this route the table name is always VPNStats, and caller input reaches the
            // statement only through the two bound parameters.
            escapedTable.append("UPDATE ").append(tablename).append(" SET ").append("Count")
                    .append(" = ").append("Count").append(" + 1 ").append(" WHERE ").
                    append("Action").append(" = ? AND ").append("Reason").append(" = ?");
            SQLiteStatement stmt = db.compileStatement(escapedTable.toString());
            stmt.bindString(1, action);
            stmt.bindString(2, reason);
            stmt.execute();
            stmt.close();
            // execute returns no row count, so 1 is reported even when no row matched.
            affectedRow = 1;
        }

        return affectedRow;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String tablename = getTableName(uri);
        int affectedRow = 0;
        // Returns the number of rows removed; as in update, a VPNRule/# path id is not added to
        // the selection.
        affectedRow = dbHelper.getWritableDatabase("YOUR_DB_PASSPHRASE").delete(tablename, selection, selectionArgs);
        return affectedRow;
    }
    /**
     * Unmatched URIs yield null, which every caller passes straight to the database.
     */
    public final String getTableName(Uri uri) {
        String tablename = null;
        switch (mUriMatcher.match(uri)) {
            case 1:
                tablename = "VPNSetting";
                break;
            case 2:
            case 3:
                tablename = "VPNRule";
                break;
            case 4:
            case 5:
                tablename = "VPNStats";
                break;
            case 6:
                tablename = "VPNConfig";
                break;
        }
        return tablename;
    }
    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        String tablename = getTableName(uri);
        //  Open a read / write DB to support transactions.
        SQLiteDatabase db = dbHelper.getWritableDatabase("YOUR_DB_PASSPHRASE");

        // Begin a transaction
        db.beginTransaction();
        // All rows share one transaction, so they commit together; insert signals a failed row by
        // returning -1 rather than throwing, so such a row does not abort the batch.
        try {
            // Insert each of the values into the DB
            for (ContentValues value : values) {
                db.insert(tablename, null, value);
            }
            // Marks the current transaction as successful. Do not do any more database work between
            // calling this and calling endTransaction. Do as little non-database work as possible in that
            // situation too. If any errors are encountered between this and endTransaction the transaction
            // will still be committed.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            StringBuilder errBuilder = new StringBuilder();
            errBuilder.append("Error met: ").append(e);
            // An exception skips setTransactionSuccessful, so endTransaction rolls back every row
            // and -1 is returned.
            return -1;
        } finally {
            // End the transaction.
            db.endTransaction();
        }
        // Success returns 1, not the row count, and unlike insert no observers are notified.
        return 1;
    }
}
