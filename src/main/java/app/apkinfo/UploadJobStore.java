package app.apkinfo;

import androidx.work.WorkManager;
import androidx.work.OneTimeWorkRequest;
import androidx.work.ExistingWorkPolicy;
import javax.inject.Provider;
import app.common.AppContext;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.galrovio.galrovio.database.raw_object.UploadJobData;
import com.galrovio.galrovio.database.util.DatabaseHelper;


import app.config.RemoteConfig;
import app.di.dependencies.ThreatDependencies;
import app.upload.api.UploadJob;

import java.lang.reflect.Constructor;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Persists upload jobs and schedules one unique unit of work per job.
 */
public class UploadJobStore {
    public static final Logger log = LoggerFactory.getLogger(UploadJobStore.class);
    public static final List<UploadJobData.Status> activeStatuses = Arrays.asList(UploadJobData.Status.Pending,
            UploadJobData.Status.Paused, UploadJobData.Status.Stopped);

    public DatabaseHelper helper;

    public final Context context;
    
    public Provider<WorkManager> workManagerProvider;
    public RemoteConfig settings;
    public ThreatDependencies injector;

    public UploadJobStore(ThreatDependencies injector, RemoteConfig settings, Provider<WorkManager> workManagerProvider) {
        this.injector = injector;
        this.settings = settings;
        this.context = AppContext.getContext();
        this.workManagerProvider = workManagerProvider;
        helper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
    }

    public synchronized boolean saveUpload(UploadJob job) {
        try {
            // The row is stored first. If that fails, no work is enqueued and false is returned.
            getDao().create(job.getUploadJobData());
        } catch (SQLException e) {
            log.error("Failed to store app upload", e);
            FirebaseCrashlytics.getInstance().recordException(e);
            return false;
        }
        // The work name is the job id, so enqueuing the same job again keeps the work already
        // queued.
        String verifyWorkerMarker = Integer.toString(job.getJobId());
        OneTimeWorkRequest workRequest = job.getWorkRequestBuilder().build();
        WorkManager workManager = workManagerProvider.get();
        List<OneTimeWorkRequest> workRequests = Collections.singletonList(workRequest);
        // Enqueue as unique work keyed by the job id, keeping an already queued one
        workManager.enqueueUniqueWork(verifyWorkerMarker, ExistingWorkPolicy.KEEP, workRequests);
        return true;
    }

    public synchronized boolean updateUpload(UploadJob pendingUpload) {
        try {
            getDao().update(pendingUpload.getUploadJobData());
            return true;
        } catch (SQLException e) {
            log.error("Failed to update app upload", e);
            FirebaseCrashlytics.getInstance().recordException(e);
            return false;
        }
    }

    /**
     * Rebuilds a job by reflection from the class name stored in objectType. That class needs a
     * public constructor taking UploadJobData. Renaming or moving it makes stored rows fail to
     * load. Any failure is logged and returns null.
     */
    public final UploadJob toModel(UploadJobData data) {
        if (data == null) {
            return null;
        }
        String name = data.objectType;
        try {
            Class<?> klass = Class.forName(name);
            Constructor<?> cons = klass.getConstructor(UploadJobData.class);
            UploadJob model = (UploadJob) cons.newInstance(data);
            model.setInjector(injector);
            return model;
        } catch (Exception e) {
            log.warn("Failed to convert data to model", e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return null;
    }

    public final Dao<UploadJobData, Integer> getDao() {
        return helper.getDaoWithCache(UploadJobData.class);
    }

}
