/*
 * Holds eight collaborators as public fields filled by the constructor: PermissionsWizard,
 * VpnHelper, PermissionConstants, AlertManager, AlertFactory, RemoteConfig, SessionStore and
 * DeviceDiagnostics. None is wrapped in a Provider or Lazy, so every one is already built (or
 * null) when the holder is constructed.
 */
package app.di.dependencies;

import app.core.DeviceDiagnostics;
import alert.management.AlertManager;
import app.config.RemoteConfig;
import app.core2.AlertFactory;
import app.detection.SessionStore;
import app.protection.VpnHelper;
import app.detection.download.PermissionConstants;
import app.setup.security.PermissionsWizard;

public class ReportDependencies {
    public PermissionsWizard permissionsWizard;
    public VpnHelper vpnHelper;
    public PermissionConstants permissionConstants;
    public AlertManager alertManager;
    public AlertFactory alertFactory;
    public RemoteConfig remoteConfig;
    public SessionStore sessionStore;
    public DeviceDiagnostics deviceDiagnostics;

    /**
     * Stores each argument unchecked. A null argument is kept and fails only where a consumer
     * dereferences that field.
     */
    public ReportDependencies(PermissionsWizard permissionsWizard, VpnHelper vpnHelper, PermissionConstants permissionConstants, AlertManager alertManager, AlertFactory alertFactory, RemoteConfig remoteConfig, SessionStore sessionStore, DeviceDiagnostics deviceDiagnostics) {
        this.permissionsWizard = permissionsWizard;
        this.vpnHelper = vpnHelper;
        this.permissionConstants = permissionConstants;
        this.alertManager = alertManager;
        this.alertFactory = alertFactory;
        this.remoteConfig = remoteConfig;
        this.sessionStore = sessionStore;
        this.deviceDiagnostics = deviceDiagnostics;
    }
}
