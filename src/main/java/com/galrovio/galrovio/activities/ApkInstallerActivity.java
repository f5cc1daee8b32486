/*
 * Intercepts an APK install request, scans the package before letting the system installer run it,
 * and reports aborted installs as events. onStart resolves the incoming URI to a file path and
 * parses it into an Apk. On API 24 and later it copies the content into a cache file; on older
 * releases it looks up download provider rows. It then starts ApkScanTask on the thread pool,
 * while logged-out users and unparsed packages go straight to installViaPackageInstaller. The task
 * hashes the file and posts it to a remote scan endpoint: a SAFE verdict installs, and any other
 * verdict or local fallback alert goes through the enforcement policy, which may install, show a
 * results fragment or block. Verdicts are acted on no earlier than a fixed delay after the scan
 * began. The finished and installCommitted flags keep abort events from being sent twice or after
 * a commit.
 */
package com.galrovio.galrovio.activities;

import android.app.PendingIntent;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Pair;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;

import com.android.volley.VolleyError;
import com.galrovio.galrovio.R;
import com.galrovio.galrovio.alerts_management.alerts.base.AbstractAppAlert;
import com.galrovio.galrovio.events_management.PendingEventsManager;
import com.galrovio.galrovio.malware.Apk;

import androidx.fragment.app.FragmentTransaction;

