package app.di.dependencies;

import app.core.DeviceDiagnostics;
import alert.management.AlertManager;
import app.apkinfo.ApplicationRepository;
import app.apkinfo.FileReputationStore;
import app.config.RemoteConfig;
import app.core.AlertFactory;
import app.core2.ApkFactory;
import app.detection.SharedVarsCache;
import app.detection.download.ApkFileDatabase;
import app.detection.download.AppInfoHolder;
import app.detection.download.DeviceInfo;
import app.detection.download.PackageScanner;
import app.detection.download.PermissionHelper;

/**
 * Plain holder. All fields are public and non-final, so any holder of this object can replace a
 * dependency after construction.
 */
public class ScanDependencies {
    public ApkFactory serviceConfig;
    public RemoteConfig scanConfig;
    /**
     * Kept unresolved. getConfig() goes back to itemProvider on every call, so the AlertFactory is
     * obtained when asked for, not at construction.
     */
    public j.a<AlertFactory> itemProvider;
    public DeviceDiagnostics reportItem;
    public FileReputationStore options;
    public ApplicationRepository policy;
    public l.a.a<PackageScanner> taskProvider;
    public AlertManager gateway;
    public AppInfoHolder handler;
    public ApkFileDatabase watcher;
    public SharedVarsCache prefs;
    public PermissionHelper session;

    public ScanDependencies(ApkFactory serviceConfig, RemoteConfig scanConfig, j.a<AlertFactory> itemProvider, DeviceDiagnostics reportItem, FileReputationStore options, ApplicationRepository policy, DeviceInfo deviceInfo, l.a.a<PackageScanner> taskProvider, AlertManager gateway, AppInfoHolder handler, ApkFileDatabase watcher, SharedVarsCache prefs, PermissionHelper session) {
        this.serviceConfig = serviceConfig;
        this.scanConfig = scanConfig;
        this.itemProvider = itemProvider;
        this.reportItem = reportItem;
        this.options = options;
        this.policy = policy;
        this.taskProvider = taskProvider;
        this.gateway = gateway;

        this.handler = handler;
        this.watcher = watcher;
        this.prefs = prefs;
        this.session = session;
    }

    public AlertFactory getConfig() {
        return itemProvider.get();
    }

    /**
     * Same for the PackageScanner: each call asks taskProvider again.
     */
    public PackageScanner getTask() {
        return taskProvider.get();
    }

}
