/*
 * Runs the VPN/XNDC tunnel: it starts and stops it through WssManager, works out and stores the
 * ProtectionStatus, and turns connection-level changes into pending protection events and listener
 * callbacks. startProtection saves the network it started on. When the connection comes up,
 * onVpnConnectionLevelChanged compares the active network with that saved one and stops the tunnel
 * through ProtectionManager if it changed. The start time stored by sendProtectionStartEvent is
 * read back by sendProtectionStopEvent. Permission state comes from VpnPermission, and several
 * preference reads and writes are made while holding the SharedVarsCache monitor.
 */
package app.protection;

import app.common.AppContext;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.VpnService;
import android.os.Build;

import androidx.fragment.app.Fragment;

import com.galrovio.galrovio.events_management.PendingEventsManager;

import app.detection.SharedVarsCache;
import app.srp.SrpController;
import app.srp.SrpMode;
import app.detection.download.DeviceInfo;
import app.network.probe.PendingEvent;
import app.notifications.PermissionNotifier;
import app.config.RemoteConfig;
import app.wss.WssManager;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TimeZone;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VpnHelper {

    public final SharedVarsCache preferences;
    public ProtectionManager protectionManager;
    public PendingEventsManager pendingEvents;
    public SrpController srpManager;
    public static final Logger LOGGER = LoggerFactory.getLogger(VpnHelper.class);

    /**
     * Callbacks told of connects and stops in onVpnConnectionLevelChanged, in the order they were
     * added.
     */
    public final List<VpnListener> listeners = new ArrayList<>();
    /**
     * True from a LEVEL_CONNECTED until the next LEVEL_NOTCONNECTED, so a stop event is sent only
     * after a connection was seen; written under this object's monitor.
     */
    public boolean connected = false;
    public DeviceInfo networkMonitor;
    public RemoteConfig devicePolicy;
    public PermissionNotifier vpnSettings;
    public WssManager xndcController;
    public VpnPermission vpnPermission;

    /**
     * Only stores its collaborators. The ProtectionManager passed in serves for the XNDC running
     * check, its preferences, and stopping the tunnel.
     */
    public VpnHelper(SharedVarsCache sharedVarsCache,
                     ProtectionManager protectionManager,
                     SrpController srpController,
                     PendingEventsManager pendingEventsManager,
                     VpnPermission vpnPermissionManager,
                     DeviceInfo deviceInfo,
                     RemoteConfig remoteConfig,
                     PermissionNotifier vpnPermissionNotifier,
                     WssManager wssController) {
        AppContext.getContext();
        this.preferences = sharedVarsCache;
        this.protectionManager = protectionManager;
        this.srpManager = srpController;
        this.pendingEvents = pendingEventsManager;
        this.vpnPermission = vpnPermissionManager;
        this.networkMonitor = deviceInfo;
        this.devicePolicy = remoteConfig;
        this.vpnSettings = vpnPermissionNotifier;
        this.xndcController = wssController;
    }

    /**
     * Listener for VPN connection state changes.
     */
    public interface VpnListener {
        void onVpnConnected();
        void onVpnStopped();
    }

    /**
     * Connection levels passed to onVpnConnectionLevelChanged. stopProtection rebuilds one from
     * its stored name with valueOf, so a renamed constant would no longer parse from stored text.
     */
    public enum VpnLevel {
        LEVEL_CONNECTED,
        LEVEL_VPNPAUSED,
        LEVEL_CONNECTING_SERVER_REPLIED,
        LEVEL_WAITING_FOR_SERVER_REPLY,
        LEVEL_CONNECTING_NO_SERVER_REPLY_YET,
        LEVEL_NONETWORK,
        LEVEL_NOTCONNECTED,
        LEVEL_DISCONNECTING,
        LEVEL_START,
        LEVEL_AUTH_FAILED,
        LEVEL_WAITING_FOR_USER_INPUT,
        UNKNOWN_LEVEL
    }

    /**
     * Asks user for VPN permissions. Since VPN is started using {@code startActivityForResult(..)},
     * result will be delivered to the fragment's {@code onActivityResult(..)}.
     *
     * @param caller fragment on which {@code startActivityForResult(..)} will be called with the
     *               appropriate parameters and response code.
     */
    public void requestVpnPermission(Fragment caller) {
        VpnPermission.LOGGER.info("Asking user for VPN permissions via VPN dialog");
        Intent intent;
        try {
            // VpnService.prepare returns null when the app already holds VPN consent, and
            // otherwise the system consent intent. A NullPointerException is logged, together with
            // whether the context is null, and ends the request.
            intent = VpnService.prepare(vpnPermission.context);
        } catch (NullPointerException e) {
            VpnPermission.LOGGER.error("Error running VPNService prepare method, context is null?: {}, error: {}",
                    vpnPermission.context == null, e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            return;
        }

        // Both paths answer through the fragment with request code 70. With consent already held,
        // onActivityResult is called directly with RESULT_OK. Otherwise the level is set to
        // waiting for user input and then the consent dialog is launched.
        if (intent == null) {
            VpnPermission.LOGGER.info("We already have VPN permissions");
            caller.onActivityResult(70, Activity.RESULT_OK, null);
        } else {
            notifyUserInputRequired();
            try {
                caller.startActivityForResult(intent, 70);
            } catch (ActivityNotFoundException e) {
                VpnPermission.LOGGER.error("VPNService api not supported");
            }
        }
    }

    /**
     * Returns the current UTC timestamp
     * @return date with UTC timestamp
     */
    public final Date getUtcTimestamp() {
        Date currentDate = new Date();
        // Formats the current time in UTC to whole seconds and builds the returned Date from that
        // text with the Date(String) parser.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return new Date(format.format(currentDate));
    }

    /**
     * Get the {@link ProtectionStatus} of this device. The saved status is returned when
     * {@code forceCheck} is set or the user disabled protection or refused VPN; otherwise
     * the status is calculated.
     */
    public ProtectionStatus getProtectionStatus(boolean forceCheck, boolean updateNotification) {
        ProtectionStatus savedStatus = preferences.getProtectionStatus();

        // forceCheck returns the stored status unchanged. The two user-chosen states are also
        // returned as stored and are never replaced by a calculated one here.
        if (forceCheck || (savedStatus == ProtectionStatus.USER_DISABLED_PROTECTION || savedStatus == ProtectionStatus.USER_REFUSED_VPN)) {
            return savedStatus;
        }

        boolean compliancePolicyExists = srpManager.hasProtectionConfig(devicePolicy);
        boolean xindaEnabled = devicePolicy.isWebFilteringEnabled();

        ProtectionStatus status;
        // Examples: web filtering on with permission gives PROTECTION_ENABLED; no customer id and
        // no permission gives NO_VPN_PROFILE; a customer id but no permission gives NOT_SET.
        if ((isVpnEnabled() || compliancePolicyExists || xindaEnabled) && vpnPermission.hasVpnPermission()) {
            status = ProtectionStatus.PROTECTION_ENABLED;
        } else {
            if (!isVpnEnabled()) {
                status = ProtectionStatus.NO_VPN_PROFILE;
            } else {
                status = ProtectionStatus.NOT_SET;
            }
        }

        // A calculated status is stored, with an event, only when it differs from the saved one
        // and the caller asked for the update.
        if (!status.equals(savedStatus) && updateNotification) {
            setProtectionStatus(status, true);
        }

        return status;
    }

    public boolean isVpnEnabled() {
        // True when policy reports a customer id through either accessor.
        return devicePolicy.hasCustomerId() || devicePolicy.getCustomerId() != 0;
    }

    /**
     * Returns whether VPN permissions are currently available.
     * To do this, we ask the VPN code to see if we have permissions currently.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public boolean checkVpnPermission(boolean force) {
        // force makes VpnPermission call prepare now instead of waiting for the check interval.
        return vpnPermission.updateVpnPermission(force);
    }

    /**
     * Returns if VPN protection is active or not.
     * @return {@code true} if VPN Protection is active
     */
    public synchronized boolean isProtectionActive() {
        // Active means XNDC is running. When it is not, the stored connection level is reset to
        // LEVEL_NOTCONNECTED as a side effect of this query.
        if (protectionManager.isXndcActive(false)) {
            return true;
        }

        protectionManager.preferences.setVpnConnectionStatus(VpnLevel.LEVEL_NOTCONNECTED);
        return false;
    }

    /* Notify the user that action is required with VPN. */
    public void notifyUserInputRequired() {
        // LEVEL_WAITING_FOR_USER_INPUT is one of the levels that onVpnConnectionLevelChanged
        // stores and then returns on, so this records the level and sends no event.
        onVpnConnectionLevelChanged("USER_VPN_PERMISSION", "", VpnLevel.LEVEL_WAITING_FOR_USER_INPUT);
    }

    /**
     * Sends a protection status changed event
     * @param protectionStatus the current protection status
     */
    public void sendProtectionStatusEvent(ProtectionStatus protectionStatus) {
        // status is YES for PROTECTION_ENABLED, NOT_SET for that state, and NO otherwise.
        // current_state is the enum ordinal, so USER_REFUSED_VPN sends NO and 2.
        boolean enabled = protectionStatus == ProtectionStatus.PROTECTION_ENABLED;
        String enabledText = enabled ? "YES" : "NO";
        if (protectionStatus == ProtectionStatus.NOT_SET) {
            enabledText = protectionStatus.name();
        }

        HashMap<String,Serializable> dataMap = new LinkedHashMap<String, Serializable>();
        dataMap.put("type", "PROTECTION_STATUS_EVENT");
        dataMap.put("status", enabledText);
        dataMap.put("current_state", protectionStatus.ordinal());
        dataMap.put("current_state_description", protectionStatus.name());
        dataMap.put("timestamp", System.currentTimeMillis());

        if (devicePolicy.hasCustomerId()) {
            dataMap.put("wss_event", "true");
        } else {
            dataMap.put("wss_event", "false");
        }

        this.pendingEvents.addEvent(new PendingEvent(dataMap));
    }

    /**
     * Sends a protection activation started event.
     *
     * @param success {@code false} if an error is to be reported
     * @param level current level
     * @param levelDesc current level description
     * @param reason reason
     */
    public void sendProtectionStartEvent(boolean success, VpnLevel level, String levelDesc, String reason) {
        // The start time is stored so that sendProtectionStopEvent can report start and end times
        // for the session.
        Date currentDate = getUtcTimestamp();
        synchronized (preferences) {
            preferences.putDate("last_vpn_protection_start_time", currentDate);
        }

        DeviceInfo.NetworkDetails currentNetwork = networkMonitor.getActiveNetwork(false);
        HashMap<String, Serializable> dataMap = pendingEvents.buildEventMap("PROTECTION_ACTIVATION_EVENT");
        pendingEvents.putNetworkInfo(currentNetwork, dataMap);
        // On failure the error field joins description and reason; description AUTH with reason
        // bad gives "AUTH: bad".
        if (!success) {
            dataMap.put("error", String.format("%s: %s", levelDesc, reason));
        }
        dataMap.put("protection_start_time", currentDate);
        dataMap.put("state", level.ordinal());
        dataMap.put("state_description", levelDesc);

        pendingEvents.addEvent(new PendingEvent(dataMap));
    }

    /**
     * Sends a protection activation stopped event.
     *
     * @param level current level
     * @param stateDesc current level description
     */
    public void sendProtectionStopEvent(VpnLevel level, String stateDesc) {
        DeviceInfo.NetworkDetails revolvedNetwork = networkMonitor.getActiveNetwork(false);
        // The event's main network is the last saved VPN network, falling back to a description of
        // the current network. The network active now goes into a nested resolved_network map.
        DeviceInfo.NetworkDetails originalNetwork = preferences.getLastVpnNetwork();
        if (originalNetwork == null) {
            originalNetwork = networkMonitor.networkInfoProvider.get().describeNetwork(null, true, true); // network is not known yet, fallback to current network
        }

        HashMap<String, Serializable> dataMap = pendingEvents.buildEventMap("PROTECTION_DEACTIVATION_EVENT");
        pendingEvents.putNetworkInfo(originalNetwork, dataMap);
        dataMap.put("state", level.ordinal());
        dataMap.put("state_description", stateDesc);

        LinkedHashMap<String, Serializable> resovledNetworkMap = new LinkedHashMap<>();
        pendingEvents.putNetworkInfo(revolvedNetwork, resovledNetworkMap);
        dataMap.put("resolved_network", resovledNetworkMap);

        Date vpnStartTime;
        synchronized (preferences) {
            vpnStartTime = preferences.getDate("last_vpn_protection_start_time");
        }
        // Start and end times are added only when a start time was ever stored.
        if (vpnStartTime != null) {
            dataMap.put("protection_start_time", vpnStartTime);
            dataMap.put("protection_end_time", getUtcTimestamp());
        }

        pendingEvents.addEvent(new PendingEvent(dataMap));
    }

    /**
     * Stores a changed protection status and reports it, then stops the VPN tunnel
     * if protection is active but no longer enabled.
     */
    public void setProtectionStatus(ProtectionStatus newProtectionStatus, boolean showEvent) {
        boolean protectionEnabled = (newProtectionStatus == ProtectionStatus.PROTECTION_ENABLED);

        // The compare and the write happen under this object's monitor, so two concurrent callers
        // cannot both see the same change. The status is stored as its ordinal, so stored values
        // depend on the order of the ProtectionStatus constants.
        synchronized(this) {
            boolean protectionStatusChanged = preferences.getProtectionStatus() != newProtectionStatus;
            if (protectionStatusChanged) {
                synchronized (preferences) {
                    preferences.putInt2("protection_status", newProtectionStatus.ordinal());
                }

                // Without showEvent, an event is sent only for PROTECTION_ENABLED,
                // USER_DISABLED_PROTECTION and USER_REFUSED_VPN.
                if (showEvent || (newProtectionStatus != ProtectionStatus.NOT_SET && newProtectionStatus != ProtectionStatus.INCOMPATIBLE_OS_VERSION && newProtectionStatus != ProtectionStatus.NO_VPN_PROFILE)) {
                    sendProtectionStatusEvent(newProtectionStatus);
                }
            }
        }

        // Runs outside the lock; ProtectionManager.stopProtection decides whether the tunnel
        // actually stops.
        if (isProtectionActive() && !protectionEnabled) { // if turned off - need to turn off VPN
            protectionManager.stopProtection(ProtectionManager.ProtectionType.VpnTunnel, "VpnHelper - protection disabled");
        }
    }

    /**
     * A calculated NOT_SET only arises when a customer id exists but permission is missing.
     * Permission is checked again before the status is reset to NOT_SET with an event and the
     * notifier is asked to request permission.
     */
    public final void checkForgottenVpn() {
        // If the app was ever enabled, and the status is back to "not set", then the user must have
        // forgotten the VPN.
        if (preferences.getProtectionStatus() != ProtectionStatus.NOT_SET && getProtectionStatus(false, false) == ProtectionStatus.NOT_SET) {
            LOGGER.trace("VPN was forgotten, asking for VPN permissions.");
            if (!vpnPermission.hasVpnPermission()) {
                setProtectionStatus(ProtectionStatus.NOT_SET, true);
                vpnSettings.requestVpnPermission();
            } else {
                LOGGER.trace("Not needed, not popping notification.");
            }
        }
    }

    /**
     * Starts VPN protection if it is enabled, configured, not yet active and compliance SRP is off.
     */
    public void startProtection() {
        // With forceCheck set, this is the stored status rather than a fresh calculation.
        ProtectionStatus protectionStatus = getProtectionStatus(true, true);

        LOGGER.info("startProtection, protectionStatus: {}", protectionStatus);
        if (!ProtectionStatus.PROTECTION_ENABLED.equals(protectionStatus)) {
            LOGGER.warn("startProtection: protection is not enabled ({}).", getProtectionStatus(true, true));
            return;
        }

        if (!isVpnEnabled()) {
            LOGGER.error("Can't start vpn, no configuration available.");
            return;
        }

        // The guards run in this order: an XNDC that is already running, or an active compliance
        // SRP, each stop the start here.
        if (isProtectionActive()) {
            LOGGER.info("startProtection: protection is already active.");
            return;
        }

        if (srpManager.isModeActive(SrpMode.Compliance)) {
            LOGGER.info("startProtection: SRP is on, cant run protection");
            return;
        }

        synchronized(this) {
            DeviceInfo.NetworkDetails details = networkMonitor.getActiveNetwork();

            // An activation-requested event carrying the active network is handed to
            // PendingEventsManager before XNDC is started.
            HashMap<String, Serializable> dataMap = pendingEvents.buildEventMap("PROTECTION_ACTIVATION_REQUESTED_EVENT");
            pendingEvents.putNetworkInfo(details, dataMap);

            pendingEvents.addEvent(new PendingEvent(dataMap));
            xndcController.startXndc(true);

            // The network saved here is the one onVpnConnectionLevelChanged compares with on
            // LEVEL_CONNECTED.
            DeviceInfo.NetworkDetails lastKnownNetwork = networkMonitor.getActiveNetwork();
            synchronized (preferences) {
                preferences.putObject("last_vpn_network", lastKnownNetwork);
            }
        }
    }

    /**
     * Called when we should stop the current Vpn.
     */
    public void stopProtection() {
        LOGGER.info("stopping protection");
        synchronized (this) {
            // When protection is not active, the last stored level name, or UNKNOWN_LEVEL if none
            // is stored, is only logged.
            if (!isProtectionActive()) {
                VpnLevel lastLevel;
                synchronized (preferences) {
                    String lastState = preferences.getStringOrNull("vpn_connection_status");
                    if (lastState == null) {
                        lastLevel = VpnLevel.UNKNOWN_LEVEL;
                    } else {
                        lastLevel = VpnLevel.valueOf(lastState);
                    }
                }
                LOGGER.error("Unable to stop VPN, is not active ({})", lastLevel);
                return;
            }

            // With web filtering on, startXndc is called with false, the flag startProtection sets
            // to true; otherwise disableVpn is called.
            if (devicePolicy.isWebFilteringEnabled()) {
                xndcController.startXndc(false);
            } else {
                xndcController.disableVpn();
            }
        }
    }

    /**
     * Records a new VPN connection level, sends protection events and notifies the listeners.
     */
    public void onVpnConnectionLevelChanged(String stateDescription, String reason, VpnLevel state) {
        LOGGER.trace("new vpn connection level: {} ({}), {}", state, stateDescription, reason);

        // The level is stored before any early return, so transient levels are recorded too.
        preferences.setVpnConnectionStatus(state);

        boolean error = true;
        // Connecting, start, no-network and waiting-for-input levels return here with no event.
        // CONNECTED and NOTCONNECTED are not errors. Paused, disconnecting, auth failure and
        // unknown levels fall through as errors and produce a failed start event.
        switch (state) {
            case LEVEL_CONNECTING_SERVER_REPLIED:
            case LEVEL_WAITING_FOR_SERVER_REPLY:
            case LEVEL_CONNECTING_NO_SERVER_REPLY_YET:
            case LEVEL_NONETWORK:
            case LEVEL_START:
            case LEVEL_WAITING_FOR_USER_INPUT:
                return;
            case LEVEL_CONNECTED:
            case LEVEL_NOTCONNECTED:
                error = false;
                break;
            default:
                break;
        }

        // A stop event is sent only if a connection was seen first. The flag is then cleared and
        // checkForgottenVpn runs before the listeners hear onVpnStopped.
        if (state == VpnLevel.LEVEL_NOTCONNECTED) {
            synchronized(this) {
                if (connected) {
                    sendProtectionStopEvent(state, stateDescription);
                }
                connected = false;
                checkForgottenVpn();
            }

            for (VpnListener listener : listeners) {
                listener.onVpnStopped();
            }
        } else {
            DeviceInfo.NetworkDetails currentNetwork = networkMonitor.getActiveNetwork(false);

            if (state == VpnLevel.LEVEL_CONNECTED) {
                synchronized(this) {
                    connected = true;
                }

                // If the active network differs from the one startProtection saved, the tunnel is
                // stopped, and neither the listeners nor a start event are notified.
                DeviceInfo.NetworkDetails lastKnownNetwork = preferences.getLastVpnNetwork();
                if (!currentNetwork.equals(lastKnownNetwork)) {
                    protectionManager.stopProtection(ProtectionManager.ProtectionType.VpnTunnel, "VpnHelper - incorrect network");
                    return;
                }

                for (VpnListener listener : listeners) {
                    listener.onVpnConnected();
                }
            }

            // Reached for CONNECTED on the saved network and for the error levels.
            sendProtectionStartEvent(!error, state, stateDescription, reason);
        }
    }
}
