/*
 * For each package name, loads the app through the factory and hashes the classes of every
 * classes*.dex entry. It then queues a gzipped, base64 APP_ADDITIONAL_INFO event holding the
 * manifest buffers and the hashes. A package is analysed only when a begin request to the server
 * answers should_scan true, and that request is sent only when no customer id is stored.
 * onPreExecute must run first, since it sets disabled and the package manager that doInBackground
 * uses. When hashing fails, the failure is posted to a URL made by buildReportUrl.
 */
package app.inventory.task;

import app.net.volley.JsonRequest;
import com.android.volley.toolbox.RequestFuture;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Pair;

import com.google.common.io.BaseEncoding;
import com.google.gson.Gson;
import com.galrovio.galrovio.alerts_management.alerts.base.AbstractAppAlert;
import com.galrovio.galrovio.database.raw_object.PendingEventData;
import com.galrovio.galrovio.events_management.PendingEventsManager;

import app.apkinfo2.AppRemovalManager;
import app.security.detection.MalwareDetectionManager;
import app.detection.SessionStore;
import app.detection.download.PackageScanner;
import app.core.DeviceDiagnostics;
import app.core.HttpClientFactory;
import app.config.RemoteConfig;
import app.network.probe.PendingEvent;
import app.apkinfo2.ApkScanner;
import app.core2.AppInfoFactory;
import alert.management.AlertManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;


