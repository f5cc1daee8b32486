package app.stapler.scan;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.galrovio.galrovio.database.raw_object.ApkFile;
import com.galrovio.galrovio.database.raw_object.Application;
import com.galrovio.galrovio.events_management.PendingEventsManager;
import com.lanretro.starmobile.common.utils.PartnerKeyManager;
import com.lanretro.starmobile.stapler.IStapler;
import com.lanretro.starmobile.stapler.StaplerException;
import com.lanretro.starmobile.stapler.StaplerFactory;

import app.apkinfo.ApplicationRepository;
import app.apkinfo2.AppRemovalManager;
import app.common.AppContext;
import app.core2.AppPackageInfoFactory;
import app.detection.SharedVarsCache;
import app.detection.download.ApkFileDatabase;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Drives the Stapler engine for app scans: initializes the engine once with its classifiers
 * (MSE, Beryllium, Europa), queues a ScanAppJob per installed app or downloaded APK that was not
 * analyzed yet, and receives the results of those jobs. The jobs synchronize on this controller
 * while they resolve and store application records.
 */
public class ScanController {
    public static final Logger LOG = LoggerFactory.getLogger(ScanController.class);

    /**
     * Classifiers the scan jobs ask for (their include_classifier tags).
     */
    public static final String[] CLASSIFIERS = {"MSE", "Beryllium", "Europa"};

    /**
     * Flagging mode passed to the jobs: 0 flags any negative security score.
     */
    public static final int SCAN_MODE = 0;

    public final Context context;
    public final AppPackageInfoFactory appInfoProvider;
    public final ApplicationRepository applications;
    public final AppRemovalManager flowFallback;
    public final SharedVarsCache sharedVars;
    public final PendingEventsManager pendingEvents;
    public final ApkFileDatabase apkFiles;

    public IStapler stapler;
    public boolean initialized;

    public ScanController(AppPackageInfoFactory appInfoProvider, ApplicationRepository applications,
                          AppRemovalManager flowFallback, SharedVarsCache sharedVars,
                          PendingEventsManager pendingEvents, ApkFileDatabase apkFiles) {
        this.context = AppContext.getContext();
        this.appInfoProvider = appInfoProvider;
        this.applications = applications;
        this.flowFallback = flowFallback;
        this.sharedVars = sharedVars;
        this.pendingEvents = pendingEvents;
        this.apkFiles = apkFiles;
    }

    /**
     * The engine, initialized and with the scan classifiers enabled on first use. When the
     * initialization fails it is tried again on the next call.
     */
    public synchronized IStapler getStapler() {
        if (stapler == null) {
            stapler = StaplerFactory.createStapler(context);
        }
        if (!initialized) {
            try {
                File root = new File(context.getFilesDir(), "stapler");
                if (!root.exists() && !root.mkdirs()) {
                    LOG.warn("Could not create stapler directory {}", root);
                }
                stapler.initialize(root.getAbsolutePath(), PartnerKeyManager.getPartnerKey());
                initialized = true;
            } catch (StaplerException e) {
                LOG.error("Failed to initialize stapler", e);
            }
            if (initialized) {
                for (String classifier : CLASSIFIERS) {
                    try {
                        stapler.enable(classifier);
                    } catch (StaplerException e) {
                        LOG.warn("Failed to enable stapler classifier {}", classifier, e);
                    }
                }
            }
        }
        return stapler;
    }

    /**
     * Queues a scan of every installed app whose record was not analyzed by the engine yet.
     */
    public void runStaplerScan() {
        IStapler engine = getStapler();
        if (!initialized) {
            LOG.warn("Stapler not initialized, skipping app scan");
            return;
        }
        PackageManager packageManager = context.getPackageManager();
        List<Application> all = applications.getAll();
        if (all == null) {
            return;
        }
        int queued = 0;
        Set<String> packages = new HashSet<>();
        for (Application application : all) {
            // One job per package: the job resolves the installed app's record itself.
            if (application.staplerAnalyzedAt != null || application.packageName == null
                    || !packages.add(application.packageName)) {
                continue;
            }
            PackageInfo packageInfo;
            try {
                packageInfo = packageManager.getPackageInfo(application.packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                continue;
            }
            if (packageInfo.applicationInfo == null) {
                continue;
            }
            if (queue(engine, new ScanAppJob(application.packageName, packageInfo, -1, null, this,
                    pendingEvents, applications, apkFiles, SCAN_MODE))) {
                queued++;
            }
        }
        LOG.info("Queued {} installed apps for stapler scan", queued);
    }

    /**
     * Queues a scan of every downloaded APK file not analyzed by the engine yet.
     */
    public void startScan() {
        IStapler engine = getStapler();
        if (!initialized) {
            LOG.warn("Stapler not initialized, skipping apk scan");
            return;
        }
        List<ApkFile> files = apkFiles.getAllApkFiles();
        if (files == null) {
            return;
        }
        for (ApkFile apkFile : files) {
            if (apkFile.staplerAnalyzedAt != null || Boolean.TRUE.equals(apkFile.deletedByGalrovio)
                    || apkFile.path == null || !new File(apkFile.path).exists()) {
                continue;
            }
            String packageName = apkFile.packageName == null ? apkFile.path : apkFile.packageName;
            if (queue(engine, new ScanAppJob(packageName, null, apkFile.id, apkFile.path, this,
                    pendingEvents, applications, apkFiles, SCAN_MODE))) {
                // Stamps stapler_analyzed_at so the file is not queued again.
                apkFiles.markSentToServer(apkFile);
            }
        }
    }

    public boolean queue(IStapler engine, ScanAppJob job) {
        try {
            engine.queueJob(job);
            return true;
        } catch (StaplerException e) {
            LOG.warn("Failed to queue stapler job for {}", job.packageName, e);
            return false;
        }
    }

    /**
     * Called by each job with its parsed result.
     */
    public void reportScanResult(boolean flagged, HashMap<String, Serializable> results,
                                 HashMap<String, Serializable> additionalInfo) {
        LOG.info("Stapler result for {} ({}): suspicious={}, success={}",
                additionalInfo.get("package_name"), additionalInfo.get("app_type"), flagged,
                additionalInfo.get("success"));
    }
}
