/*
 * Handles a tap on an alert notification's action: it clears the notification, asks the system to
 * close open dialogs, looks up the alert by the ALERT_UID extra and, unless the alert is missing
 * or dismissed, runs the response for its type. Responses open a settings screen, run the policy
 * check task, open a messaging view to the sender, remove a flagged file, or, for app alerts,
 * start an uninstall flow that also logs an analytics event.
 */
package com.galrovio.galrovio.receiver;

import dagger.android.AndroidInjection;

import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.provider.Settings;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.galrovio.galrovio.alerts_management.NotificationManager;
import com.galrovio.galrovio.alerts_management.alerts.BadReputationFileAlert;
import com.galrovio.galrovio.alerts_management.alerts.CADetectionAlert;
import com.galrovio.galrovio.alerts_management.alerts.GooglePlayProtectDisabledAlert;
import com.galrovio.galrovio.alerts_management.alerts.PasscodeNotSetAlert;
import com.galrovio.galrovio.alerts_management.alerts.PasscodePolicyViolationAlert;
import com.galrovio.galrovio.alerts_management.alerts.SMSPhishingAlert;
import com.galrovio.galrovio.alerts_management.alerts.VerifyAppDisabledAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.AbstractAppAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.Alert;

import app.core.AnalyticsTracker;
import app.detection.download.ApkFileDatabase;
import app.detection.download.PackageScanner;
import app.detection.download.SafetyNetCheckTask;
import alert.management.AlertManager;
import app.apkinfo2.AppInfoCollector;
import app.apkinfo2.AppRemovalManager;

import dagger.android.DaggerBroadcastReceiver;

import javax.inject.Provider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NotificationActionsReceiver extends DaggerBroadcastReceiver {

	public static final Logger logger = LoggerFactory.getLogger(NotificationActionsReceiver.class);
	public AppRemovalManager alertManager;
	public NotificationManager notificationManager;
	public AlertManager alertRepository;
	public Provider<SafetyNetCheckTask> disablePolicyTask;
	public PackageScanner packageInfoProvider;
	public ApkFileDatabase userSettings;
	public AnalyticsTracker tracker;

	@Override
	public void onReceive(Context context, Intent intent) {
		AndroidInjection.inject(this, context);

		logger.info("Received notification action {}", intent.getAction());

		// Notification id 0 is cancelled whatever the alert, before the uid is even read.
		notificationManager.notifier.manager.cancel(0);

		try {
			// Some platform versions refuse this broadcast with a SecurityException; it is
			// swallowed so the alert response still runs.
			context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
		} catch (SecurityException ignored) {}

		final String uid = intent.getStringExtra("ALERT_UID");
		// A missing extra gives a null uid, which is passed to the lookup unchanged.
		final Alert alert = alertRepository.getAlertByUid(uid);

		if ((alert == null) || alert.isDismissed()) { // no alert for this uid, or it was already dismissed
			return;
		}

		// Only the first matching type in this chain acts, so a more specific alert type must be
		// tested before a broader type it extends.
		if (alert instanceof PasscodePolicyViolationAlert) {
			context.startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		} else if (alert instanceof PasscodeNotSetAlert) {
			context.startActivity(new Intent(DevicePolicyManager.ACTION_SET_NEW_PASSWORD).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		} else if (alert instanceof CADetectionAlert) {
			context.startActivity(new Intent("com.android.settings.TRUSTED_CREDENTIALS_USER").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		} else if (alert instanceof GooglePlayProtectDisabledAlert || alert instanceof VerifyAppDisabledAlert) {
			// Provider.get supplies the task at click time, and both play-protect alert types
			// share it.
			disablePolicyTask.get().execute();
		} else if (alert instanceof SMSPhishingAlert) {
			final Intent intentView = new Intent(Intent.ACTION_VIEW);
			intentView.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// The sender is appended to the sms: scheme, so a sender of 12345 opens sms:12345 in
			// the messaging app.
			intentView.setData(Uri.parse("sms:" + alert.getAlertData().sender));
			context.startActivity(intentView);
		} else if (alert instanceof AbstractAppAlert) {
			final String packageName = ((AbstractAppAlert) alert).getPackageName();
			final ApplicationInfo packageInfo = packageInfoProvider.getAppInfoFor(packageName);
			// System apps get no response here.
			if (!alert.isDismissed() && !AppInfoCollector.isSystemApp(packageInfo)) {
				//check if it is a device admin
				if (((AbstractAppAlert) alert).isAppDeviceAdmin()) {
					Intent intentSettings = new Intent(Settings.ACTION_SECURITY_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intentSettings);
				} else {
					// A null tracker skips the event; the keys ec, ea and el carry the event
					// category, action and label.
					Tracker event = tracker.getTracker();
					if (event != null) {
						HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
						event.send(
								builder.set("&ec", "NotificationActions")
								.set("&ea", "UninstallSuspiciousApp")
								.set("&el", packageName)
								.build());
					}

					// A package whose installation was aborted (not installed, but its APK file is
					// known) is marked deleted instead of opening the alert screen.
					if (packageInfo == null && userSettings.getPathByPackageName(packageName) != null) {
						userSettings.setDeletedByApp(true, packageName);
					} else {
						context.startActivity(NotificationManager.createClickIntent(alert.getClass().getSimpleName(), context).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
					}
					// An uninstall is requested only when the package info was found, so a package
					// marked deleted above gets no uninstall request.
					if (packageInfo != null) {
						alertManager.uninstallWithUserIntervention(packageName, context);
					}
				}
			}
		} else if (alert instanceof BadReputationFileAlert) {
			BadReputationFileAlert fileAlert = (BadReputationFileAlert) alert;
			// File alerts act directly on the file rather than opening any screen.
			fileAlert.removeFile();
		}
	}
}
