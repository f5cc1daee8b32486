/*
 * Shows the device's active connection, a status icon built from detection results and network
 * alerts, and the number of distinct BSSIDs in the scan log. While started, the fragment is
 * registered with ListenerRegistry, whose onNotify redraws the connection label. While resumed, it
 * listens to the AlertManager, and onResume also starts a network detection run with this fragment
 * as its callback. onDetected writes connectivityNote and the status icon, then calls
 * updateConnectionStatus, which joins connectionLabel and that note into the access point name.
 * onStop unregisters both listeners and aborts any running detections.
 */
package app.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrovio.galrovio.R;
import com.galrovio.galrovio.alerts_management.alerts.base.Alert;
import com.galrovio.galrovio.security_checks.AbstractDetectionManager;
import com.galrovio.galrovio.security_checks.NetworkDetectionManager;
import com.galrovio.galrovio.security_checks.NetworkDetectionManager.ConnectivityState;
import com.galrovio.galrovio.ui.GalrovioTextView;
import com.galrovio.galrovio.ui.TwoPartsTextView;
import com.galrovio.galrovio.util.NetworkSnapshot;

import app.common.AppContext;

import app.core.DeviceDiagnostics;
import app.core.ListenerRegistry;
import app.core2.NetworkSnapshotFactory;
import app.detection.download.DeviceInfo;
import app.detection.download.ScanLogRecorder;
import app.security.detection.DetectionCallback;

