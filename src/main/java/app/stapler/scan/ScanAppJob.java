/*
 * Wraps one installed app or APK file as a Stapler scan job. The constructor fills the payload and
 * tag specs, which the IJob caller reads through getPayload and getSpecs. Both onSuccess and
 * onFailure end in reportResult. reportResult parses the classifications with StaplerResultParser,
 * decides with isFlagged whether the configured scanMode flags the app, writes the results onto
 * the matching ApkFile or Application row, and passes everything to the ScanController. When the
 * app is flagged it also queues a suspicious-app event. The ScanController and
 * ApplicationRepository instances serve as locks around the stapler version and the applications
 * store.
 */
package app.stapler.scan;

import com.lanretro.starmobile.beryllium.ScanFileInfo;
import com.google.common.collect.Collections2;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.j256.ormlite.stmt.SelectArg;
import com.galrovio.galrovio.database.raw_object.ApkFile;
import com.galrovio.galrovio.database.raw_object.Application;
import com.galrovio.galrovio.events_management.PendingEventsManager;
import com.lanretro.starmobile.engine.FileInfo;
import com.lanretro.starmobile.stapler.IClassification;
import com.lanretro.starmobile.stapler.IJob;
import com.lanretro.starmobile.stapler.ITaggable;

import app.apkinfo.ApplicationDao;
import app.apkinfo.ApplicationRepository;
import app.detection.download.ApkFileDatabase;
import app.network.probe.PendingEvent;
import app.apkinfo2.AppInfoCollector;

