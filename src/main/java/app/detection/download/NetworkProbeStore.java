/*
 * Keeps network probe definitions and their per-URL result rows in the app's ORMLite database and
 * drives their uploads. saveProbe writes a probe and one result row per upload URL in a single
 * transaction, setting testsToPerform to the URL count. deleteCompletedProbes later removes probes
 * whose performed count has reached that number. uploadProbeResult saves an upload job for one
 * result through probeRunner, and scheduleUpload hands every still-active probe result job to
 * WorkManager. The DAO accessors fetch cached DAOs from the helper that the constructor obtains
 * once.
 */
package app.detection.download;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.SelectArg;
import com.galrovio.galrovio.database.model.NetworkProbeResultJob;
import com.galrovio.galrovio.database.raw_object.NetworkProbeData;
import com.galrovio.galrovio.database.raw_object.NetworkProbeResultData;
import com.galrovio.galrovio.database.util.DatabaseHelper;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.common.AppContext;
import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkManager;
import com.galrovio.galrovio.database.raw_object.UploadJobData;
import app.upload.api.UploadJob;
import app.apkinfo.UploadJobStore;
import app.core2.UploadJobCreator;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stores network probes and their pending results.
 */
public class NetworkProbeStore {
    public static final Logger LOG = LoggerFactory.getLogger(NetworkProbeStore.class);
    public UploadJobCreator injectorProvider;
    public UploadJobStore probeRunner;
    public DatabaseHelper databaseHelper;

    public NetworkProbeStore(UploadJobCreator injectorProvider, UploadJobStore probeRunner) {
        this.injectorProvider = injectorProvider;
        this.probeRunner = probeRunner;

        databaseHelper = OpenHelperManager.getHelper(AppContext.getContext(), DatabaseHelper.class);
    }

