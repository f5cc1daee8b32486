/*
 * Reads and deletes rows of the ApkInfo table through an ORMLite Dao taken from the DatabaseHelper
 * that OpenHelperManager hands out for the app context. Lookups return the first row that matches
 * one column. Both the lookups and the delete catch SQLException, log it and record it with
 * Crashlytics instead of throwing, so a null lookup result means either no match or a failed
 * query. Static helpers null-check an ApkFile's path and an Application's apkHash before those
 * fields are read.
 */
package app.apkinfo;

import app.common.AppContext;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.galrovio.galrovio.database.raw_object.ApkFile;
import com.galrovio.galrovio.database.raw_object.ApkInfo;
import com.galrovio.galrovio.database.raw_object.Application;
import com.galrovio.galrovio.database.util.DatabaseHelper;

import java.sql.SQLException;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ApkInfoDao {
    public static final Logger logger = LoggerFactory.getLogger(ApkInfoDao.class);
    public DatabaseHelper databaseHelper;

    public ApkInfoDao() {
        this.databaseHelper = OpenHelperManager.getHelper(AppContext.getContext(), DatabaseHelper.class);
    }

    public final Dao<ApkInfo, Integer> getDao() throws SQLException {
        return databaseHelper.getDaoWithCache(ApkInfo.class);
    }

    /**
     * True only when both the file and its path are non-null. getPath has no such check and throws
     * on a null file, so call this first.
     */
    public static boolean hasPath(ApkFile apkFile) {
        return (apkFile != null && apkFile.path != null);
    }

    public static String getPath(ApkFile apkFile) {
        return apkFile.path;
    }

    /**
     * Works in the same pairing as hasPath and getPath: getApkHash reads the field directly and
     * relies on this returning true.
     */
    public static boolean hasApkHash(Application application) {
        return (application != null && application.apkHash != null);
    }

    public static String getApkHash(Application application) {
        return application.apkHash;
    }

    /**
     * Deletes {@link ApkInfo} from db if exists.
     *
     * @param path Path to the APK file.
     */
    public void deleteByPath(String path) {
        try {
            Dao<ApkInfo, Integer> dao = getDao();
            DeleteBuilder<ApkInfo, Integer> deleteQuery = dao.deleteBuilder();
            // The path is bound through a SelectArg rather than written into the SQL. Every row
            // with that exact path is deleted, and when no row matches, nothing is deleted and no
            // error is raised.
            deleteQuery.where().eq("path", new SelectArg(path));
            deleteQuery.delete();
        } catch (SQLException e) {
            logger.error(String.format(Locale.US, "Error deleting row from apk_info with path: %s", path));
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * queryForFirst yields the first matching row, or null when none matches.
     */
    public ApkInfo findByAlternativeHash(String alternativeHash) {
        try {
            Dao<ApkInfo, Integer> dao = getDao();
            return dao
                    .queryBuilder()
                    .where()
                    .eq("alternative_hash", alternativeHash)
                    .queryForFirst();
        } catch (SQLException exception) {
            logger.error(String.format(Locale.US, "Error getting data for apk file with alternative hash: %s", alternativeHash), exception);
            FirebaseCrashlytics.getInstance().recordException(exception);
        }
        return null;
    }

    public ApkInfo findByHash(String hash) {
        try {
            Dao<ApkInfo, Integer> dao = getDao();
            return dao
                    .queryBuilder()
                    .where()
                    .eq("hash", hash)
                    .queryForFirst();
        } catch (SQLException exception) {
            logger.error(String.format(Locale.US, "Error getting data for apk file with hash: %s", hash), exception);
            FirebaseCrashlytics.getInstance().recordException(exception);
        }
        return null;
    }
}
