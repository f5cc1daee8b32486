/*
 * Handles PackageInstaller status broadcasts for the app's own install and uninstall requests,
 * told apart by two custom action strings. A pending-user-action status relaunches the
 * confirmation screen the installer supplies, but only under strict conditions. Success is only
 * logged. Any failure on the install action becomes an APP_INSTALLATION_ABORTED event on the Apps
 * queue, with hash, label and path added when the broadcast carries a storage path. Uninstall
 * failures are only logged.
 */
package app.receiver;

import dagger.android.AndroidInjection;
import dagger.android.DaggerBroadcastReceiver;
import app.common.AppContext;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.os.Bundle;

import com.galrovio.galrovio.activities.ApkInstallerActivity;
import com.galrovio.galrovio.events_management.PendingEventsManager;
import com.galrovio.galrovio.malware.Apk;

import app.core2.ApkFactory;
import app.network.probe.PendingEvent;

import java.io.Serializable;
import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Receives the package installer status for install and uninstall requests.
 */

public class InstallStatusReceiver extends DaggerBroadcastReceiver {
    public static final Logger log = LoggerFactory.getLogger(InstallStatusReceiver.class);

    public PendingEventsManager pendingEvents;

    public ApkFactory apkRepository;

    /**
     * Handles the status of an application installation or uninstallation.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Injection comes first because the failure branch uses pendingEvents and apkRepository.
        AndroidInjection.inject(this, context);
        // Broadcasts with any other action are ignored without logging.
        if ("com.example.vendor.uninstall".equals(intent.getAction()) || "com.example.vendor.install".equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            // getInt returns 0 for a missing key, which equals STATUS_SUCCESS, so a broadcast
            // without a status would be logged as a success.
            int status = extras.getInt(PackageInstaller.EXTRA_STATUS);
            String message = extras.getString(PackageInstaller.EXTRA_STATUS_MESSAGE);
            switch (status) {
                case PackageInstaller.STATUS_PENDING_USER_ACTION:
                    // The installer passes its confirmation screen in EXTRA_INTENT;
                    // FLAG_ACTIVITY_NEW_TASK is needed because a receiver context is not an
                    // activity.
                    Intent confirmIntent = (Intent) extras.get(Intent.EXTRA_INTENT);
                    confirmIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    ComponentName name = confirmIntent.resolveActivity(AppContext.getContext().getPackageManager());
                    if (name != null) {
                        String pkg = name.getPackageName();
                        int flags = confirmIntent.getFlags();
                        // The screen is started only if the intent grants neither read nor write
                        // URI permission and resolves to the one expected installer package;
                        // otherwise it is dropped, and nothing is logged.
                        if ((flags & Intent.FLAG_GRANT_READ_URI_PERMISSION) == 0 &&
                                (flags & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) == 0) {
                            if (pkg.equals("com.google.android.packageinstaller")) {
                                context.startActivity(confirmIntent);
                            }
                        }
                    }

                    break;
                case PackageInstaller.STATUS_SUCCESS:
                    log.info("App Install/Uninstall succeeded!");
                    break;
                case PackageInstaller.STATUS_FAILURE:
                case PackageInstaller.STATUS_FAILURE_BLOCKED:
                case PackageInstaller.STATUS_FAILURE_ABORTED:
                case PackageInstaller.STATUS_FAILURE_INVALID:
                case PackageInstaller.STATUS_FAILURE_CONFLICT:
                case PackageInstaller.STATUS_FAILURE_STORAGE:
                case PackageInstaller.STATUS_FAILURE_INCOMPATIBLE:
                    // Default reason. On the install action, STATUS_FAILURE_ABORTED becomes
                    // ActivityAborted, STATUS_FAILURE_BLOCKED becomes Prohibited, and the other
                    // five failure codes keep UserCancelledInstallation.
                    ApkInstallerActivity.InstallAbortReason reason = ApkInstallerActivity.InstallAbortReason.UserCancelledInstallation;

                    if ("com.example.vendor.install".equals(intent.getAction())) {

                        if (status == PackageInstaller.STATUS_FAILURE_ABORTED)
                            reason = ApkInstallerActivity.InstallAbortReason.ActivityAborted;
                        else if (status == PackageInstaller.STATUS_FAILURE_BLOCKED)
                            reason = ApkInstallerActivity.InstallAbortReason.Prohibited;

                        HashMap<String, Serializable> event = pendingEvents.buildEventMap("APP_INSTALLATION_ABORTED");
                        // The package name is put into the event even when it is null.
                        String packageName = extras.getString(PackageInstaller.EXTRA_PACKAGE_NAME);
                        String apkPath = extras.getString(PackageInstaller.EXTRA_STORAGE_PATH);

                        event.put("package_name", packageName);

                        // Without a storage path, the event carries only the package name and
                        // reason on top of what buildEventMap provides.
                        if (apkPath != null) {
                            // Check the file-hash
                            Apk abortedInstallationApkInfo = apkRepository.createApk(apkPath);
                            // The hash is the SHA-256 taken from the Apk the repository builds for
                            // that path.
                            event.put("file_hash", abortedInstallationApkInfo.getApkHashes().getSha256());

                            event.put("application_label", abortedInstallationApkInfo.getApplicationLabel());
                            event.put("path", apkPath);
                        }

                        // The lowercased enum name is used; for example, ActivityAborted is sent
                        // as "activityaborted".
                        event.put("reason", reason.name().toLowerCase());
                        pendingEvents.submitAsync(new PendingEvent(PendingEventsManager.Queues.Apps, event));
                    }

                    log.info("Package Install/Uninstall failed! {}", message);
                    break;
                default:
                    // Reached for any status code not listed above, including values newer than
                    // those handled here.
                    log.warn("Unrecognized status from package intstall/uninstall.");
            }
        }
    }
}
