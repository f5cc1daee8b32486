/*
 * Finds enabled, non-system apps whose launcher activities are disabled, that is apps with a
 * hidden icon, and queues one ICON_HIDING event listing them. doInBackground groups the launcher
 * activities by package and drops disabled and system packages. It then checks each activity's
 * enabled setting and hashes the app with the factory. Only apps found in the repository by
 * alternative APK hash and not yet marked as sent are reported, and each is marked before the
 * event is queued. The disabled flag is never checked, so the scan runs even when logged out.
 */
package app.inventory.task;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import com.galrovio.galrovio.database.raw_object.Application;
import com.galrovio.galrovio.events_management.PendingEventsManager;

import app.apkinfo.ApplicationRepository;
import app.network.probe.PendingEvent;
import app.apkinfo2.AppInfoCollector;
import app.apkinfo2.AppRemovalManager;
import app.security.detection.MalwareDetectionManager;
import app.detection.SessionStore;
import app.core2.AppPackageInfoFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IconHidingTask extends AbstractAppTask {

    public static final Logger logger = LoggerFactory.getLogger(IconHidingTask.class);

    public AppPackageInfoFactory apkHashCalculator;
    public PackageManager packageManager;
    public PendingEventsManager pendingEvents;
    public ApplicationRepository applicationRepository;

    public IconHidingTask(AppRemovalManager sender, MalwareDetectionManager listener, AppPackageInfoFactory apkHashCalculator,
                          PendingEventsManager pendingEvents, SessionStore preferences, ApplicationRepository applicationRepository) {
        super(sender, listener, preferences);
        this.applicationRepository = applicationRepository;
        // The package manager is fetched in the constructor, so it is ready before execute.
        packageManager = context.getPackageManager();
        this.apkHashCalculator = apkHashCalculator;
        this.pendingEvents = pendingEvents;
    }

    @Override
    public Void doInBackground(String[] params) {

        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        List<ResolveInfo> applist;
        // From M on, MATCH_ALL with MATCH_DISABLED_COMPONENTS keeps disabled launcher activities
        // in the result; older releases use GET_DISABLED_COMPONENTS for the same purpose.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            applist = packageManager.queryIntentActivities(intent, PackageManager.MATCH_ALL | PackageManager.MATCH_DISABLED_COMPONENTS);
        else
            applist = packageManager.queryIntentActivities(intent, PackageManager.GET_DISABLED_COMPONENTS);


        List<Map<String, String>> hiddenIconApps = new ArrayList<>();
        Map<String, List<ResolveInfo>> tempMap = new HashMap<>();

        // Groups resolved launcher activities by package, so each app is judged on all of its
        // launcher entries together.
        for (ResolveInfo info : applist) {
            String packageName = info.activityInfo.packageName;

            if (tempMap.get(packageName) != null) {
                tempMap.get(packageName).add(info);
            } else {
                tempMap.put(packageName, new ArrayList<>(Collections.singletonList(info)));
            }
        }

        for (String packageName : tempMap.keySet()) {

            try {
                // The result is unused; the call matters only for its NameNotFoundException, which
                // skips packages that have gone since the query.
                packageManager.getPackageInfo(packageName, 0);
                ApplicationInfo appInfo = packageManager.getApplicationInfo(packageName, 0);

                // Disabled apps and system packages are not reported, so a hidden icon only counts
                // for an enabled user app.
                if (appInfo != null && !appInfo.enabled) {
                    continue;
                }

                if (AppInfoCollector.isSystemPackage(packageManager, packageName)) {
                    continue;
                }

            } catch (PackageManager.NameNotFoundException e) {
                logger.error("Error to fetch whether app is system app: {}, with error: {}", packageName, e);
                continue;
            }

            ResolveInfo activity = null;
            List<ResolveInfo> values = tempMap.get(packageName);
            // activity ends non-null only if every checked launcher activity has the disabled bit;
            // the first one without it resets activity and stops the loop. An activity whose
            // lookup throws is skipped. For example, one disabled activity plus one that throws
            // still counts as hidden, and the disabled one is reported.
            for (ResolveInfo info : values) {
                ComponentName activityName = new ComponentName(packageName, info.activityInfo.name);
                try {
                    if ((packageManager.getComponentEnabledSetting(activityName) & PackageManager.COMPONENT_ENABLED_STATE_DISABLED) != 0) {
                        activity = info;
                    } else {
                        activity = null;
                        break;
                    }
                } catch (RuntimeException e) {
                    logger.error("Couldn't get component enabled setting for {} (package name: {}, class name: {})", activityName, packageName, info.activityInfo.name);
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }

            if (activity == null) {
                continue;
            }

            Map<String, String> json = new HashMap<>(4);

            AppInfoCollector appInfoCollector = apkHashCalculator.buildFromApp(packageManager, activity.activityInfo.applicationInfo);
            // Apps without an alternative APK hash are dropped, since the repository lookup below
            // needs that hash.
            if (appInfoCollector != null && appInfoCollector.getAlternativeApkHash() != null) {
                json.put("apk_hash", appInfoCollector.getApkHash());
                json.put("alternative_apk_hash", appInfoCollector.getAlternativeApkHash());
                json.put("package_name", activity.activityInfo.packageName);
                json.put("activity_name", activity.activityInfo.name);
            } else {
                json = null;
            }

            if (json != null) {
                hiddenIconApps.add(json);
            }
        }

        if (!hiddenIconApps.isEmpty()) {
            List<Map<String, String>> dataToSendList = new ArrayList<>();
            for (Map<String, String> hiddenApp : hiddenIconApps) {
                String apkHash = hiddenApp.get("alternative_apk_hash");
                String nonAlternativeHash = hiddenApp.get("apk_hash");
                // The lookup uses the alternative hash, while the log and Crashlytics message on a
                // miss show the primary hash.
                Application application = applicationRepository.findByApkHashOnly(apkHash);

                if (application != null) {
                    // A null sentToServerAsIconHidingAt means the app was never reported. The
                    // column is marked before queuing, so an app already sent is left out on later
                    // runs.
                    if (application.sentToServerAsIconHidingAt == null) {
                        // Synchronizing on the repository serializes this mark with other code
                        // that locks the same object.
                        synchronized (applicationRepository) {
                            applicationRepository.applicationDao.markColumnSent(
                                    application.hash, "sent_to_server_as_icon_hiding_at");
                        }
                        dataToSendList.add(hiddenApp);
                    }
                } else {
                    logger.warn("Failed to find application with APK hash {} before reporting it as icon hiding", nonAlternativeHash);
                    String eventMessage = String.format(
                            "Failed to find application before reporting it as icon hiding with APK hash %s, with packageName %s with activity name %s ",
                            nonAlternativeHash,
                            hiddenApp.get("package_name"),
                            hiddenApp.get("activity_name")
                    );
                    FirebaseCrashlytics.getInstance().log(eventMessage);
                }
            }

            if (dataToSendList.isEmpty()) {
                logger.debug("Icon hiding nothing to send, all icon hiding is empty");
                return null;
            }

            HashMap<String, Serializable> param = pendingEvents.buildEventMap("ICON_HIDING");
            param.put("data", (Serializable) dataToSendList);
            // The event is added through the sender's pending events manager, though the map was
            // built with this task's own one.
            sender.pendingEvents.addEvent(new PendingEvent(PendingEventsManager.Queues.Apps, param));
        } else {
            logger.debug("Hidden apps list is empty. Skipping send to server...");
        }


        return null;
    }

    @Override
    public boolean shouldReport() {
        // Returning false keeps onPostExecute from scheduling a scan after this task.
        return false;
    }
}
