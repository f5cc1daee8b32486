/*
 * Reacts to a package-changed broadcast by deleting this package's alerts that belong to disabled
 * system apps, then queuing a PACKAGE_CHANGED event with the package's enabled flag, name and
 * version for notifyAutoUninstall. Everything is skipped when the intent has no data, the app info
 * lookup returns null, or the version lookup fails.
 */
package com.galrovio.galrovio.receiver;

import dagger.android.AndroidInjection;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.galrovio.galrovio.alerts_management.alerts.base.AbstractAppAlert;

import app.apkinfo2.AppInfoCollector;
import app.apkinfo2.AppRemovalManager;

import dagger.android.DaggerBroadcastReceiver;

import java.util.HashMap;
import java.util.List;

import javax.inject.Provider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * An event receiver for package changes (<code>PACKAGE_CHANGED</code>).
 */
public class PackageChangedReceiver extends DaggerBroadcastReceiver {

	public static final Logger logger = LoggerFactory.getLogger(PackageChangedReceiver.class);

	public Provider<AppRemovalManager> serviceProvider;

	@Override
	public void onReceive(Context context, Intent intent) {
		AndroidInjection.inject(this, context);

		logger.info("Received PACKAGE_CHANGED action {}", intent.getAction());

		if (intent.getData() == null) {
			return; // unlikely, but possible.
		}

		// The scheme-specific part of package:com.example.app is com.example.app.
		String packageName = intent.getData().getSchemeSpecificPart();
		final AppRemovalManager manager = serviceProvider.get();
		final ApplicationInfo appInfo =
				manager.packageInfoHelper.getAppInfo(manager.packageInfoHelper.appContext.getPackageManager(), packageName);

		if (appInfo != null) {

			String versionName;
			try {
				versionName = manager.packageManager
						.getPackageInfo(packageName, 0)
						.versionName;
			} catch (PackageManager.NameNotFoundException e) {
				AppRemovalManager.LOG.error("Unable to get package info for {}, error: {}", packageName, e);
				// The package may be gone by now; without a version no event is sent and no alerts
				// are pruned.
				return;
			}

			// Remove the alerts of disabled apps
			List<AbstractAppAlert> appAlerts = manager.alertStore.getAlertsForPackage(packageName);
			for (AbstractAppAlert appAlert : appAlerts) {
				ApplicationInfo applicationInfo = appAlert.getApplicationInfo();
				// Each alert is judged by its own stored ApplicationInfo, not by appInfo above.
				if (AppInfoCollector.isDisabledSystemApp(applicationInfo)) {
					manager.alertStore.deleteAlert(appAlert);
				}
			}

			final Boolean appEnabled = appInfo.enabled;
			final HashMap extras = manager.pendingEvents.createEvent("PACKAGE_CHANGED");
			extras.put("enabled", appEnabled);
			extras.put("package_name", packageName);
			extras.put("version_name", versionName);
			// The notification runs on the shared EXECUTOR, so the receiver returns without
			// waiting for it.
			AppRemovalManager.EXECUTOR.execute(() -> manager.notifyAutoUninstall(packageName, extras));
		}
	}
}
