package app.core2;

import android.content.pm.ApplicationInfo;

import app.apkinfo2.ApkScanner;
import app.config.RemoteConfig;

import j.a;

public class AppInfoFactory {
    public a<ApkFactory> apkFactoryProvider;
    public RemoteConfig settings;

    /**
     * ApkFactory's constructor takes an AppInfoFactory, so this class holds the wrapped form. It
     * calls get() only inside create().
     */
    public AppInfoFactory(a<ApkFactory> apkFactoryProvider, RemoteConfig settings) {
        this.apkFactoryProvider = apkFactoryProvider;
        this.settings = settings;
    }

    public ApkScanner create(ApplicationInfo applicationInfo){
        return new ApkScanner(apkFactoryProvider.get(), applicationInfo, settings);
    }
}
