/*
 * Carries an AlertManager, AppRemovalManager, RemoteConfig and SharedVarsCache as public fields
 * set in the constructor. ScannerFactory resolves this holder and passes it to MdmCommandHandler
 * as a single argument.
 */
package app.di.dependencies;

import alert.management.AlertManager;
import app.apkinfo2.AppRemovalManager;
import app.config.RemoteConfig;
import app.detection.SharedVarsCache;

public class ProcessDependencies {
    public AlertManager alertManager;
    public AppRemovalManager appRemovalManager;
    public RemoteConfig remoteConfig;
    public SharedVarsCache sharedVarsCache;

    /**
     * Plain assignments with no checks, so nulls are stored as given.
     */
    public ProcessDependencies(AlertManager alertManager, AppRemovalManager appRemovalManager, RemoteConfig remoteConfig, SharedVarsCache sharedVarsCache) {
        this.alertManager = alertManager;
        this.appRemovalManager = appRemovalManager;
        this.remoteConfig = remoteConfig;
        this.sharedVarsCache = sharedVarsCache;
    }
}
