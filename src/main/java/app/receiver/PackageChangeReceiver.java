/*
 * Keeps app state in step with package installs and removals, but only while a user session is
 * logged in. On an install it scans the new package for malware when protection is enabled, and it
 * reruns the application listing task either way. A fresh install, as opposed to a replacement,
 * also triggers a harmful-apps sync and the intensive vulnerability service. On a removal it hands
 * the package to AppRemovalManager on that manager's executor and writes a diagnostic line. The
 * providers are asked for instances on every broadcast.
 */
package app.receiver;

import javax.inject.Provider;
import app.common.AppContext;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import app.core.DeviceDiagnostics;
import app.apkinfo2.AppInfoCollector;
import app.apkinfo2.AppRemovalManager;
import app.inventory.task.ApplicationListingTask;
import app.detection.SessionStore;
import app.security.detection.HarmfulAppsSync;
import app.security.detection.MalwareDetectionManager;
import app.security.detection.VulnerabilitiesDetectionManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Object for reacting to packages being added or removed.
 */
public class PackageChangeReceiver extends BroadcastReceiver {

    public static final Logger log = LoggerFactory.getLogger(PackageChangeReceiver.class);
    public final Provider<ApplicationListingTask> taskProvider;
    public final Provider<MalwareDetectionManager> stateProvider;
    public Provider<HarmfulAppsSync> appStateProvider;
    public VulnerabilitiesDetectionManager analytics;
    public SessionStore prefs;
    public DeviceDiagnostics reporter;

    /**
     * Constructs the receiver.
     */
    public PackageChangeReceiver(Provider<AppRemovalManager> settingsProvider,
                                 Provider<ApplicationListingTask> taskProvider,
                                 Provider<MalwareDetectionManager> stateProvider, Provider<HarmfulAppsSync> appStateProvider, VulnerabilitiesDetectionManager analytics, SessionStore prefs, DeviceDiagnostics reporter) {
        this.taskProvider = taskProvider;
        this.stateProvider = stateProvider;
        this.appStateProvider = appStateProvider;
        this.analytics = analytics;
        this.prefs = prefs;
        this.reporter = reporter;
    }

    /**
     * On a package broadcast while logged in, runs the appropriate tasks based on whether the application has
     * been added or removed and executes them asynchronously.
     */
    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Only these two actions are handled.
        List<String> acceptableActions = Arrays.asList(Intent.ACTION_PACKAGE_ADDED, Intent.ACTION_PACKAGE_REMOVED);

        // Broadcasts without a data URI, or arriving while logged out, are dropped.
        if (!acceptableActions.contains(intent.getAction()) || intent.getData() == null || !prefs.isLoggedIn()) {
            return;
        }

        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            // The data URI has the form package:<name>, so its scheme-specific part is the package
            // name.
            String packageName = intent.getData().getSchemeSpecificPart();
            ApplicationListingTask listTask = taskProvider.get();

            log.info("Received package added for {}. Triggering list apps task.", packageName);

            MalwareDetectionManager state = stateProvider.get();
            // The scan runs only when malware protection is enabled; the listing task below runs
            // either way.
            if (state.deviceState.isMalwareProtectionEnabled()) {
                PackageManager pm = AppContext.getContext().getPackageManager();
                try {
                    // If the package has already disappeared, NameNotFoundException skips the
                    // scan, but the listing still runs.
                    ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0x00);
                    AppInfoCollector abi = state.detectionConfig.create(pm, appInfo);
                    // The package is scanned, as a one-element list, only when findOrImport
                    // returns non-null.
                    if (state.applicationDao.findOrImport(abi, state.settings) != null) {
                        ArrayList<AppInfoCollector> abiList = new ArrayList<>();
                        abiList.add(abi);
                        state.scanPackages(abiList);
                    }

                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
            // The package name is the task's single parameter; it runs on the same executor used
            // for removals below.
            listTask.executeOnExecutor(AppRemovalManager.EXECUTOR, new String[]{packageName});

            // EXTRA_REPLACING is true for updates, and those skip the sync and the intensive
            // service.
            if (!intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                log.debug("New application detected: {}", packageName);
                HarmfulAppsSync sync = appStateProvider.get();
                // The task is an inner-class instance bound to this sync object and runs on the
                // shared AsyncTask thread pool.
                sync.new SyncHarmfulAppsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                analytics.startIntensiveService("new_apps_installed");
            }
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
            final String packageName = intent.getData().getSchemeSpecificPart();
            // Both extras default to false when absent.
            final boolean dataRemoved = intent.getBooleanExtra(Intent.EXTRA_DATA_REMOVED, false);
            final boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);

            MalwareDetectionManager state = stateProvider.get();
            log.info("Received package removed for {}. Triggering a task for app removal.", packageName);
            final AppRemovalManager removalManager = state.settings;
            // Removal runs off the broadcast thread; the values are captured as finals for the
            // lambda.
            AppRemovalManager.EXECUTOR.execute(() -> removalManager.removeApp(packageName, dataRemoved, replacing));
            // For example, this writes "Application Removed: p dataRemoved: true replacing: false"
            // for a package p uninstalled with its data.
            reporter.logDebugChecked(String.format("Application Removed: %s dataRemoved: %b replacing: %b", packageName, dataRemoved, replacing));
        }
    }
}