import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.core.DeviceDiagnostics;
import app.core.HttpClientFactory;
import app.core2.ApkFactory;
import app.detection.download.ApkDownloadDetector;
import app.detection.download.ApkFileDatabase;
import app.detection.download.BaseAsyncTask;
import app.net.volley.JsonRequest;
import app.config.RemoteConfig;
import app.compliance.EnforcementAction;
import app.network.probe.PendingEvent;
import app.ui.fragments.ApkInstallerResultsFragment;
import app.ui.fragments.ApkScanningFragment;
import app.device.PasswordPolicyApplier;
import app.apkinfo2.AppRemovalManager;
import app.detection.SessionStore;
import app.security.detection.VulnerabilitiesDetectionManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ApkInstallerActivity
extends dagger.android.support.DaggerAppCompatActivity {
    public static final Logger log;
    /**
     * Timeout in milliseconds handed with the scan request to the pinned client; set to 30000 in
     * the static block.
     */
    public static int scanTimeoutMillis;
    /**
     * Minimum time from scan start to acting on a verdict, applied through postWithDelay.
     */
    public static long postDelayMillis;
    /**
     * Null until onStart parses a package. createEventMap, onStop and the scan callbacks all read
     * it.
     */
    public Apk apk;
    public ApkFactory apkParser;
    public SessionStore loginManager;
    public DeviceDiagnostics scanManager;
    public PendingEventsManager pendingEventsManager;
    public RemoteConfig remoteConfig;
    public ApkDownloadDetector alertEvaluator;
    public PasswordPolicyApplier riskPolicy;
    public VulnerabilitiesDetectionManager installTracker;
    public HttpClientFactory networkService;
    public javax.inject.Provider<AppRemovalManager> prohibitedAppsStore;
    public ApkFileDatabase allowlistRepository;
    /**
     * abortInstallation checks and sets it under this activity's monitor, so at most one abort
     * event is sent per instance.
     */
    public boolean finished;
    /**
     * Created in the constructor, so it posts to the looper of the thread that builds the
     * activity, which for an activity is the main thread.
     */
    public Handler handler;
    /**
     * Set in onStart once scanning begins; postWithDelay measures elapsed time from it.
     */
    public long startTime;
    /**
     * Set just before the session commit, so onStop does not report an abort when this activity
     * finishes after handing off to the installer.
     */
    public boolean installCommitted;

    public ApkInstallerActivity() {
        this.finished = false;
        this.handler = new Handler();
        this.installCommitted = false;
    }

    /**
     * Starts from the base map built for the event name and adds the package's SHA-256, name,
     * label and path. With no parsed Apk, it records only an error entry.
     */
    public final HashMap<String, Serializable> createEventMap(String eventName) {
        HashMap<String, Serializable> hashMap = this.pendingEventsManager.buildEventMap(eventName);
        Apk currentApk = this.apk;
        if (currentApk == null) {
            hashMap.put("error", "Unknown package name");
        } else {
            hashMap.put("file_hash", currentApk.getApkHashes().getSha256());
            hashMap.put("package_name", this.apk.getPackageName());
            hashMap.put("application_label", this.apk.getApplicationLabel());
            hashMap.put("path", this.apk.getPath());
        }
        return hashMap;
    }

    public final void writeApkToSession(final Uri uri, PackageInstaller.Session session) throws IOException {
        // Streams the whole APK into the session under the name "package", with the -1 length
        // leaving the total size unstated. It copies 16 KiB at a time until read returns a
        // negative count. Try-with-resources closes both streams even when a write fails, and the
        // IOException reaches the caller, which abandons the session.
        try (OutputStream outputStream = session.openWrite("package", 0L, -1L);
             InputStream inputStream = this.getContentResolver().openInputStream(uri)) {
            final byte[] array = new byte[16384];
            while (true) {
                final int read = inputStream.read(array);
                if (read < 0) {
                    break;
                }
                outputStream.write(array, 0, read);
            }
        }
    }

    public void abortInstallation(final InstallAbortReason reason) {
        // The check-and-set is synchronized so that two callers, such as onStop and a block
        // verdict, cannot both pass; only the first reason is ever reported.
        synchronized (this) {
            if (this.finished) {
                return;
            }
            this.finished = true;
        }
        HashMap<String, Serializable> eventMap = this.createEventMap("APP_INSTALLATION_ABORTED");
        // The enum name, lowercased, becomes the reason; for example, UserCancelledInstallation is
        // sent as usercancelledinstallation.
        eventMap.put("reason", reason.name().toLowerCase());
        this.pendingEventsManager.submitAsync(new PendingEvent(PendingEventsManager.Queues.Apps, eventMap));
    }

    public void installViaPackageInstaller() {
        Uri data = this.getIntent().getData();
        // file: URIs are rewritten through this app's FileProvider, whose authority is the package
        // name plus .file_provider, before being opened through the content resolver.
        if (data.getScheme().equals("file")) {
            data = FileProvider.getUriForFile(this.getBaseContext(), this.getBaseContext().getApplicationContext().getPackageName() + ".file_provider", new File(data.getPath()));
        }
        PackageInstaller.Session session = null;
        try {
            final PackageInstaller packageInstaller = this.getPackageManager().getPackageInstaller();
            session = packageInstaller.openSession(packageInstaller.createSession(new PackageInstaller.SessionParams(1)));
            this.writeApkToSession(data, session);
            // The session's result is delivered as a broadcast through this pending intent's
            // sender.
            final IntentSender intentSender = PendingIntent.getBroadcast((Context)this, 0, new Intent("com.example.vendor.install"), 167772160).getIntentSender();
            // Set before commit so that onStop, triggered by the finish below, sees the hand-off
            // and does not send an abort.
            this.installCommitted = true;
            session.commit(intentSender);
            this.finish();
        }
        catch (IOException ex) {
            if (session != null) {
                session.abandon();
            }
        }
        catch (RuntimeException ex) {
            if (session != null) {
                session.abandon();
            }
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        boolean completed = false;
        // For request 1, result -1 counts as installed, result codes 0 and 1 count as not
        // completed, and any other code counts as done.
        if (requestCode == 1) {
            ApkInstallerActivity.log.info("{} -> {}, {}", new Object[] { requestCode, resultCode, intent });
            if (resultCode == -1) {
                ApkInstallerActivity.log.info("Package installed");
                completed = true;
            }
            else if (resultCode != 1 && resultCode != 0) {
                completed = true;
            }
        }
        else if (requestCode == 2) {
            // For request 2, the installed package's source APK is hashed again and compared with
            // the scanned file. Only an identical SHA-256 counts as completed, so a different
            // build already installed under the same package name still counts as cancelled.
            try {
                final ApplicationInfo applicationInfo = this.getPackageManager().getApplicationInfo(this.apk.getPackageName(), 0);
                if (applicationInfo != null) {
                    completed = this.apkParser.createApk(applicationInfo.sourceDir).getApkHashes().getSha256().equals(this.apk.getApkHashes().getSha256());
                }
            }
            catch (PackageManager.NameNotFoundException ex) {
                // the package is not installed, so the installation counts as cancelled
            }
        }
        else {
            // Any other request code is never reported as an abort.
            completed = true;
        }
        if (!completed) {
            ApkInstallerActivity.log.info("Installation aborted");
            this.abortInstallation(InstallAbortReason.UserCancelledInstallation);
        }
        this.finish();
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setTitle(R.string.title_activity_apk_installer);
        this.setContentView(R.layout.activity_apk_installer);
        final ApkScanningFragment apkScanningFragment = new ApkScanningFragment();
        final FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        if (supportFragmentManager == null) {
            throw null;
        }
        final FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(R.id.installer_fragment_placeholder, apkScanningFragment);
        transaction.commit();
    }

    @Override
    public void onStart() {
        super.onStart();
        final Intent intent = this.getIntent();
        Uri data = intent.getData();
        // Without a data URI there is nothing to scan or install, so the activity closes.
        if (data == null) {
            ApkInstallerActivity.log.warn("ApkInstallerActivity invoked with null installation uri, nothing to do here");
            this.finish();
            return;
        }
        // Logged-out users skip scanning entirely and go straight to the system installer.
        if (!this.loginManager.isLoggedIn()) {
            this.installViaPackageInstaller();
            return;
        }
        // From API 24 on, the URI is read through the content resolver into a cache file, because
        // the scan needs a file path. The temp name gets prefix tmp_app and suffix apk with no
        // dot.
        if (Build.VERSION.SDK_INT >= 24) {
            // copy the shared content into a temporary file so it can be parsed by path
            try {
                final File tempFile = File.createTempFile("tmp_app", "apk", this.getCacheDir());
                final OutputStream outputStream = new FileOutputStream(tempFile);
                final InputStream inputStream = this.getContentResolver().openInputStream(this.getIntent().getData());
                try {
                    final byte[] array = new byte[4096];
                    while (true) {
                        final int read = inputStream.read(array);
                        if (read == -1) {
                            break;
                        }
                        outputStream.write(array, 0, read);
                    }
                    outputStream.flush();
                }
                finally {
                    outputStream.close();
                }
                this.apk = this.apkParser.createApk(tempFile.getPath());
            }
            catch (IOException ex) {
                ApkInstallerActivity.log.warn("Failed writing APK from stream to file");
                FirebaseCrashlytics.getInstance().recordException((Throwable)ex);
            }
        }
        else {
            final String scheme = data.getScheme();
            switch (scheme) {
                // A file: URI already carries its path, so it goes straight to parsing below.
                case "file": {
                    break;
                }
                case "content": {
                    long downloadId;
                    try {
                        // The last path segment must be a numeric download id. If it is not, the
                        // provider lookup is skipped and the original URI's path is parsed below.
                        downloadId = Long.parseLong(data.getLastPathSegment());
                    }
                    catch (NumberFormatException ex) {
                        ApkInstallerActivity.log.warn("Could not parse id for {}, ApkInstallerActivity not ran", (Object)data.getLastPathSegment());
                        break;
                    }
                    // the download id may belong to any of these providers; use the first one that knows its file path
                    final String[] downloadLocations = new String[] { "content://downloads/public_downloads", "content://downloads/my_downloads", "content://downloads/all_downloads" };
                    boolean resolved = false;
                    for (final String downloadLocation : downloadLocations) {
                        final Uri uri = ContentUris.withAppendedId(Uri.parse(downloadLocation), downloadId);
                        try {
                            final Context baseContext = this.getBaseContext();
                            final String[] projection = { "_data" };
                            Cursor cursor = null;
                            String path;
                            try {
                                // Only the first row's _data column is read. An empty cursor or a
                                // query error yields no path for that location, and the loop moves
                                // on.
                                cursor = baseContext.getContentResolver().query(uri, projection, null, null, null);
                                if (cursor != null && cursor.moveToFirst()) {
                                    path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                                }
                                else {
                                    path = null;
                                }
                            }
                            catch (Exception ex) {
                                ApkInstallerActivity.log.error("Could not parse content from URI", ex);
                                path = null;
                            }
                            finally {
                                if (cursor != null) {
                                    cursor.close();
                                }
                            }
                            if (path != null) {
                                data = Uri.parse(path);
                                resolved = true;
                                break;
                            }
                        }
                        catch (Exception ex) {
                            // try the next download location
                        }
                    }
                    // When no provider yields a path, the user gets a chooser for the original
                    // data and type, and this activity closes without scanning.
                    if (!resolved) {
                        final Intent chooserIntent = new Intent("android.intent.action.GET_CONTENT");
                        chooserIntent.setDataAndType(intent.getData(), intent.getType());
                        this.startActivity(Intent.createChooser(chooserIntent, (CharSequence)"Open folder"));
                        this.finish();
                        return;
                    }
                    break;
                }
                default: {
                    // Any other scheme is handed straight to the system installer.
                    this.installViaPackageInstaller();
                    break;
                }
            }
            // The first /device_storage in the path is replaced by the external storage directory;
            // for example, /device_storage/Download/a.apk becomes that directory followed by
            // /Download/a.apk.
            final String apkPath = data.getPath().replaceFirst("/device_storage", String.valueOf(Environment.getExternalStorageDirectory()));
            this.apk = this.apkParser.createApk(apkPath);
        }
        // Scanning starts only when a package was parsed and its package information extracted;
        // otherwise the install proceeds unscanned.
        if (this.apk != null && this.apk.extractPackageInformation()) {
            ApkInstallerActivity.log.info("Installing {} ({})", this.apk);
            this.scanManager.logDebugChecked(String.format("Scanning %s", this.apk.getPackageName()));
            new ApkScanTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Apk[] { this.apk });
            if (this.apk.getIcon() != null) {
                ((ImageView)this.findViewById(R.id.suspected_app_icon)).setImageDrawable(this.apk.getIcon());
            }
            if (this.apk.getApplicationLabel() != null) {
                ((TextView)this.findViewById(R.id.suspected_app_name)).setText((CharSequence)this.apk.getApplicationLabel());
            }
            // Records the moment the scan began, so every verdict is held back until
            // postDelayMillis after it.
            this.startTime = System.currentTimeMillis();
            this.installTracker.startDetection(null, null);
            return;
        }
        this.installViaPackageInstaller();
    }

    @Override
    public void onStop() {
        super.onStop();
        final Apk apk = this.apk;
        // Leaving the screen after the Apk reports hashes but before an install commit counts as
        // ActivityAborted. The finished flag keeps this from duplicating an earlier abort.
        if (apk != null && apk.getApkHashes() != null && !this.installCommitted) {
            this.abortInstallation(InstallAbortReason.ActivityAborted);
        }
    }

    static {
        log = LoggerFactory.getLogger(ApkInstallerActivity.class);
        ApkInstallerActivity.scanTimeoutMillis = 30000;
        ApkInstallerActivity.postDelayMillis = 2500L;
    }

    /**
     * The constant's lowercased name is sent as the reason field of APP_INSTALLATION_ABORTED
     * events.
     */
    public enum InstallAbortReason
    {
        Prohibited,
        UserAborted,
        ActivityAborted,
        UserCancelledInstallation;
    }

    /**
     * Scans one Apk: hashes are computed on the background thread, the verdict arrives through
     * request callbacks, and every path ends in an install, a results fragment or a block.
     */
    public class ApkScanTask extends BaseAsyncTask
    {
        public Apk apkToScan;
        /**
         * riskScore and reasons are filled in by the response callback; safe stays false until a
         * response says otherwise.
         */
        public String riskScore;
        public List<String> reasons;
        public boolean safe;

        ApkScanTask() {
            this.safe = false;
        }

        // runs the action once the given delay since the scan started has passed
        public final void postWithDelay(final long n, final Runnable runnable) {
            // Elapsed time since the scan began sets the wait. With the 2500 ms delay and 900 ms
            // elapsed, the action is posted 1600 ms later; at 2500 ms or more, it runs on the UI
            // thread at once.
            final long n2 = System.currentTimeMillis() - ApkInstallerActivity.this.startTime;
            if (n - n2 > 0L) {
                ApkInstallerActivity.this.handler.postDelayed(runnable, n - n2);
            }
            else {
                ApkInstallerActivity.this.runOnUiThread(runnable);
            }
        }

        @Override
        public Object doInBackground(final Object[] array) {
            // Only the first Apk argument is scanned.
            this.apkToScan = ((Apk[])array)[0];
            try {
                this.scanApk();
            }
            catch (IOException ex) {
                ApkInstallerActivity.log.error(String.format("Error handing package %s", this.apkToScan.getPath()), (Throwable)ex);
                FirebaseCrashlytics.getInstance().recordException((Throwable)ex);
                this.proceedWithInstall();
            }
            return null;
        }

        public final void proceedWithInstall() {
            // Installs after the minimum delay. It is used for a SAFE verdict, for scan I/O
            // errors, and when the request fails and no local alert is raised.
            this.postWithDelay(ApkInstallerActivity.postDelayMillis, new Runnable() {
                @Override
                public void run() {
                    ApkInstallerActivity.this.scanManager.logDebugChecked("App is safe to install");
                    ApkInstallerActivity.this.installViaPackageInstaller();
                }
            });
        }

        public final void scanApk() throws IOException {
            final Apk apkToScan = this.apkToScan;
            // Both hashes are computed here, off the main thread, before the request is built from
            // the Apk.
            apkToScan.calculateHashes();
            this.apkToScan.calculateBasicClassesDexHash();
            final DeviceDiagnostics scanManager = ApkInstallerActivity.this.scanManager;
            String appScanUrl;
            // A missing url_scan_file entry falls back to the relative path api/app/v1/file_scan,
            // which buildUrl combines with a device_token pair.
            if ((appScanUrl = (String)ApkInstallerActivity.this.remoteConfig.getConfigurationMap().get("url_scan_file")) == null) {
                appScanUrl = "api/app/v1/file_scan";
            }
            final Uri scanUri = scanManager.buildUrl(appScanUrl, new Pair[] { Pair.create("device_token", ApkInstallerActivity.this.loginManager.getDeviceToken()) });
            final JsonRequest jsonRequest = new JsonRequest(1, scanUri.toString(), this.apkToScan, (JSONObject jsonObject) -> {
                // A response without a status field counts as SAFE. Any other status, compared
                // ignoring case, sends the risk score and reasons through handleRiskResult.
                ApkScanTask.this.safe = "SAFE".equalsIgnoreCase(jsonObject.optString("status", "SAFE"));
                ApkScanTask.this.riskScore = jsonObject.optString("risk_score", (String)null);
                final List<String> parsedReasons = ApkScanTask.this.reasons = ApkInstallerActivity.this.scanManager.parseJsonListSafely(jsonObject.optJSONArray("reason"));
                if (ApkScanTask.this.safe) {
                    ApkScanTask.this.proceedWithInstall();
                    return;
                }
                ApkScanTask.this.handleRiskResult(ApkScanTask.this.riskScore, parsedReasons);
            }, (VolleyError volleyError) -> {
                ApkInstallerActivity.log.error("Error loading result", (Throwable)volleyError);
                final HashMap<String, Serializable> eventMap = ApkInstallerActivity.this.createEventMap("APP_INSTALLATION_SKIPPED");
                eventMap.put("skip_reason", "NETWORK_ERROR");
                eventMap.put("error", volleyError.getMessage());
                ApkInstallerActivity.this.pendingEventsManager.submitAsync(new PendingEvent(PendingEventsManager.Queues.Apps, eventMap));
                final AbstractAppAlert scanDownloadedApk = ApkInstallerActivity.this.alertEvaluator.scanDownloadedApk(ApkScanTask.this.apkToScan);
                if (scanDownloadedApk != null) {
                    ApkScanTask.this.handleRiskResult(scanDownloadedApk.getRiskScore(), Lists.newArrayList(new String[] { scanDownloadedApk.getReasoning() }));
                }
                else {
                    ApkScanTask.this.proceedWithInstall();
                }
            });
            // The request goes through the pinned client with scanTimeoutMillis; the two callbacks
            // above carry out the rest of the flow.
            ApkInstallerActivity.this.networkService.getPinnedClient().addRequest(jsonRequest, ApkInstallerActivity.scanTimeoutMillis);
        }

        /**
         * The results fragment receives the action, the risk score as its message, and the
         * reasons. It is shown only while the activity is neither finishing nor destroyed, and it
         * is committed allowing state loss because the callback can arrive after state is saved.
         */
        public final void showDecisionFragment(final EnforcementAction enforcementAction, final String s, final List<String> list) {
            final ApkInstallerResultsFragment fragment = new ApkInstallerResultsFragment();
            fragment.installResult = enforcementAction;
            fragment.message = s;
            fragment.messages = list;
            if (!ApkInstallerActivity.this.isFinishing() && !ApkInstallerActivity.this.isDestroyed()) {
                final FragmentManager supportFragmentManager = ApkInstallerActivity.this.getSupportFragmentManager();
                if (supportFragmentManager == null) {
                    throw null;
                }
                final FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                transaction.replace(R.id.installer_fragment_placeholder, fragment);
                transaction.commitAllowingStateLoss();
            }
        }

        public final void handleRiskResult(final String previousRiskScore, final List<String> list) {
            // The policy maps the risk score to an action. Install still installs despite the
            // verdict; any other action shows the results fragment after the delay.
            final EnforcementAction enforcementLevel = ApkInstallerActivity.this.riskPolicy.getEnforcementLevel(previousRiskScore);
            this.postWithDelay(ApkInstallerActivity.postDelayMillis, new Runnable() {
                @Override
                public void run() {
                    ApkInstallerActivity.this.scanManager.logDebugChecked("App is not safe to install");
                    if (enforcementLevel.equals(EnforcementAction.Install)) {
                        ApkInstallerActivity.this.installViaPackageInstaller();
                        return;
                    }
                    showDecisionFragment(enforcementLevel, previousRiskScore, list);
                }
            });
            // A Block action takes effect at once, before the delayed fragment appears. When the
            // config enables removal, every file path recorded for this package name is deleted,
            // and then a Prohibited abort is sent.
            if (enforcementLevel.equals(EnforcementAction.Block)) {
                if (ApkInstallerActivity.this.remoteConfig.isRemoveApkWhenBlockedInstallation()) {
                    final AppRemovalManager appRemovalManager = ApkInstallerActivity.this.prohibitedAppsStore.get();
                    final List<String> pathsByPackageName = ApkInstallerActivity.this.allowlistRepository.getPathsByPackageName(ApkInstallerActivity.this.apk.getPackageName());
                    if (appRemovalManager == null) {
                        throw null;
                    }
                    if (!pathsByPackageName.isEmpty()) {
                        for (final String path : pathsByPackageName) {
                            appRemovalManager.deleteApkFile(path);
                        }
                    }
                }
                ApkInstallerActivity.this.abortInstallation(InstallAbortReason.Prohibited);
            }
        }
    }
}
