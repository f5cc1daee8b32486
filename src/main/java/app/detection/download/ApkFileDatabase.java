/*
 * Reads and writes ApkFile rows through an ORMLite DAO obtained from the shared DatabaseHelper.
 * Lookups by path or package name bind values through SelectArg and either return the first match
 * or map rows to their paths. The update methods set the deletion flag for a whole package or
 * stamp an analysis time on one row. Seven methods catch SQLException, log it, report it to
 * Crashlytics and return an empty list, null or nothing. The three find methods let the exception
 * reach the caller.
 */
package app.detection.download;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.galrovio.galrovio.database.raw_object.ApkFile;
import com.galrovio.galrovio.database.util.DatabaseHelper;

import com.google.common.collect.Lists;
import app.common.AppContext;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ApkFileDatabase {
    public static final Logger LOG = LoggerFactory.getLogger(ApkFileDatabase.class);
    /**
     * The helper is fetched once per instance, at construction, using the application context.
     */
    public DatabaseHelper databaseHelper = OpenHelperManager.getHelper(AppContext.getContext(), DatabaseHelper.class);

    public final Dao<ApkFile,?> getDao() {
        // The DAO is requested from getDaoWithCache on every call.
        return this.databaseHelper.getDaoWithCache(ApkFile.class);
    }

    /**
     * Returns the path of the first row for the package, or null when no row exists or the query
     * fails. Several rows can share a package, because storeApkFile always inserts.
     */
    public String getPathByPackageName(final String s) {
        String path = null;
        try {
            final ApkFile byPackageName = this.findByPackageName(s);
            if (byPackageName != null) {
                path = byPackageName.path;
            }
            return path;
        }
        catch (SQLException ex) {
            LOG.error(String.format(Locale.US, "Error retrieving path of file of package: %s", s), ex);
            FirebaseCrashlytics.getInstance().recordException(ex);
            return null;
        }
    }

    public List<String> getPathsByPackageName(final String s) {
        try {
            // Lists.transform returns a lazy view, so the path mapping is applied each time an
            // element of the returned list is read.
            return Lists.transform(this.getDao().queryBuilder().where().eq("package_name", new SelectArg((Object)s)).query(), apkFile -> apkFile.path);
        }
        catch (SQLException ex) {
            LOG.error(String.format(Locale.US, "Error retrieving file paths for for package: %s", s), ex);
            FirebaseCrashlytics.getInstance().recordException(ex);
            return new ArrayList<String>();
        }
    }

    public List<ApkFile> getAllApkFiles() {
        try {
            // Loads every row; on failure it returns an empty list.
            return (List<ApkFile>)this.getDao().queryBuilder().query();
        }
        catch (SQLException ex) {
            LOG.error("Error looking up apk files from DB");
            FirebaseCrashlytics.getInstance().recordException(ex);
            return new ArrayList<ApkFile>();
        }
    }

    /**
     * Both the package name and the path must match. SQLException propagates to the caller.
     */
    public ApkFile findByPackageAndPath(final String s, final String s2) throws SQLException {
        return this.getDao().queryBuilder().where().eq("package_name", new SelectArg((Object)s)).and().eq("path", new SelectArg((Object)s2)).queryForFirst();
    }

    /**
     * Sets the flag column on every row with that package name, so all files of a package share
     * the value that handleRemovedApk reads.
     */
    public void setDeletedByApp(final boolean b, final String s) {
        try {
            final Dao<ApkFile, ?> dao = this.getDao();
            final UpdateBuilder<ApkFile,?> updateBuilder;
            (updateBuilder = dao.updateBuilder()).where().eq("package_name", new SelectArg((Object)s));
            updateBuilder.updateColumnValue("deleted_by_galrovio", b);
            updateBuilder.update();
        }
        catch (SQLException ex) {
            LOG.error(String.format(Locale.US, "Error updating apk file deleted by Acme status, package name: %s", s), ex);
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    public void markSentToServer(final ApkFile apkFile) {
        try {
            final Dao<ApkFile, ?> dao = this.getDao();
            final UpdateBuilder<ApkFile,?> updateBuilder;
            (updateBuilder = dao.updateBuilder()).where().eq("id", new SelectArg((Object)apkFile.id));
            updateBuilder.updateColumnValue("stapler_analyzed_at", new Date());
            updateBuilder.update();
        }
        catch (SQLException ex) {
            LOG.error(String.format(Locale.US, "Error updating apk file sentToServerAt date, apkHash name: %s", apkFile.apkHash), ex);
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    public void storeApkFile(final String path, final String packageName, final String apkHash) {
        try {
            // Inserts a new row on every call, without checking for an existing row with the same
            // path.
            this.getDao().create(new ApkFile(path, packageName, apkHash));
        }
        catch (SQLException ex) {
            LOG.error(String.format(Locale.US, "Error storing data for apk file: %s", path), ex);
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    public ApkFile findByPath(final String s) throws SQLException {
        // Returns the first row with this path, or null; onApkRemoved and handleRemovedApk handle
        // the SQLException.
        return this.getDao().queryBuilder().where().eq("path", new SelectArg((Object)s)).queryForFirst();
    }

    public void deleteByPath(final String s) {
        try {
            final DeleteBuilder<ApkFile, ?> deleteBuilder = this.getDao().deleteBuilder();
            deleteBuilder.where().eq("path", new SelectArg((Object)s));
            // Removes every row with this path, not just the first.
            deleteBuilder.delete();
        }
        catch (SQLException ex) {
            LOG.error(String.format(Locale.US, "Error deleting row from apk_file with path: %s", s));
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    public ApkFile findByPackageName(final String s) throws SQLException {
        return this.getDao().queryBuilder().where().eq("package_name", new SelectArg((Object)s)).queryForFirst();
    }
}
