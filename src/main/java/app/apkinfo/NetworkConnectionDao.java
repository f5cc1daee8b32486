package app.apkinfo;

import com.google.common.collect.Collections2;
import com.google.common.base.Function;
import app.common.AppContext;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;
import com.galrovio.galrovio.database.raw_object.NetworkConnectionData;
import com.galrovio.galrovio.database.raw_object.SingleNetworkConnectionData;
import com.galrovio.galrovio.database.util.DatabaseHelper;


import java.sql.SQLException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reads, updates and deletes stored network connections and their per-connection detail rows.
 */
public class NetworkConnectionDao {
    public static final Logger log = LoggerFactory.getLogger(NetworkConnectionDao.class);
    public DatabaseHelper helper;

    public NetworkConnectionDao() {
        helper = OpenHelperManager.getHelper(AppContext.getContext(), DatabaseHelper.class);
    }

    public final Dao<NetworkConnectionData, ?> getConnectionDao() {
        // Stays null if the DAO cannot be created; the failure is only logged.
        Dao<NetworkConnectionData, ?> dao = null;
        try {
            dao = helper.getDaoWithCache(NetworkConnectionData.class);
        } catch (IllegalStateException e) {
            log.error("Failed to get NetworkConnectionData DAO for query", e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return dao;
    }

    public final Dao<SingleNetworkConnectionData, ?> getSingleConnectionDao(){
        try {
            return helper.getDaoWithCache(SingleNetworkConnectionData.class);
        } catch (IllegalStateException e) {
            log.error("Failed to get SingleNetworkConnectionData DAO for query", e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return null;
    }

    /**
     * Returns the first connection with this SSID and BSSID, or null when none matches or the
     * query fails.
     */
    public synchronized NetworkConnectionData findByWifi(String ssid, String bssid){
        try {
            // SQLite binds no null argument: a network without SSID or BSSID (mobile data) is looked up with IS NULL
            Where<NetworkConnectionData, ?> where = this.getConnectionDao().queryBuilder().where();
            where = ssid == null ? where.isNull("ssid").and() : where.eq("ssid", new SelectArg(ssid)).and();
            return (bssid == null ? where.isNull("bssid") : where.eq("bssid", new SelectArg(bssid))).queryForFirst();
        } catch (SQLException e) {
            log.error("Failed query for ssid and bssid",e);
            FirebaseCrashlytics.getInstance().recordException(e);
            return null;
        }
    }

    public synchronized void updateExternalIp(Integer id, String externalIp){
        try {
            final Dao<SingleNetworkConnectionData, ?> dao = getSingleConnectionDao();
            SingleNetworkConnectionData data = dao.queryBuilder()
                    .where()
                    .eq("id", new SelectArg(id))
                    .queryForFirst();
            // An id with no row is ignored without logging.
            if(data!=null) {
                data.external_ip = externalIp;
                dao.update(data);
            }
        } catch (SQLException e) {
            log.error("Failed update external ip",e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Detail rows are deleted first, by their network_connection_data_id, and their parents after.
     * The two deletes are separate statements, so if the second fails the first stays applied.
     */
    public synchronized void deleteConnections(final List<NetworkConnectionData> ids) {
        try {
            // Maps each connection to its id. The same iterable is walked once by each delete.
            Iterable<Integer> mappedIds = Collections2.transform(ids, new Function<NetworkConnectionData, Integer>() {
                @Override
                public Integer apply(NetworkConnectionData input) {
                    return input.id;
                }
            });
            {
                DeleteBuilder<SingleNetworkConnectionData, ?> deleteBuilder = getSingleConnectionDao().deleteBuilder();
                deleteBuilder.where().in("network_connection_data_id", mappedIds);
                deleteBuilder.delete();
            }

            {
                DeleteBuilder<NetworkConnectionData, ?> deleteBuilder = getConnectionDao().deleteBuilder();
                deleteBuilder.where().in("id", mappedIds);
                deleteBuilder.delete();
            }
        } catch (SQLException e) {
            log.error("Failed delete data",e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

}
