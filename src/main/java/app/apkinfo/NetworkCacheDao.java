package app.apkinfo;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;
import com.galrovio.galrovio.database.raw_object.NetworkCache;
import com.galrovio.galrovio.database.util.DatabaseHelper;

import app.detection.download.DeviceInfo;

import java.sql.SQLException;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Every database failure is logged, reported and turned into false or null. Nothing here throws.
 */
public class NetworkCacheDao {

    public static final Logger log = LoggerFactory.getLogger(NetworkCacheDao.class);
    public DatabaseHelper helper;

    public NetworkCacheDao(Context ctx) {
        helper = OpenHelperManager.getHelper(ctx, DatabaseHelper.class);
    }

    public boolean create(NetworkCache cache, Date dateTime) {
        // updatedAt is set before the insert, so the caller's object carries the new time even if
        // the insert fails.
        cache.updatedAt = dateTime;
        try {
            getDao().create(cache);
            return true;
        } catch (SQLException e) {
            log.error(String.format("Failed to add network cache %s -> %s (%s)", cache.networkType, cache.ssid,
                    cache.bssid), e);
            FirebaseCrashlytics.getInstance().recordException(e);
            return false;
        }
    }

    public NetworkCache find(DeviceInfo.NetworkType type, String ssid, String bssid) {
        try {
            // SelectArg binds the values as arguments, so SSIDs containing quotes are not spliced
            // into the SQL text.
            // SQLite binds no null argument (and "= NULL" matches nothing): a network without SSID or BSSID,
            // such as mobile data, is looked up with IS NULL.
            Where<NetworkCache, Integer> where = getDao().queryBuilder().where().eq("network_type", new SelectArg(type)).and();
            where = ssid == null ? where.isNull("ssid").and() : where.eq("ssid", new SelectArg(ssid)).and();
            return (bssid == null ? where.isNull("bssid") : where.eq("bssid", new SelectArg(bssid))).queryForFirst();
        } catch (SQLException e) {
            log.error(String.format("Failed to get network cache %s -> %s (%s)", type, ssid, bssid), e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        // Callers get null both for "no such row" and for a failed query.
        return null;
    }

    public boolean update(NetworkCache cache) {
        cache.updatedAt = new Date();
        try {
            getDao().update(cache);
            return true;
        } catch (SQLException e) {
            log.error(String.format("Failed to update network cache %s -> %s (%s)", cache.networkType, cache.ssid,
                    cache.bssid), e);
            FirebaseCrashlytics.getInstance().recordException(e);
            return false;
        }
    }

    public final Dao<NetworkCache, Integer> getDao() {
        return helper.getDaoWithCache(NetworkCache.class);
    }
}