    /**
     * Synchronized so that two probes are not written at the same time. oncePerSsid and
     * oncePerBssid are only stored on the probe; no check against earlier probes is made here.
     */
    public synchronized void saveProbe(final String resource,
                          final Date expireDate,
                          final String ssid,
                          final String bssid,
                          final boolean oncePerSsid,
                          final boolean oncePerBssid,
                          final HashMap<String, String> headers,
                          final List<String> uploadURLs) throws SQLException {
        final Dao<NetworkProbeData, Integer> probeDao = probeDao();
        final Dao<NetworkProbeResultData, Integer> probeResultDao = probeResultDao();
        final NetworkProbeData probe = new NetworkProbeData();
        probe.resource = resource;
        probe.expireDate = expireDate;
        probe.ssid = ssid;
        probe.bssid = bssid;
        probe.oncePerBssid = oncePerBssid;
        probe.oncePerSsid = oncePerSsid;
        probe.headers = headers;
        // An empty URL list stores a probe with zero tests and no result rows.
        probe.testsToPerform = uploadURLs.size();

        // The transaction makes the probe and all its result rows persist together: if any create
        // throws, none are kept and the SQLException reaches the caller.
        TransactionManager.callInTransaction(probeDao.getConnectionSource(),
                new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        // The probe is created first, so it exists before each result row
                        // references it.
                        probeDao.create(probe);

                        for (String url: uploadURLs) {
                            NetworkProbeResultData probeResult = new NetworkProbeResultData();
                            probeResult.probe = probe;
                            probeResult.uploadUrl = url;
                            probeResultDao.create(probeResult);
                        }

                        return null;
                    }
                });
    }

    public void deleteCompletedProbes() throws SQLException {
        final Dao<NetworkProbeData, Integer> probeDao = probeDao();

        // A raw condition that compares two columns of the same row, selecting probes whose
        // tests_performed equals tests_to_perform.
        List<NetworkProbeData> probeList = probeDao.queryBuilder()
                .where()
                .raw(String.format("%s = %s", "tests_to_perform", "tests_performed"))
                .query();

        for (final NetworkProbeData probeData : probeList) {

            // Each probe gets its own transaction. A failure stops the loop with the earlier
            // probes already deleted, and the exception goes to the caller.
            TransactionManager.callInTransaction(probeDao.getConnectionSource(),
             new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        probeDao.delete(probeData);
                        // Only result rows that were executed but hold no data are removed here;
                        // rows that carry data are left in place.
                        probeDao.executeRaw(String.format("DELETE FROM network_probe_results WHERE %s = %d "+
                                        "AND %s IS NOT NULL AND %s IS NULL",
                                "probe_id", probeData.id,
                                "executed_at", "data"));
                        return null;
                    }
                });
        }
    }

    /**
     * Creates an upload job for a single probe result.
     */
    public final boolean uploadProbeResult(NetworkProbeResultData probeData) {
        NetworkProbeResultJob job = new NetworkProbeResultJob();
        job.setInjector(injectorProvider.threatDependenciesProvider.get());
        // intValue narrows the result id; the job refers to the result by id and URL rather than
        // holding the row.
        job.setProbeId(probeData.id.intValue());
        job.setUploadUrl(probeData.uploadUrl);
        job.setNotify(Boolean.FALSE);
        // Returns whatever saveUpload reports for the saved job.
        return probeRunner.saveUpload(job);
    }

    /**
     * Schedules the work of every probe result upload still pending (status in
     * UploadJobStore.activeStatuses). The work is unique per job id, so an upload already queued
     * is kept as it is.
     */
    public void scheduleUpload() {
        List<UploadJobData> pending;
        try {
            // Matches only jobs stored under NetworkProbeResultJob's class name, so uploads of
            // other job types are not scheduled here.
            pending = probeRunner.getDao().queryBuilder().where()
                    .eq(UploadJobData.FieldNames.objectType, new SelectArg(NetworkProbeResultJob.class.getName()))
                    .and().in(UploadJobData.FieldNames.status, UploadJobStore.activeStatuses)
                    .query();
        } catch (SQLException e) {
            LOG.error("Failed to read pending probe uploads", e);
            FirebaseCrashlytics.getInstance().recordException(e);
            // A failed query schedules nothing.
            return;
        }
        WorkManager workManager = probeRunner.workManagerProvider.get();
        for (UploadJobData data : pending) {
            UploadJob job = probeRunner.toModel(data);
            // Rows that toModel cannot turn into a job are skipped.
            if (job != null) {
                // For example, job 42 gets the work name "42", and enqueuing it again does nothing
                // while that work exists.
                workManager.enqueueUniqueWork(Integer.toString(job.getJobId()), ExistingWorkPolicy.KEEP,
                        job.getWorkRequestBuilder().build());
            }
        }
    }

    /**
     * Returns the first result row with this id, or null both when none exists and when the query
     * fails.
     */
    public NetworkProbeResultData getProbeResultById(long id) {
        try {
            return probeResultDao()
                    .queryBuilder()
                    .where()
                    .eq("id", new SelectArg(id))
                    .queryForFirst();
        } catch (SQLException e) {
            LOG.error("Error querying probe response", e);
            FirebaseCrashlytics.getInstance().recordException(e);
            return null;
        }
    }

    public final Dao<NetworkProbeData, Integer> probeDao() {
        return databaseHelper.getDaoWithCache(NetworkProbeData.class);
    }

    public final Dao<NetworkProbeResultData, Integer> probeResultDao() {
        return databaseHelper.getDaoWithCache(NetworkProbeResultData.class);
    }

    /**
     * Counts the result rows of this probe whose given column equals value. The value is bound
     * through SelectArg, while column is used as a column name. A query error returns false, the
     * same as finding no match.
     */
    public final boolean hasProbeResult(NetworkProbeData networkProbeData, String column, String value) {
        try {
            long count = probeResultDao().queryBuilder()
                    .where()
                    .eq(column, new SelectArg(value))
                    .and()
                    .eq("probe_id", networkProbeData)
                    .countOf();
            return count > 0;
        } catch (SQLException e) {
            LOG.error("Unable to lookup probe result", e);
            FirebaseCrashlytics.getInstance().recordException(e);
            return false;
        }
    }
}
