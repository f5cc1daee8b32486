/*
 * Builds Apk objects for an APK path, passing the same four collaborators each time. The
 * ApkDownloadDetector comes from a dagger Lazy, so it is created on the first createApk call and
 * the same instance is used afterwards. AppInfoFactory also holds this factory through a Lazy, so
 * the two refer to each other.
 */
package app.core2;

import com.galrovio.galrovio.malware.Apk;

import app.detection.download.ApkDownloadDetector;
import app.core.DeviceDiagnostics;
import app.apkinfo.ApkInfoDao;

import dagger.Lazy;

public class ApkFactory {
    public AppInfoFactory appInfoFactory;
    public Lazy<ApkDownloadDetector> hashProvider;
    public DeviceDiagnostics appComponent;
    public ApkInfoDao probeListener;

    public ApkFactory(AppInfoFactory appInfoFactory, Lazy<ApkDownloadDetector> hashProvider, DeviceDiagnostics appComponent, ApkInfoDao probeListener) {
        this.appInfoFactory = appInfoFactory;
        this.hashProvider = hashProvider;
        this.appComponent = appComponent;
        this.probeListener = probeListener;

    }

    public Apk createApk(String apkInstallationPath){
        return new Apk(apkInstallationPath, appInfoFactory, hashProvider.get(), appComponent, probeListener);
    }

    public Apk createApkWithName(String apkInstallationPath, String appName){
        return new Apk(apkInstallationPath, appName, appInfoFactory, hashProvider.get(), appComponent, probeListener);
    }
}