import app.common.AppContext;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ScanAppJob implements IJob {
    public static final Logger LOG = LoggerFactory.getLogger(ScanAppJob.class);
    /**
     * A non-null value marks the job as an APK-file scan, both in reportResult's branch choice and
     * in the getID suffix.
     */
    public String apkPath;
    public ApkFileDatabase apkFileStore;
    /**
     * Row id of the ApkFile or Application to update; -1 means an installed app whose row must be
     * found by package name in reportResult.
     */
    public Integer appId;
    public ApplicationRepository applicationStore;
    /**
     * Selects the rule in isFlagged: 0 flags negative scores, 100 to 500 use rating cutoffs, and
     * any other value never flags.
     */
    public int scanMode;
    /**
     * ScanFileInfo built once in the constructor and returned unchanged by getPayload.
     */
    public FileInfo scanPayload;
    public ScanController staplerHandler;
    public TaggableSpecs specs;
    public PendingEventsManager pendingEvents;
    public String packageName;
    public PackageInfo packageInfo;

    public ScanAppJob(String packageName, PackageInfo packageInfo, Integer appId, String apkPath,
            ScanController staplerHandler, PendingEventsManager pendingEvents, ApplicationRepository applicationStore,
            ApkFileDatabase apkFileStore, int scanMode) {
        this.packageName = packageName;
        this.packageInfo = packageInfo;
        this.appId = appId;
        this.apkPath = apkPath;
        this.staplerHandler = staplerHandler;
        this.pendingEvents = pendingEvents;
        this.applicationStore = applicationStore;
        this.apkFileStore = apkFileStore;
        this.scanMode = scanMode;
        ScanFileInfo fileInfo = new ScanFileInfo();
        this.scanPayload = fileInfo;
        // Slot 1 holds the file to scan: publicSourceDir of the installed app when packageInfo is
        // given, otherwise apkPath; slots 3 and 4 are filled only for installed apps.
        if (this.packageInfo != null) {
            fileInfo.set(1, this.packageInfo.applicationInfo.publicSourceDir);
            this.scanPayload.set(3, this.packageInfo);
            this.scanPayload.set(4, packageName);
        } else {
            fileInfo.set(1, this.apkPath);
        }
        // Repeated keys accumulate in TaggableSpecs, so scan ends up as security greyware
        // performance vulnerability reputation internal and include_classifier as MSE Beryllium
        // Europa, while type stays apk.
        this.specs = new TaggableSpecs();
        this.specs.tag("type", "apk");
        this.specs.tag("scan", "security");
        this.specs.tag("scan", "greyware");
        this.specs.tag("scan", "performance");
        this.specs.tag("scan", "vulnerability");
        this.specs.tag("scan", "reputation");
        this.specs.tag("scan", "internal");
        this.specs.tag("include_classifier", "MSE");
        this.specs.tag("include_classifier", "Beryllium");
        this.specs.tag("include_classifier", "Europa");
    }

    /**
     * Shared tail of onSuccess and onFailure; success only ends up in additional_info and changes
     * neither how results are stored nor whether they flag.
     */
    public final void reportResult(boolean success, List<IClassification> list) {
        HashMap<String, Serializable> results = StaplerResultParser.parseAll(list);
        HashMap<String, Serializable> additionalInfo = new HashMap<>();
        additionalInfo.put("success", Boolean.valueOf(success));
        additionalInfo.put("package_name", this.packageName);
        ScanController scanController = this.staplerHandler;
        int version;
        // The stapler version is read while holding the ScanController lock, the same lock taken
        // below around the applications store.
        synchronized (scanController) {
            version = scanController.getStapler().version();
        }
        additionalInfo.put("stapler_version", version);
        // app_type matches the getID suffix: installed_app when apkPath is null, otherwise
        // apk_file.
        additionalInfo.put("app_type", this.apkPath == null ? "installed_app" : "apk_file");
        // flagged is computed once from the parsed results and reused for the database row,
        // reportScanResult and the event decision.
        boolean flagged = isFlagged(this.scanMode, results);
        Application application = null;
        // Three cases follow: an APK file updates its ApkFile row by appId; appId -1 resolves an
        // installed app by package name, inserting it if needed; any other appId updates an
        // existing Application row.
        if (this.apkPath != null) {
            ApkFile apkFile = null;
            try {
                // A SQLException here is dropped and leaves apkFile null, so neither the row nor
                // apk_hash is written, though the scan is still reported below.
                apkFile = this.apkFileStore.getDao().queryBuilder().where().eq("id", new SelectArg(this.appId))
                        .queryForFirst();
            } catch (SQLException unused) {
            }
            if (apkFile != null) {
                additionalInfo.put("apk_hash", apkFile.apkHash);
                apkFile.staplerResult = results;
                apkFile.staplerSuspicious = flagged;
                try {
                    this.apkFileStore.getDao().update(apkFile);
                } catch (SQLException e) {
                    ApkFileDatabase.LOG.error("Failed to update apk file: " + apkFile.apkHash, e);
                }
            }
        } else if (this.appId != null && this.appId.intValue() == -1) {
            ScanController scanController2 = this.staplerHandler;
            synchronized (scanController2) {
                PackageManager packageManager = AppContext.getContext().getPackageManager();
                try {
                    // If the package is no longer installed, getApplicationInfo throws
                    // NameNotFoundException, caught below, so no row is touched and apk_hash is
                    // left out.
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(additionalInfo.get("package_name").toString(), 0);
                    AppInfoCollector appInfo = scanController2.appInfoProvider.create(packageManager, applicationInfo);
                    application = scanController2.applications.resolve(appInfo);
                    // When the store has no match, flowFallback may still supply app info; that
                    // Application is inserted and apps_scanned_count rises by one, e.g. from 4 to
                    // 5.
                    if (application == null) {
                        AppInfoCollector fallbackInfo = scanController2.flowFallback.resolveApplication(appInfo);
                        if (fallbackInfo != null) {
                            application = fallbackInfo.toApplication();
                            scanController2.applications.insert(application);
                            int scannedCount;
                            synchronized (scanController2.sharedVars) {
                                scannedCount = scanController2.sharedVars.getInt("apps_scanned_count", 0);
                            }
                            scanController2.sharedVars.setAppsScannedCount(scannedCount + 1);
                        }
                    }
                    // A resolved application and a newly inserted one are handled alike: each gets
                    // the results and flag, is updated and is marked as analyzed.
                    if (application != null) {
                        application.staplerResult = results;
                        application.staplerSuspicious = flagged;
                        scanController2.applications.update(application);
                        scanController2.applications.markAnalyzed(application);
                    }
                } catch (PackageManager.NameNotFoundException unused2) {
                }
            }
            // apk_hash is taken after the lock is released, from the Application object found
            // above.
            if (application != null) {
                additionalInfo.put("apk_hash", application.apkHash);
            }
        } else {
            Integer num2 = this.appId;
            ApplicationRepository applicationRepository = this.applicationStore;
            // A null appId skips the lookup, and a SQLException is logged; either way application
            // stays null, so results are only reported, not stored.
            synchronized (applicationRepository) {
                if (num2 != null) {
                    ApplicationDao applicationDao = applicationRepository.applicationDao;
                    try {
                        application = applicationDao.getDao().queryBuilder().where()
                                .eq("id", new SelectArg(num2)).queryForFirst();
                    } catch (SQLException e) {
                        ApplicationDao.logger.warn("Failed to find application", e);
                    }
                }
            }
            if (application != null) {
                additionalInfo.put("apk_hash", application.apkHash);
                application.staplerResult = results;
                application.staplerSuspicious = flagged;
                this.applicationStore.update(application);
            }
        }
        // The additional info is nested into the results only after flagging and the row updates.
        // The same map then goes to reportScanResult, together with additionalInfo itself.
        results.put("additional_info", additionalInfo);
        this.staplerHandler.reportScanResult(flagged, results, additionalInfo);
        // Only flagged apps raise an event, which carries the full parsed results on the Apps
        // queue.
        if (flagged) {
            LOG.info("Stapler reported {} as suspicious, reporting event to server", this.packageName);
            HashMap<String, Serializable> eventMap = this.pendingEvents.buildEventMap("STAPLER_SUSPICIOUS_APP_FOUND");
            eventMap.put("stapler_data", results);
            eventMap.put("package", this.packageName);
            // appName comes from packageInfo when present. A missing name is first stored as an
            // empty string and replaced below by the package manager label if the package is
            // found.
            String appName = this.packageInfo == null ? null : this.packageInfo.applicationInfo.name;
            eventMap.put("appName", appName == null ? "" : appName);
            PackageManager packageManager2 = AppContext.getContext().getPackageManager();
            try {
                // This lookup uses packageName for APK files too; when no such package is
                // installed, the event keeps its current appName and gets no sourceDir.
                ApplicationInfo applicationInfo2 = packageManager2.getApplicationInfo(this.packageName, 0);
                if (applicationInfo2 != null) {
                    if (appName == null) {
                        eventMap.put("appName", packageManager2.getApplicationLabel(applicationInfo2).toString());
                    }
                    eventMap.put("sourceDir", applicationInfo2.sourceDir);
                }
            } catch (PackageManager.NameNotFoundException unused3) {
            }
            this.pendingEvents.addEvent(new PendingEvent(PendingEventsManager.Queues.Apps, eventMap));
        }
    }

    @Override // com.lanretro.starmobile.stapler.IJob
    public long getID() {
        // The id is the hashCode of packageName plus the type suffix, so one package scanned as
        // installed app and as APK file gets two ids. packageName must be non-null, since the
        // StringBuilder constructor rejects a null String.
        StringBuilder sb = new StringBuilder(this.packageName);
        sb.append(this.apkPath == null ? "installed_app" : "apk_file");
        return sb.toString().hashCode();
    }

    @Override // com.lanretro.starmobile.stapler.IJob
    public Object getPayload() {
        return this.scanPayload;
    }

    @Override // com.lanretro.starmobile.stapler.IJob
    public ITaggable getSpecs() {
        return this.specs;
    }

    @Override // com.lanretro.starmobile.stapler.IJob
    public void onFailure(List<IClassification> list) {
        LOG.info("Failed to get Stapler response for app {}", this.packageName);
        // Failures still run reportResult, so whatever classifications came back are parsed and
        // stored, and they may still flag the app.
        reportResult(false, list);
    }

    @Override // com.lanretro.starmobile.stapler.IJob
    public void onProgress(String str, String str2) {
        LOG.info("ScanAppJob Progress for app {}, with {} - {}", this.packageName, str, str2);
    }

    @Override // com.lanretro.starmobile.stapler.IJob
    public void onSuccess(List<IClassification> list) {
        LOG.info("Got Stapler response for app {}", this.packageName);
        reportResult(true, list);
    }

    // Mode 0 flags any negative security score; other modes compare the raw rating against a per-mode threshold.
    public static boolean isFlagged(int i, HashMap<String, Serializable> map) {
        // One matching entry is enough to flag. Entries without a payload map holding a security
        // map are ignored, so a score of -5 in one entry flags, while a score of 0 alone does not.
        if (i == 0) {
            return !(Collections2.filter(map.values(), serializable -> {
                if (!(serializable instanceof Map)) {
                    return false;
                }
                Object payload = ((Map) serializable).get("payload");
                if (!(payload instanceof Map)) {
                    return false;
                }
                Object security = ((Map) payload).get("security");
                if (!(security instanceof Map)) {
                    return false;
                }
                Integer score = (Integer) ((Map) security).get("score");
                return score != null && score.intValue() < 0;
            })).isEmpty();
        }
        // Example for mode 200: an entry with rating_raw -12 flags the app, while -9 does not.
        return !(Collections2.filter(map.values(),
                result -> isBelowThreshold(i, result))).isEmpty();
    }

    /**
     * Walks the result, payload and security maps like the mode 0 filter, then compares rating_raw
     * with the cutoff for the mode.
     */
    public static boolean isBelowThreshold(int mode, Serializable serializable) {
        if (!(serializable instanceof Map)) {
            return false;
        }
        Object payload = ((Map) serializable).get("payload");
        if (!(payload instanceof Map)) {
            return false;
        }
        Object security = ((Map) payload).get("security");
        if (!(security instanceof Map)) {
            return false;
        }
        int ratingRaw = (Integer) ((Map) security).get("rating_raw");
        // Cutoffs loosen as the mode grows: 100 needs -30 or lower, 200 needs -10 or lower, 300
        // below 0, 400 at most 0, 500 below 10. So rating_raw 0 flags only under 400 and 500, and
        // mode 0 or any unlisted mode returns false.
        return mode == 100 ? ratingRaw <= -30
                : mode == 200 ? ratingRaw <= -10
                : mode == 300 ? ratingRaw < 0
                : mode == 400 ? ratingRaw <= 0
                : mode == 500 && ratingRaw < 10;
    }
}
