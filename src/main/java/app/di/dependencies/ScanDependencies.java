/*
 * Groups scan-related collaborators in public fields under the names declared here. Ten are ready
 * objects. Two are deferred: AlertFactory behind a dagger Lazy and PackageScanner behind a
 * Provider. getConfig() and getTask() resolve those two, and the Lazy caches its result while the
 * Provider asks its binding anew on every call.
 */
package app.di.dependencies;

import app.core.DeviceDiagnostics;
import alert.management.AlertManager;
import app.apkinfo.ApplicationRepository;
import app.apkinfo.FileReputationStore;
import app.config.RemoteConfig;
import app.core2.AlertFactory;
import app.core2.ApkFactory;
import app.detection.SharedVarsCache;
import app.detection.download.ApkFileDatabase;
import app.detection.download.AppInfoHolder;
import app.detection.download.DeviceInfo;
import app.detection.download.PackageScanner;
import app.detection.download.PermissionHelper;
import dagger.Lazy;
import javax.inject.Provider;

public class ScanDependencies {
    public ApkFactory serviceConfig;
    public RemoteConfig scanConfig;
    /**
     * A dagger Lazy: its first get() obtains the AlertFactory, and every later get() returns that
     * same object.
     */
    public Lazy<AlertFactory> itemProvider;
    public DeviceDiagnostics reportItem;
    public FileReputationStore options;
    public ApplicationRepository policy;
    /**
     * A Provider: each get() asks the binding again, so successive calls may yield different
     * PackageScanner objects.
     */
    public Provider<PackageScanner> taskProvider;
    public AlertManager gateway;
    public AppInfoHolder handler;
    public ApkFileDatabase watcher;
    public SharedVarsCache prefs;
    public PermissionHelper session;

    /**
     * Neither itemProvider nor taskProvider is invoked here, so building this holder produces no
     * AlertFactory or PackageScanner.
     */
    public ScanDependencies(ApkFactory serviceConfig, RemoteConfig scanConfig, Lazy<AlertFactory> itemProvider, DeviceDiagnostics reportItem, FileReputationStore options, ApplicationRepository policy, DeviceInfo deviceInfo, Provider<PackageScanner> taskProvider, AlertManager gateway, AppInfoHolder handler, ApkFileDatabase watcher, SharedVarsCache prefs, PermissionHelper session) {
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

    /**
     * Resolves through the Lazy. The first call fetches the AlertFactory, and later calls return
     * the cached one.
     */
    public AlertFactory getConfig() {
        return itemProvider.get();
    }

    /**
     * Resolves taskProvider on every call, with no caching in this holder.
     */
    public PackageScanner getTask() {
        return taskProvider.get();
    }

}
