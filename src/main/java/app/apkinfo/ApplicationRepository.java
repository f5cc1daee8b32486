/*
 * Wraps ApplicationDao with synchronized methods, so on one repository instance only one lookup,
 * insert or update runs at a time, and the read-then-update steps in resolve cannot interleave
 * with another call. resolve matches an AppInfoCollector to a stored row, first by app hash and
 * then by alternative APK hash, and writes missing identifiers back into the row it found.
 * findOrImport adds a fallback: when nothing matches, it asks AppRemovalManager for another
 * collector, inserts its Application and resolves again. Failed queries are logged and give null,
 * or 0 for the count.
 */
package app.apkinfo;

import app.common.AppContext;
import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;
import com.galrovio.galrovio.database.raw_object.Application;

import app.apkinfo2.AppInfoCollector;
import app.apkinfo2.AppRemovalManager;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

public class ApplicationRepository {
    public final ApplicationDao applicationDao;

    public ApplicationRepository() {
        Context context = AppContext.getContext();
        applicationDao = new ApplicationDao(context);
    }

    /**
     * create inserts the row; a SQLException is logged and turned into false.
     */
    public synchronized boolean insert(Application application) {
        boolean res;

        try {
            applicationDao.getDao().create(application);
            res = true;
        } catch (SQLException e) {
            ApplicationDao.logger.error("Failed to create application: " + application, e);
            res = false;
        }

        return res;
    }

    /**
     * The inserted row is not returned directly. resolve runs again on the alternative collector,
     * so the result is the row as read back from the database. If the alternative is null, or if
     * insert fails and nothing then matches, the result stays null.
     */
    public synchronized Application findOrImport(AppInfoCollector appInfo, AppRemovalManager removalManager) {
        Application application = resolve(appInfo);
        if (application == null) {
            AppInfoCollector apkInfoAlternative = removalManager.resolveApplication(appInfo);
            if (apkInfoAlternative != null) {
                insert(apkInfoAlternative.toApplication());
                application = resolve(apkInfoAlternative);
            }
        }
        return application;
    }

    public synchronized Application findByHash(String hash) {
        Application application = null;

        try {
            application = applicationDao.getDao()
                    .queryBuilder()
                    .where()
                    .eq("hash", new SelectArg(hash))
                    .queryForFirst();
        } catch (SQLException e) {
            ApplicationDao.logger.warn("Failed to find application", e);
        }
        return application;
    }

    public synchronized Application findByApkHashOnly(String apkHash) {
        if (apkHash == null)
            return null;
        return applicationDao.findByApkHash(apkHash);
    }

    public synchronized Application resolve(AppInfoCollector appInfo) {
        AppContext.getContext().getPackageManager();

        // Match by app hash
        Application application = null;
        if (appInfo.getHash() != null) {
            application = findByHash(appInfo.getHash());
        }

        // Match by apk hash
        if (application == null && appInfo.getAlternativeApkHash() != null) {
            application = findByApkHashOnly(appInfo.getAlternativeApkHash());

            // When the row was found only by APK hash, copying the collector's app hash into it
            // lets the next resolve for the same app match on the first step. For example, a row
            // with APK hash A and no app hash, looked up by a collector with hash H and
            // alternative APK hash A, is saved with hash H.
            if (application != null && appInfo.getHash() != null) {
                application.hash = appInfo.getHash();
                update(application);
            }
        }

        // Fill in the package name and apk hash when they are missing
        if (application != null && application.packageName == null) {
            // Both fields are overwritten together, so apkHash takes the collector's alternative
            // APK hash even when that is null. This can be a second update of the same row within
            // one call.
            application.packageName = appInfo.getPackageName2();
            application.apkHash = appInfo.getAlternativeApkHash();
            update(application);
        }

        return application;
    }

    @SuppressWarnings("unused")
    public synchronized List<Application> getAll() {
        List<Application> result = null;

        try {
            Dao<Application, Integer> dao = applicationDao.getDao();
            // Null, not an empty list, signals a failed query; a table with no rows gives an empty
            // list.
            result = dao.queryForAll();
        } catch (SQLException e) {
            ApplicationDao.logger.warn("Failed to get the query the database for package", e);
        }
        return result;
    }

    public synchronized List<Application> getSuspicious() {
        List<Application> result = null;

        try {
            Dao<Application, Integer> dao = applicationDao.getDao();
            result = dao.queryBuilder()
                    .where()
                    .eq("stapler_suspicious", true)
                    .query();
        } catch (SQLException e) {
            ApplicationDao.logger.warn("Failed to get the query the database for package", e);
        }
        return result;
    }

    public synchronized List<Application> findByPackageName(String packageName) {
        List<Application> result = null;

        try {
            Dao<Application, Integer> dao = applicationDao.getDao();
            result = dao.queryBuilder()
                    .where()
                    .eq("package_name", new SelectArg(packageName))
                    .query();
        } catch (SQLException e) {
            ApplicationDao.logger.warn("Failed to get the query the database for package", e);
        }
        return result;
    }

    /**
     * Returns all applications whose `sent_to_server_at` column is null.
     *
     * @return All Unsent applications.
     */
    public synchronized List<Application> getUnsent() {
        List<Application> result = null;

        try {
            Dao<Application, Integer> dao = applicationDao.getDao();
            result = dao
                    .queryBuilder()
                    .where()
                    .isNull("sent_to_server_at")
                    .query();
        } catch (SQLException e) {
            ApplicationDao.logger.warn("Failed to get the query the database for package", e);
        }
        return result;
    }

    /**
     * Returns 0 both when every row has sent_to_server_at set and when the count query fails.
     */
    public synchronized long countUnsent() {
        long result = 0;

        try {
            Dao<Application, Integer> dao = applicationDao.getDao();
            result = dao.queryBuilder().where().isNull("sent_to_server_at").countOf();
        } catch (SQLException e) {
            ApplicationDao.logger.warn("Failed to get the query the database for package", e);
        }

        return result;
    }

    /**
     * ORMLite updates the row identified by the object's id field, writing all its mapped columns.
     */
    public synchronized boolean update(Application application) {
        boolean res = false;

        try {
            applicationDao.getDao().update(application);
            res = true;
        } catch (SQLException e) {
            ApplicationDao.logger.error("Failed to update application: " + application, e);
        }

        return res;
    }

    public synchronized boolean markReported(List<String> apkHashes) {
        // Removes every null from the caller's list in place, so the list must be modifiable and
        // the caller sees it shortened. For example, [a, null, b, null] becomes [a, b] before the
        // update.
        apkHashes.removeAll(Collections.singletonList(null));

        return applicationDao.markReportedToServer(apkHashes);
    }

    /**
     * Marks application as sent to server
     *
     * @param hash Application hash
     * @return A boolean value to represent success, true if the application marked as sent, false otherwise.
     */
    public synchronized boolean markSent(String hash) {
        // Matches on the app hash column; markApkSentToServer stamps the same sent_to_server_at
        // column by APK hash instead.
        return applicationDao.markColumnSent(hash, "sent_to_server_at");
    }

    /**
     * Marks APK as sent to server
     *
     * @param apkHash APK hash
     * @return A boolean value to represent success, true if the application marked as sent, false otherwise.
     */
    public synchronized boolean markApkSentToServer(String apkHash) {
        return applicationDao.markSentToServer(apkHash);
    }

    public synchronized boolean markAnalyzed(Application application) {
        // Reuses markColumnSent to stamp stapler_analyzed_at with the current time for the row's
        // app hash.
        return applicationDao.markColumnSent(application.hash, "stapler_analyzed_at");
    }
}
