/*
 * Fills an AppInfoCollector with package details, either for an installed app described by
 * ApplicationInfo or for a standalone APK file. Both paths take a collector from the Provider and
 * build or inspect an Apk. Each returns null instead of a collector when a required value is
 * missing or the package cannot be read. create simply delegates to buildFromApp.
 */
package app.core2;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.galrovio.galrovio.malware.Apk;

import app.apkinfo2.AppInfoCollector;

import javax.inject.Provider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AppPackageInfoFactory {
    public static final Logger logger = LoggerFactory.getLogger(AppPackageInfoFactory.class);


    public Provider<AppInfoCollector> appInfoProvider;
    public dagger.Lazy<ApkFactory> apkProvider;

    public AppPackageInfoFactory(Provider<AppInfoCollector> appInfoProvider, dagger.Lazy<ApkFactory> apkProvider) {
        this.appInfoProvider = appInfoProvider;
        this.apkProvider = apkProvider;
    }

    public AppInfoCollector create(PackageManager packageManager, ApplicationInfo applicationInfo) {
        return buildFromApp(packageManager, applicationInfo);
    }

    /**
     * The package name is written before sourceDir is checked, but a missing sourceDir still
     * returns null, so that partly filled collector is dropped.
     */
    public AppInfoCollector buildFromApp(PackageManager packageManager, ApplicationInfo applicationInfo) {
        AppInfoCollector collector = appInfoProvider.get();

        String appName = applicationInfo.packageName;
        if (appName == null) {
            logger.warn("App contains a NULL packageName, skipping.");
            return null;
        }
        collector.data.put("package_name", appName);

        if (applicationInfo.sourceDir == null) {
            logger.warn("App {} contains a NULL sourceDir, skipping.", applicationInfo.packageName);
            return null;
        }

        // Hashes come from the APK at sourceDir; the SHA-256 of both the main and the alternative
        // hashes is stored, under apk_hash and alternative_apk_hash.
        Apk apk = apkProvider.get().createApk(applicationInfo.sourceDir);
        collector.data.put("apk_hash", apk.getApkHashes().getSha256());
        collector.data.put("alternative_apk_hash", apk.getAlternativeHashes().getSha256());

        // The full collect pass runs only when the collector reports no alternative hash, and the
        // caller gets that pass's return value. Otherwise the collector is returned with the
        // package name and hashes set above.
        if (collector.getAlternativeApkHash() == null) {
            return collector.collect(packageManager, applicationInfo);
        }

        return collector;
    }

    public AppInfoCollector parseApk(Apk apk) {
        AppInfoCollector collector = appInfoProvider.get();

        // This runs before getPackageName and getApplicationLabel are read below.
        apk.extractPackageInformation();

        if (apk.getPackageName() == null) {
            logger.warn("APK contains a NULL packageName, skipping.");
            return null;
        }

        final PackageManager packageManager = app.common.AppContext.getContext().getPackageManager();
        // The archive is parsed again through the application context's PackageManager, with
        // activities requested; a null result means Android could not read the file.
        PackageInfo packageInfo = packageManager.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_ACTIVITIES);

        if (packageInfo == null) {
            logger.warn("Could not parse package archive info for apk: {}", apk.getPath());
            return null;
        }

        ApplicationInfo applicationInfo = packageInfo.applicationInfo;

        String label = apk.getApplicationLabel();
        if (label != null) {
            collector.data.put("application_label", label);
            logger.debug("parsing data for application: {}", label);
        }

        // buildFromApp never sets instanceType; this path tags the collector as downloads.
        collector.instanceType = "downloads";

        collector.collectApkInfo(applicationInfo, apk);
        // collect package/app info.

        boolean skipCollection = collector.collectPackageInfo(packageManager, applicationInfo, null, true);

        // When collectPackageInfo returns true, the collected data is discarded and null is
        // returned.
        if (skipCollection) {
            return null;
        }
        return collector;
    }

}
