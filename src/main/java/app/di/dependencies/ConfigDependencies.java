/*
 * Bundles a MalwareDumpStore, AlertFactory, RemoteConfig and DeviceDiagnostics into one object.
 * The constructor copies each argument into the public field of the same name, and consumers read
 * those fields directly.
 */
package app.di.dependencies;

import app.core.DeviceDiagnostics;
import app.config.RemoteConfig;
import app.core2.AlertFactory;
import app.detection.download.MalwareDumpStore;

public class ConfigDependencies {
    public MalwareDumpStore malwareDumpStore;
    public AlertFactory alertFactory;
    public RemoteConfig remoteConfig;
    public DeviceDiagnostics deviceDiagnostics;

    /**
     * No argument is checked, so a null passed here is stored as is.
     */
    public ConfigDependencies(MalwareDumpStore malwareDumpStore, AlertFactory alertFactory, RemoteConfig remoteConfig, DeviceDiagnostics deviceDiagnostics) {
        this.malwareDumpStore = malwareDumpStore;
        this.alertFactory = alertFactory;
        this.remoteConfig = remoteConfig;
        this.deviceDiagnostics = deviceDiagnostics;
    }
}