import org.jf.dexlib2.DexFileFactory;
import org.jf.dexlib2.dexbacked.DexBackedDexFile;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AppClassesHashTask extends AbstractAppTask {
    public static final Logger logger = LoggerFactory.getLogger(AppClassesHashTask.class);

    public final PackageScanner appInfoProvider;

    public AppInfoFactory appDataCollector;
    public PendingEventsManager pendingEvents;
    public HttpClientFactory requestQueue;
    public PackageManager packageManager;
    public RemoteConfig config;
    public AlertManager alertsManager;
    public DeviceDiagnostics apiClient;

    public AppClassesHashTask(AppRemovalManager sender, MalwareDetectionManager listener, PackageScanner appInfoProvider,
                              PendingEventsManager pendingEvents, AppInfoFactory appDataCollector, AlertManager alertsManager,
                              HttpClientFactory requestQueue, RemoteConfig config, SessionStore preferences, DeviceDiagnostics apiClient) {
        super(sender, listener, preferences);
        this.appInfoProvider = appInfoProvider;
        this.pendingEvents = pendingEvents;
        this.appDataCollector = appDataCollector;
        this.alertsManager = alertsManager;
        this.requestQueue = requestQueue;
        this.config = config;
        this.apiClient = apiClient;
        this.preferences = preferences;
    }

    @Override
    public Void doInBackground(String... packageNames) {

        // disabled is set by onPreExecute when logged out or when the remote minimum version
        // exceeds 1; in either case no package is touched.
        if (disabled) return null;

        for (String packageName : packageNames) {

            ApkScanner appDataCollection;

            try {
                // packageManager is assigned only in onPreExecute, so this lookup relies on that
                // having run.
                ApplicationInfo applicationInfo = appInfoProvider.getAppInfo(packageManager, packageName);

                if (applicationInfo == null) {
                    logger.warn("Package {} not found", packageName);
                    continue;
                }

                appDataCollection = appDataCollector.create(applicationInfo);
            } catch (IOException e) {
                logger.warn("Error opening package {}", packageName);
                continue;
            }

            // Only the server's should_scan answer can set this true. With a stored customer id no
            // begin request is sent, and the package is skipped at the check below.
            boolean isSingleDevice = false;
            if (!preferences.hasCustomerId()) {

                RequestFuture<JSONObject> future = RequestFuture.newFuture();
                String url = buildReportUrl(appDataCollection, "begin");

                JsonRequest beginJsonRequest = new JsonRequest(url, null, future, future);

                requestQueue.getPinnedClient().addRequest(beginJsonRequest, 60 * 1000);

                try {
                    // Blocks this background thread for at most 30 seconds; a timeout,
                    // interruption or request error leaves isSingleDevice false, so the package is
                    // skipped.
                    JSONObject response = future.get(30, TimeUnit.SECONDS);
                    isSingleDevice = response.optBoolean("should_scan", false);
                } catch (InterruptedException | TimeoutException | ExecutionException e) {
                    // Ignore. Just don't perform the scan
                }
            }

            if (!isSingleDevice) {
                continue;
            }

            // Stays null unless every loaded dex entry could be analysed
            HashMap<String, String> classHashes = null;
            try {
                HashMap<String, String> hashes = new HashMap<>();
                appDataCollection.openArchive();
                // The pattern matches classes.dex, classes2.dex and so on. An APK with no such
                // entry starts with complete false and ends up reported as a failure.
                ArrayList<String> dexEntries = appDataCollection.apkReader.findEntryNames("classes\\d*\\.dex");
                boolean complete = !dexEntries.isEmpty();
                for (String dexEntry : dexEntries) {
                    DexBackedDexFile dexFile;
                    try {
                        dexFile = DexFileFactory.loadDexFile(appDataCollection.apkFile, dexEntry,
                                appDataCollection.appInfo.targetSdkVersion, false);
                    } catch (IOException | DexFileFactory.DexFileNotFound e) {
                        ApkScanner.LOG.warn("Package file for {} not found: {}", appDataCollection.packageName, e.getMessage());
                        appDataCollection.scanStatus = e.getMessage();
                        // A dex entry that fails to load is skipped without clearing complete, so
                        // the other entries can still produce a result; scanStatus keeps the last
                        // load error.
                        dexFile = null;
                    }
                    if (dexFile == null) {
                        continue;
                    }
                    appDataCollection.loadDexClasses(appDataCollection.appInfo, dexFile);
                    // If class loading leaves dexClasses null, the whole package counts as
                    // incomplete and no later dex entry is examined.
                    if (appDataCollection.dexClasses == null) {
                        complete = false;
                        break;
                    }
                    HashMap<String, String> dexHashes = appDataCollection.disassembleClasses();
                    if (dexHashes != null) {
                        // Hashes from a later dex file overwrite earlier ones that share a class
                        // key.
                        hashes.putAll(dexHashes);
                    }
                }
                if (complete) {
                    classHashes = hashes;
                }
            } catch (IOException | RuntimeException e) {
                ApkScanner.LOG.error("{} occurred during {} analysis: {}", e.getMessage(), appDataCollection.packageName);
                appDataCollection.scanStatus = e.getMessage();
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            if (classHashes == null) {
                logger.warn("Failed reporting calculateClassesHash of app {}", packageName);

                // The failure body carries the scan duration and scanStatus; if a put throws,
                // whatever was already put is still sent.
                JSONObject calculationFailure = new JSONObject();
                try {
                    calculationFailure.put("calculation_time", appDataCollection.lastScanDuration);
                    calculationFailure.put("reason", appDataCollection.scanStatus);
                } catch (JSONException e) {
                    logger.warn("Failed reporting calculation time, ", e);
                }

                JsonRequest jsonRequest = new JsonRequest(buildReportUrl(appDataCollection, "failure"), calculationFailure,
                        response -> {
                            // Do nothing
                        }, error -> logger.warn("Unable to report calculation of {} failure: {}", "classes_dex", error));

                requestQueue.getPinnedClient().addRequest(jsonRequest, 60 * 1000);

                // Returning here ends the whole task, so package names after a failed one are not
                // processed.
                return null;
            }

            // The LinkedHashMap keeps the manifest entries ahead of the data entry in the
            // serialized JSON.
            Map<String, Object> result = new LinkedHashMap<>();

            Map<String, ByteBuffer> manifestsResults = appDataCollection.manifestBuffers;
            for (String k : manifestsResults.keySet()) {
                ByteBuffer b = manifestsResults.get(k);
                if (b != null) {
                    // array() encodes the buffer's whole backing array, regardless of its position
                    // or limit.
                    result.put(k, BaseEncoding.base64().encode(b.array()));
                }
            }
            result.put("data", classHashes);

            byte[] encodedBytes;
            try {
                // The JSON is gzipped, then base64-encoded into the data field below. The version
                // is fixed at 1, matching additional_data_version in the report URLs.
                ByteArrayOutputStream baos = DeviceDiagnostics.gzip(new Gson().toJson(result).getBytes());
                encodedBytes = baos.toByteArray();
            } catch (IOException e) {
                logger.error("Couldn't compress json", e);
                return null;
            }

            String deflatedEncoded = BaseEncoding.base64().encode(encodedBytes);

            HashMap<String, Serializable> param = pendingEvents.buildEventMap("APP_ADDITIONAL_INFO");

            param.put("package_name", packageName);
            param.put("apk_hash", appDataCollection.apkHash);
            param.put("version", "1");
            param.put("data", deflatedEncoded);
            param.put("calculation_time", appDataCollection.lastScanDuration);

            PendingEvent event = new PendingEvent(PendingEventsManager.Queues.Apps, param);

            List<AbstractAppAlert> alerts = alertsManager.getAlertsForPackage(packageName);
            if (alerts != null && !alerts.isEmpty()) {
                // Apps that already have alerts get a geolocation extra field attached to their
                // event.
                event.addExtraField(PendingEventData.ExtraFieldType.GeoLocation);
            }

            pendingEvents.addEvent(event);
        }

        return null;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();

        packageManager = context.getPackageManager();

        try {
            // The data version is fixed at 1. With the default minimum of 2 the task disables
            // itself, unless the remote config sets min_version_for_classes_hash to 1 or less.
            int version = Integer.parseInt("1");
            if (version < config.getLongValueOrDefault("min_version_for_classes_hash", 2L)) {
                disabled = true;
            }
        } catch (NumberFormatException e) {
            logger.error("APP_ADDITIONAL_DATA_VERSION should be an integer and not 1", e);
        }
    }

    @Override
    public boolean shouldReport() {
        // Returning false keeps onPostExecute from scheduling a scan after this task.
        return false;
    }

    public final String buildReportUrl(ApkScanner appDataCollection, String subPath) {
        // The configured template must hold two %s slots, filled with the APK hash and subPath.
        // The default gives api/app/v1/android_applications/<hash>/begin for the begin request.
        String urlTemplate = (String) config.getConfigurationMap().get("url_package_status_reporter");

        if (urlTemplate == null) {
            urlTemplate = "api/app/v1/android_applications/%s/%s";
        }

        // The device token and additional_data_version=1 are passed to buildApiUrl as query pairs.
        return apiClient.buildApiUrl(
                String.format(urlTemplate, appDataCollection.apkHash, subPath),
                new Pair<>("device_token", preferences.getDeviceToken()),
                new Pair<>("additional_data_version", "1")).toString();
    }
}
