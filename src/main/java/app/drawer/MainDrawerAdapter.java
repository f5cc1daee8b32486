/*
 * Extends the base drawer with entries for the main screen. buildItems first runs the base list.
 * It then collects dashboard, reports, network monitor and mock-incident rows under their session
 * and remote-config conditions and inserts them right after the header. Last, it appends a
 * missing-permissions row when the permissions wizard is needed. addMockIncidents is the click
 * handler that fills the alert manager with a fixed set of sample alerts from the factory.
 */
package app.drawer;

import android.app.Activity;
import android.content.Intent;

import com.galrovio.galrovio.R;
import com.galrovio.galrovio.activities.DashboardActivity;
import com.galrovio.galrovio.activities.MonitorNetworkActivity;
import com.galrovio.galrovio.activities.ReportsActivity;
import com.galrovio.galrovio.activities.WizardActivity;
import com.galrovio.galrovio.alerts_management.alerts.base.Alert;

import androidx.fragment.app.FragmentActivity;

import alert.management.AlertManager;
import app.core2.AlertFactory;
import app.di.dependencies.ReportDependencies;

import java.util.ArrayList;
import java.util.List;

public class MainDrawerAdapter extends DrawerAdapter {

    public MainDrawerAdapter(Activity a, ReportDependencies appComponents) {
        super(a, appComponents);
    }

    @Override
    public void buildItems(Activity activity) {
        // This runs first so that the header exists at index 0, which the insert at index 1 below
        // depends on.
        super.buildItems(activity);

        List<DrawerItem> itemsToAdd = new ArrayList<>();

        // Dashboard and reports rows appear only for a logged-in session, and the reports row also
        // needs remoteConfig.isEnabled() to be false.
        if (appComponents.sessionStore.isLoggedIn()) {
            itemsToAdd.add(new DrawerActionItem("{fa-bar-chart-o}", activity.getString(
                    R.string.navigation_dashboard), c -> c.startActivity(new Intent(c,
                    DashboardActivity.class))));


            if (!appComponents.remoteConfig.isEnabled()) {
                long reportsCount = appComponents.alertManager.countActiveAlerts();
                String reportsText = activity.getString(R.string.navigation_reports);
                int textColor = 0;
                // With 3 active alerts the title becomes "<reports> (3)" in the red color. With 0
                // it stays plain, and textColor 0 leaves the layout's color.
                if (reportsCount > 0) {
                    reportsText += " (" + reportsCount + ")";
                    textColor = activity.getResources().getColor(R.color.galrovio_red);
                }
                itemsToAdd.add(new DrawerActionItem(
                        "{fa-exclamation-circle}", textColor, reportsText, c -> c.startActivity(
                        new Intent(c, ReportsActivity.class))));
            }
        }

        // A missing key counts as false; a non-Boolean value would make the cast fail.
        Boolean networkMonitorVisibleObj = (Boolean) appComponents.remoteConfig.getConfigurationMap()
                .get("network_monitor_visible");
        boolean networkMonitorVisible = (networkMonitorVisibleObj != null) ? networkMonitorVisibleObj
                : false;
        if (networkMonitorVisible) {
            itemsToAdd.add(new DrawerActionItem("{fa-globe}", activity.
                    getString(R.string.drawer_network_monitor), c -> c.startActivity(
                    new Intent(c, MonitorNetworkActivity.class))));
        }

        if (appComponents.remoteConfig.isFeatureEnabled("mock_incidents")) {
            itemsToAdd.add(new DrawerActionItem("{fa-birthday-cake}", activity.getString(
                    R.string.drawer_mock_incidents), this::addMockIncidents));
        }
        // Inserting at 1 places these rows, in collection order, between the header and the base
        // rows, for example header, dashboard, reports, support, about.
        items.addAll(1, itemsToAdd);

        if (appComponents.permissionsWizard.needsWizard(true)) {
            // This uses the drawable constructor, so the row shows an image icon and a title in
            // opaque red (0xFFFF0000). It is appended after every other row.
            items.add(new DrawerActionItem(R.drawable.missing_permissions,
                    activity.getString(R.string.missing_permissions),
                    0xFFFF0000, c -> {
                Intent startWizards = new Intent(c, WizardActivity.class);
                startWizards.putExtra("isFromMissingPermissions", true);
                c.startActivity(startWizards);
            }));
        }
    }

    /**
     * Builds the sample alerts with the factory and adds each one whose uid the alert manager does
     * not already hold. It then adds a malware alert for this app's own package without that uid
     * lookup.
     */
    public void addMockIncidents(FragmentActivity context) {
        AlertFactory factory = appComponents.alertFactory;
        Alert[] alerts = new Alert[] {
                factory.createVerifyAppDisabledAlert(),
                factory.createGooglePlayProtectDisabledAlert(),
                factory.createPasscodeNotSetAlert(),
                factory.createUsbDebuggingAlert(),
                factory.createRootAlert(),
                factory.createSafetyNetIncompatibleAlert(),
                factory.createEncryptionInactiveAlert(),
                factory.createElevatedPrivilegeShellAlert(),
                factory.createDeveloperModeAlert().dismiss(),
                factory.createModifiedExecutionEnvironmentAlert(),
                factory.createSELinuxAlert(),
                factory.createWritableSystemPartitionAlert(),
                factory.createUnknownSourcesAlert(),
                factory.createCADetectionAlert(),
                factory.createSystemIntegrityAlert(),
                factory.createOSUpgradeRequiredAlert("8.1.1", "01-01-2019"),
                factory.createPortScanningAlert("Some WiFi", "10:20:30:40:50:60"),
                factory.createContentManipulationAlert("Some WiFi", "10:20:30:40:50:60"),
                factory.createSSLMitMDetectionAlert("Some WiFi", "10:20:30:40:50:60"),
                factory.createSSLStripDetectionAlert("Some WiFi", "10:20:30:40:50:60"),
                factory.createSuspiciousBehaviorAlert("Some WiFi", "10:20:30:40:50:60"),
                factory.createSuspiciousCorporateHotspotAlert("Some WiFi", "10:20:30:40:50:60"),
                factory.createSuspiciousNetworkHardwareAlert("Some WiFi", "10:20:30:40:50:60"),
                factory.createTLSDowngradeAlert("Some WiFi", "10:20:30:40:50:60"),
                factory.createSuspiciousHotspotAlert("Some WiFi", "10:20:30:40:50:60","low"),
                factory.createBadReputationFileAlert("repLevel", "filename", "PATH")
        };

        AlertManager alertsManager = appComponents.alertManager;

        // Prevent adding identical IDs, doing each separately to prevent exceptions in the middle
        for (Alert alert : alerts) {
            // Because of this lookup, repeated taps skip alerts already present instead of adding
            // a second alert with the same uid.
            if (alertsManager.getAlertByUid(alert.getUid()) == null) {
                alertsManager.addAlert(alert);
            }
        }


        // The malware alert names this app's package; its description is formatted from
        // alert_suspicious_app_short_description with two fixed arguments.
        alertsManager.addAlert(factory.createMalwareAlert(context.getPackageName(),
                context.getString(R.string.alert_suspicious_app_short_description,
                        "SEP Mobile","low"),
                "low"));
    }


}
