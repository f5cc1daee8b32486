/*
 * Wraps an ApplicationInfo in a new ApkScanner together with the ApkFactory and the remote
 * settings. The ApkFactory is fetched from its Lazy only when create first runs, and an
 * IOException from building the scanner passes straight to the caller.
 */
package app.core2;

import android.content.pm.ApplicationInfo;

import app.apkinfo2.ApkScanner;
import app.config.RemoteConfig;

import dagger.Lazy;

public class AppInfoFactory {
    public Lazy<ApkFactory> apkFactoryProvider;
    public RemoteConfig settings;

    public AppInfoFactory(Lazy<ApkFactory> apkFactoryProvider, RemoteConfig settings) {
        this.apkFactoryProvider = apkFactoryProvider;
        this.settings = settings;
    }

    public ApkScanner create(ApplicationInfo applicationInfo) throws java.io.IOException {
        return new ApkScanner(apkFactoryProvider.get(), applicationInfo, settings);
    }
}
