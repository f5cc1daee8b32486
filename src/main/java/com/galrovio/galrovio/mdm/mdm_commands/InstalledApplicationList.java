/*
 * Answers an installed-application inventory command in one of two ways, chosen by the sync_mode
 * flag. The asynchronous path sets up an ApplicationListingTask from the FullSync and ResendList
 * flags, starts it on a shared executor and replies at once with a single entry for this app. The
 * synchronous path walks the installed packages and gathers, for each, the installer, versions,
 * install dates, paths, requested permissions, a SHA-1 file hash, storage sizes, a system flag and
 * signing-certificate details. Both paths put their list under InstalledApplicationList in
 * responseData and return true.
 */
package com.galrovio.galrovio.mdm.mdm_commands;

import app.common.AppContext;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.content.pm.Signature;

import app.apkinfo2.AppInfoCollector;
import app.apkinfo2.AppRemovalManager;
import app.inventory.task.ApplicationListingTask;
import app.detection.SharedVarsCache;
import app.detection.download.DeviceInfo;
import app.device.DeviceIdentifier;
import app.device.MdmCommandHandler;
import app.device.PackageSizeFetcher;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InstalledApplicationList extends AbstractMdmCommand {
	public static final Logger logger = LoggerFactory.getLogger(InstalledApplicationList.class);

	public InstalledApplicationList(MdmCommandHandler mdmClient) {
		super(mdmClient);
	}

	/**
	 * Missing or malformed Command data is swallowed. Both flags then stay false, so the task runs
	 * with no full scan and no resend.
	 */
	private boolean handleAsyncListing(HashMap<String, Object> responseData) {
		Context context = AppContext.getContext();
		ApplicationListingTask task = mdmClient.commandProvider.get();
		boolean fullScanRequest = false;
		boolean resendList = false;

		try {
			JSONObject data = requestData.getJSONObject("Command");
			fullScanRequest = data.optBoolean("FullSync", Boolean.FALSE);
			resendList = data.optBoolean("ResendList", Boolean.FALSE);
		} catch (JSONException e) {
			// nothing to do
		}

		task.sendFullInventory = resendList;
		// initiate full scan if requested
		task.fullScanRequested = fullScanRequest;
		// The in_full_scan preference is written while holding the store's monitor, and it matches
		// the flag handed to the task.
		SharedVarsCache preferencesStore = task.preferencesStore;
		synchronized (preferencesStore) {
			preferencesStore.putBoolean2("in_full_scan", fullScanRequest);
		}

		// The task runs in the background and nothing here waits for it. The reply built below
		// describes only this app: its package name, its version name and a fixed display name.
		task.executeOnExecutor(AppRemovalManager.EXECUTOR, new String[]{});
		ArrayList<Object> installedApplicationData = new ArrayList<>();
		HashMap<String, Object> tmpList = new HashMap<>();
		tmpList.put("Identifier", context.getPackageName());
		tmpList.put("ShortVersion", DeviceInfo.getAppVersion(context).versionName);
		tmpList.put("Name", "Device Guardian");
		installedApplicationData.add(tmpList);
		responseData.put("InstalledApplicationList", installedApplicationData);
		return true;
	}

	/**
	 * Builds one map per listed package. Problems with a single package fall back to default
	 * values instead of aborting the listing.
	 */
	private boolean handleSynchronousListing(HashMap<String, Object> responseData) {
		DeviceIdentifier scanner = mdmClient.responseCache;
		PackageManager packageManager = AppContext.getContext().getPackageManager();
		PackageSizeFetcher sizeFetcher = new PackageSizeFetcher(packageManager);
		// GET_PERMISSIONS fills requestedPermissions and GET_SIGNATURES fills signatures, and both
		// are read further down.
		List<PackageInfo> installedPackages = packageManager.getInstalledPackages(
				PackageManager.GET_PERMISSIONS | PackageManager.GET_SIGNATURES);
		ArrayList<Object> installedApplicationData = new ArrayList<>(installedPackages.size());

		for (PackageInfo packageInfo : installedPackages) {
			ApplicationInfo applicationInfo = packageInfo.applicationInfo;
			// Packages with no ApplicationInfo or with an empty package name are skipped entirely,
			// so the result can be shorter than installedPackages.
			if (applicationInfo == null)
				continue;
			String packageName = packageInfo.packageName;
			if (packageName == null || packageName.length() == 0)
				continue;

			int versionCode = packageInfo.versionCode;
			String appSource;
			// Any exception here stores a fixed explanatory text in AppSource instead of the
			// installer name. A null installer name is kept as null.
			try {
				appSource = packageManager.getInstallerPackageName(packageName);
			} catch (Exception e) {
				DeviceIdentifier.LOG.error("Error getting installer info for app. Has the app been uninstalled?", e);
				appSource = "Error getting installer info for app. The app may have been uninstalled";
			}
			String versionName = packageInfo.versionName;
			if (versionName == null)
				versionName = "";
			Date firstInstall = new Date(packageInfo.firstInstallTime);
			Date lastUpdate = new Date(packageInfo.lastUpdateTime);
			// When loadLabel gives no label, the package name is used as the display name.
			CharSequence label = applicationInfo.loadLabel(packageManager);
			String appName = label != null ? label.toString() : null;
			if (appName == null)
				appName = packageName;
			String dataDir = applicationInfo.dataDir;
			if (dataDir == null)
				dataDir = "";
			String sourceDir = applicationInfo.sourceDir;
			if (sourceDir == null)
				sourceDir = "";

			// The hash stays empty in three cases: there is no sourceDir, reading the file fails,
			// or the file is too big to hash in memory. Catching OutOfMemoryError keeps one huge
			// APK from ending the whole listing.
			String appHash = "";
			try {
				if (!sourceDir.isEmpty())
					appHash = scanner.appSettings.sha1Of(new File(sourceDir));
			} catch (IOException e) {
				DeviceIdentifier.LOG.debug("Error occurred opening file: " + e.getMessage());
			} catch (OutOfMemoryError e) {
				DeviceIdentifier.LOG.debug("Could not allocate memory due to large app size - " + packageName);
			}

			String publicSourceDir = applicationInfo.publicSourceDir;
			if (publicSourceDir == null)
				publicSourceDir = "";
			int targetSdkVersion = applicationInfo.targetSdkVersion;
			ArrayList<String> permissions = new ArrayList<>();
			String[] requestedPermissions = packageInfo.requestedPermissions;
			// Null and empty permission strings are dropped.
			if (requestedPermissions != null) {
				for (String permission : requestedPermissions) {
					if (permission != null && permission.length() > 0)
						permissions.add(permission);
				}
			}

			// modification time of the public apk; not reported
			Date apkModified = !publicSourceDir.isEmpty() ? new Date(new File(publicSourceDir).lastModified()) : null;
			if (apkModified == null)
				apkModified = new Date(0L);

			PackageStats packageStats;
			try {
				PackageSizeFetcher.PackageStatsObserver observer = new PackageSizeFetcher.PackageStatsObserver();
				// wait() requires holding the observer's monitor. The 1000 ms timeout caps each
				// package, so 200 packages can take up to 200 seconds. If no callback arrives, the
				// current observer.packageStats is used.
				synchronized (observer) {
					sizeFetcher.getPackageSizeInfoMethod.invoke(sizeFetcher.packageManager, packageName, observer);
					// wait up to a second for the size callback
					observer.wait(1000L);
					packageStats = observer.packageStats;
				}
			} catch (Exception e) {
				PackageSizeFetcher.logger.debug("Error calculating package size info for {}: {} {}", packageName,
						e.getClass().getSimpleName(), e.getMessage());
				packageStats = null;
			}
			// The sizes stay -1 when no stats were obtained, which marks them as unknown in the
			// record.
			long codeSize = -1L;
			long dataSize = -1L;
			long cacheSize = -1L;
			if (packageStats != null) {
				codeSize = packageStats.codeSize;
				dataSize = packageStats.dataSize;
				cacheSize = packageStats.cacheSize;
			}

			boolean systemApp = AppInfoCollector.isSystemApp(applicationInfo);
			String publisher = "";
			String issuer = "";
			String serialNumber = "";
			String thumbprint = "";
			boolean signed;
			Signature[] signatures = packageInfo.signatures;
			// Each certificate overwrites the previous values, so the last one that parses decides
			// publisher, issuer, serial and thumbprint. A certificate that fails to parse leaves
			// the earlier values in place.
			if (signatures.length > 0) {
				for (Signature signature : signatures) {
					ByteArrayInputStream stream = new ByteArrayInputStream(signature.toByteArray());
					try {
						X509Certificate certificate = (X509Certificate) CertificateFactory.getInstance("X509")
								.generateCertificate(stream);
						publisher = certificate.getSubjectDN().toString();
						issuer = certificate.getIssuerDN().toString();
						serialNumber = certificate.getSerialNumber().toString();
						try {
							// The thumbprint is the hex form of the SHA-1 digest over the
							// certificate's encoded form.
							thumbprint = scanner.bytesToHex(MessageDigest.getInstance("SHA1").digest(certificate.getEncoded()));
						} catch (NoSuchAlgorithmException e) {
							DeviceIdentifier.LOG.error("No such Hash Algorithm : SHA1");
							thumbprint = "";
						} catch (CertificateEncodingException e) {
							DeviceIdentifier.LOG.error("Certificate Encoding Exception computing thumbprint.");
							thumbprint = "";
						}
					} catch (CertificateException e) {
						DeviceIdentifier.LOG.debug("Certificate exception while examining signing cets for " + packageName
								+ ":" + e.getMessage());
					}
				}
				// Signed only reflects that the package has at least one signature, whether or not
				// any certificate parsed.
				signed = true;
			} else {
				signed = false;
			}

			// TargetLevel carries targetSdkVersion. DataPath, SourcePath and PublicPath carry the
			// directory fields, each an empty string when the platform gave null.
			HashMap<String, Object> appData = new HashMap<>();
			appData.put("PackageName", packageName);
			appData.put("AppSource", appSource);
			appData.put("VersionCode", versionCode);
			appData.put("VersionName", versionName);
			appData.put("FirstInstall", firstInstall);
			appData.put("LastUpdate", lastUpdate);
			appData.put("AppName", appName);
			appData.put("DataPath", dataDir);
			appData.put("SourcePath", sourceDir);
			appData.put("PublicPath", publicSourceDir);
			appData.put("TargetLevel", targetSdkVersion);
			appData.put("Permissions", permissions);
			appData.put("CodeSize", codeSize);
			appData.put("DataSize", dataSize);
			appData.put("CacheSize", cacheSize);
			appData.put("AppHash", appHash);
			appData.put("SystemApp", systemApp);
			appData.put("Signed", signed);
			appData.put("SignaturePublisher", publisher);
			appData.put("SignatureIssuer", issuer);
			appData.put("SignatureSerialNumber", serialNumber);
			appData.put("SignatureThumbprint", thumbprint);
			installedApplicationData.add(appData);
		}

		responseData.put("InstalledApplicationList", installedApplicationData);
		return true;
	}

	@Override
	public boolean getCommandResponse(HashMap<String, Object> responseData) throws JSONException {
		logger.info("Handling InstalledApplicationList");

		JSONObject params = requestData.getJSONObject("Command");
		// The synchronous listing needs sync_mode to be present and true; if it is absent or
		// false, the asynchronous one is used. A value that is not a boolean makes getBoolean
		// throw JSONException.
		if (params.has("sync_mode") && params.getBoolean("sync_mode"))
			return handleSynchronousListing(responseData);
		else
			return handleAsyncListing(responseData);
	}
	@Override
	public boolean canExecuteNow(HashMap<String, Object> responseData) {
		return true;
	}

}