import alert.management.AlertManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NetworkThreatFragment extends SeverityStyledFragment implements
        ListenerRegistry.Callback, DetectionCallback, AlertManager.AlertListener
{
    public static final Logger log = LoggerFactory.getLogger(NetworkThreatFragment.class);

    public DeviceInfo connectionMonitor;
    public NetworkSnapshotFactory snapshotProvider;
    public NetworkDetectionManager detectionManager;
    public ScanLogRecorder scanStatistics;

    public TwoPartsTextView accessPointName;
    public TextView accessPointIcon;
    public TextView accessPointStatusIcon;
    public TextView monitoredNetworksCounter;
    public GalrovioTextView monitoredNetworksCounterText;
    public AlertManager alertManager;

    /**
     * Last label chosen by updateConnectionStatus: the SSID for Wi-Fi, otherwise a string resource
     * for the connection type.
     */
    public String connectionLabel;
    /**
     * Set only by onDetected, and cleared at the start of each detection event; when non-null it
     * is appended to the label.
     */
    public String connectivityNote;

    @Override
    public void onAlertAdded(Alert alert)
    {
        refreshAlertSeverity();
    }

    @Override
    public void onAlertDeleted(Alert alert)
    {
        refreshAlertSeverity();
    }

    @Override
    public void onAlertDismissed(Alert alert)
    {
        refreshAlertSeverity();
    }

    /**
     * Updates do not change the severity display; only added, deleted and dismissed alerts refresh
     * it.
     */
    @Override
    public void onAlertUpdated(Alert alert)
    {

    }

    @Override
    public void onNotify()
    {
        updateConnectionStatus();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The view fields must be bound before the two calls below, because both write into them.
        View view = inflater.inflate(R.layout.fragment_network_threat_tab, container, false);

        monitoredNetworksCounter = (TextView) view.findViewById(R.id.monitored_networks_counter);
        monitoredNetworksCounterText = (GalrovioTextView) view.findViewById(R.id.monitored_networks_counter_text);
        accessPointName = (TwoPartsTextView) view.findViewById(R.id.access_point_name);
        accessPointIcon = (TextView) view.findViewById(R.id.access_point_icon);
        accessPointStatusIcon = (TextView) view.findViewById(R.id.access_point_status_icon);

        updateConnectionStatus();
        loadScanStatistics();

        return view;
    }

    @Override
    public void onPause()
    {
        // Undoes the addListener call in onResume, so alert callbacks only arrive while the
        // fragment is resumed.
        alertManager.listeners.remove(this);

        super.onPause();
    }

    @Override
    public void onResume()
    {
        updateConnectionStatus();
        alertManager.addListener(this);
        loadScanStatistics();

        // This repeats updateAlertSeverityOnUi inline: the threat icon is shown when there is any
        // network alert, and the highest severity styles both icons.
        List<Alert> networkThreats = new ArrayList<Alert>(alertManager.getNetworkAlerts());

        Alert.Severity severity = alertManager.getHighestSeverity(networkThreats);

        if (networkThreats.size() > 0)
        {
            accessPointStatusIcon.setText(AppContext.getResourceContext().getString(R.string.alert_threat_default_icon));
        }

        applySeverityStyle(accessPointStatusIcon, accessPointIcon, severity);

        try
        {
            // Runs the detections while holding the manager's monitor, so they don't interleave
            // with other code that locks the same manager; results come back through onDetected.
            synchronized (detectionManager)
            {
                detectionManager.runDetections(NetworkThreatFragment.this, "dashboard_network_change");
            }
        } catch (AbstractDetectionManager.DetectionManagerException e)
        {

        }
        super.onResume();
    }

    @Override
    public void onStart()
    {
        super.onStart();

        ListenerRegistry.addListener(this);
    }

    @Override
    public void onStop()
    {
        // Teardown order is: the registry callback is removed first, then the manager's listener
        // is unregistered, then any running detections are aborted.
        ListenerRegistry.removeListener(this);

        detectionManager.unregisterListener();
        detectionManager.abortDetections();

        super.onStop();
    }

    @Override
    public void onDetected(final AbstractDetectionManager.DetectionState state, final AbstractDetectionManager manager, Integer progress, final Map<String, Object> payload)
    {
        log.debug("state changed {}", payload);

        // The handling is posted to the main looper so the view updates always run on the UI
        // thread.
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            @Override
            public void run()
            {
                // Exact class comparison, so events from subclasses of NetworkDetectionManager
                // don't take the connectivity branch.
                boolean isNetworkDetectionEvent = manager.getClass() == NetworkDetectionManager.class;

                connectivityNote = null;

                // UNSAFE always shows the threat icon. Otherwise, a network event with a payload
                // and a state in safeOrUnsafeStates starts from the blocked icon, and a missing
                // connectivity value or NO_INTERNET_ACCESS keeps it.
                if (AbstractDetectionManager.DetectionState.UNSAFE.equals(state))
                {
                    accessPointStatusIcon.setText(AppContext.getResourceContext().getString(R.string.alert_threat_default_icon));
                } else if (isNetworkDetectionEvent && payload != null && AbstractDetectionManager.safeOrUnsafeStates.contains(state))
                {
                    ConnectivityState connectivity = (NetworkDetectionManager.ConnectivityState) payload.get("connectivity");

                    accessPointStatusIcon.setText(AppContext.getResourceContext().getString(R.string.connection_blocked_icon));

                    if (connectivity != null)
                    {
                        if (connectivity == ConnectivityState.CONNECTED)
                        {
                            accessPointStatusIcon.setText(AppContext.getResourceContext().getString(R.string.connected_verified_icon));

                            // On Wi-Fi the verified icon is overridden when the snapshot reports
                            // "UNKNOWN" or "NONE" security, or when no snapshot can be made; any
                            // other type keeps the verified icon.
                            if (connectionMonitor.getActiveNetwork().isWifi())
                            {
                                try
                                {
                                    NetworkSnapshot snapshot = snapshotProvider.createSnapshot();
                                    if (snapshot.getSecurityType().equals("UNKNOWN"))
                                    {
                                        accessPointStatusIcon.setText(AppContext.getResourceContext().getString(R.string.network_unkown_type));
                                    } else if (snapshot.getSecurityType().equals("NONE"))
                                    {
                                        accessPointStatusIcon.setText(AppContext.getResourceContext().getString(R.string.network_no_password_protection));
                                    }
                                } catch (NetworkSnapshot.FailedToCreatedNetworkSnapshotException e)
                                {
                                    accessPointStatusIcon.setText(AppContext.getResourceContext().getString(R.string.network_unkown_type));
                                }
                            }
                        } else if (connectivity != ConnectivityState.NO_INTERNET_ACCESS)
                        {
                            connectivityNote = AppContext.getResourceContext().getString(R.string.limited_connectivity);
                            accessPointStatusIcon.setText(AppContext.getResourceContext().getString(R.string.connected_verified_icon));
                        }
                    }
                }

                // Redrawn after each event so the label picks up the note set, or cleared, above.
                updateConnectionStatus();
            }
        });
    }

    public final void refreshAlertSeverity()
    {
        Activity activity = getActivity();

        // getActivity returns null once the fragment is detached, and then no update is posted.
        if (activity == null || !isAdded())
        {
            return;
        }

        activity.runOnUiThread(this::updateAlertSeverityOnUi);
    }

    public final void updateConnectionStatus()
    {
        DeviceInfo.NetworkDetails network = connectionMonitor.getActiveNetwork();

        switch (network.networkType)
        {
            case Mobile:
            {
                connectionLabel = AppContext.getContext().getString(R.string.mobile_connected);

                accessPointIcon.setText(AppContext.getResourceContext().getString(R.string.mobile_connected_icon));
            }
            break;
            case Vpn:
            {
                connectionLabel = AppContext.getContext().getString(R.string.vpn_connected);

                accessPointIcon.setText(AppContext.getResourceContext().getString(R.string.vpn_connected_icon));
            }
            break;
            case Ethernet:
            {
                connectionLabel = AppContext.getContext().getString(R.string.eth_connected);

                accessPointIcon.setText(AppContext.getResourceContext().getString(R.string.eth_connected_icon));
            }
            break;
            case Other:
            {
                connectionLabel = AppContext.getContext().getString(R.string.other_connected);

                // Other reuses the Ethernet icon, passed here as a resource id.
                accessPointIcon.setText(R.string.eth_connected_icon);
            }
            break;
            case WiFi:
            {
                String ssid = network.ssid;
                // Android reports "<unknown ssid>" when the SSID can't be read, so a plain "WiFi"
                // label is shown instead.
                if ("<unknown ssid>".equals(ssid))
                {
                    ssid = "WiFi";
                }

                connectionLabel = ssid;
                accessPointIcon.setText(AppContext.getResourceContext().getString(R.string.wifi_connected_icon));
            }
            break;
            case None:
            {
                connectionLabel = AppContext.getContext().getString(R.string.not_connected);
                accessPointIcon.setText(R.string.not_connected_icon);
            }
            break;
        }

        // A note adds a leading space: a note "Limited" becomes " Limited", and the parts are
        // label and " Limited". Without a note the second part is "".
        String note = connectivityNote != null ? String.format(" %s", connectivityNote) : "";
        accessPointName.setParts(connectionLabel, note);
    }

    public final void updateAlertSeverityOnUi()
    {
        // The manager's network alerts are copied into a new list before the highest severity is
        // computed from them.
        List<Alert> networkThreats = new ArrayList<Alert>(alertManager.getNetworkAlerts());

        Alert.Severity severity = alertManager.getHighestSeverity(networkThreats);

        if (networkThreats.size() > 0)
        {
            accessPointStatusIcon.setText(AppContext.getResourceContext().getString(R.string.alert_threat_default_icon));
        }

        applySeverityStyle(accessPointStatusIcon, accessPointIcon, severity);
    }

    public final void loadScanStatistics()
    {
        try
        {
            // The count is cast to int only to choose the plural form, while the full long value
            // is formatted for the counter.
            long numberOfBSSIDsDetected = scanStatistics.countDistinctBssids();
            monitoredNetworksCounter.setText(DeviceDiagnostics.formatCount(numberOfBSSIDsDetected));
            monitoredNetworksCounterText.setText(this.getResources().getQuantityString(R.plurals.monitored_networks, (int) numberOfBSSIDsDetected));
        } catch (SQLException e)
        {
            // After a database error the counter views keep their previous text.
            log.warn("SQL exception while loading scan statistics: ", e);
        }
    }
}
