/*
 * Runs targeted queries and updates on the Application table: a lookup by APK hash, a batched
 * delete, and three updates that stamp the current time into a timestamp column. Those updates
 * match rows by app hash, by APK hash or by a list of APK hashes. Each method gets the Dao from
 * the DatabaseHelper on every call and turns SQLException into a null or false result after
 * logging it; the update methods also record the exception with Crashlytics.
 */
package app.apkinfo;

import com.google.common.collect.Lists;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.galrovio.galrovio.database.raw_object.Application;
import com.galrovio.galrovio.database.util.DatabaseHelper;


import java.sql.SQLException;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ApplicationDao {
    public static final Logger logger = LoggerFactory.getLogger(ApplicationDao.class);

    public DatabaseHelper databaseHelper;

    public ApplicationDao(Context context) {
        this.databaseHelper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
    }

    /**
     * Returns the first row whose apk_hash equals the argument, or null when none matches or the
     * query fails.
     */
    public Application findByApkHash(String apkHash) {
        try {
            Dao<Application, Integer> dao = getDao();
            return dao.queryBuilder()
                    .where()
                    .eq("apk_hash", new SelectArg(apkHash))
                    .queryForFirst();
        } catch (SQLException e) {
            logger.warn("Failed to find application", e);
            return null;
        }
    }

    public final Dao<Application, Integer> getDao() throws SQLException {
        return databaseHelper.getDaoWithCache(Application.class);
    }

    /**
     * An empty list returns true at once without opening a transaction. Otherwise the rows are
     * deleted in slices of at most 999 inside one transaction, for example 2500 rows as 999, 999
     * and 502. A failure in any slice rolls back the slices already deleted, and the method
     * returns false.
     */
    public boolean deleteApplications(List<Application> applications) {
        if (applications.size() == 0)
            return true;
        try {
            // delete in chunks of 999 rows
            TransactionManager.callInTransaction(databaseHelper.getConnectionSource(),
                    new Callable<Void>() {
                        public Void call() throws Exception {
                            for (List<Application> apps : Lists.partition(applications, 999))
                                getDao().delete(apps);
                            return null;
                        }
                    }
            );

            return true;
        } catch (SQLException e) {
            logger.error(String.format("Failed to delete %d applications", applications.size()), e);
            return false;
        }
    }

    /**
     * Sets columnName to the current time on every row whose hash matches. The column name is
     * passed straight to the builder, so it must be a real column. Returns true even if no row
     * matched, since the update count is not checked.
     */
    public final boolean markColumnSent(String hash, String columnName) {
        try {
            Dao<Application, Integer> dao = getDao();
            UpdateBuilder<Application, Integer> updateBuilder = dao.updateBuilder();

            updateBuilder.where()
                    .eq("hash", new SelectArg(hash));

            updateBuilder.updateColumnValue(columnName, new Date());
            updateBuilder.update();

            logger.debug("Application data hash: " + hash + " marked as sent.");

            return true;
        } catch (SQLException e) {
            logger.warn("Failed to query/insert app to DB", e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return false;
    }

    /**
     * Stamps reported_to_server_at on every row whose apk_hash is in the list, in a single UPDATE.
     * ApplicationRepository.markReported strips nulls from the list before calling here.
     */
    public boolean markReportedToServer(List<String> apkHashes) {
        try {
            Dao<Application, Integer> dao = getDao();
            UpdateBuilder<Application, Integer> updateBuilder = dao.updateBuilder();

            updateBuilder.where().in("apk_hash", apkHashes);

            updateBuilder.updateColumnValue("reported_to_server_at", new Date());
            updateBuilder.update();

            return true;
        } catch (SQLException e) {
            logger.warn("Failed to update {} field for a list of hashes", "reported_to_server_at");
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return false;
    }

    /**
     * Keyed by apk_hash, unlike markColumnSent, which uses the hash column, although both can
     * write sent_to_server_at.
     */
    public boolean markSentToServer(String apkHash) {
        try {
            Dao<Application, Integer> dao = getDao();
            UpdateBuilder<Application, Integer> updateBuilder = dao.updateBuilder();

            updateBuilder.where().eq("apk_hash", new SelectArg(apkHash));

            updateBuilder.updateColumnValue("sent_to_server_at", new Date());
            updateBuilder.update();

            logger.debug("Apk hash: " + apkHash + " marked as sent.");

            return true;
        } catch (SQLException e) {
            logger.warn("Failed to query/insert app to DB", e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return false;
    }
}
