/*
 * Decides which single protection mode runs (compliance SRP, apps SRP, VPN tunnel or XNDC) and
 * switches between them when a start or stop is requested. getCurrentProtection works out the
 * running mode on each call from SrpController, WssManager and VpnHelper; nothing here stores it.
 * startProtection and stopProtection branch on that mode, the remote policy, blocked apps and the
 * last recorded network threat. The actual starting and stopping goes through dispatchStart,
 * dispatchStop and startSrp. VpnHelper is reached through a dagger Lazy and calls back into this
 * class, so the two depend on each other.
 */
package app.protection;

import dagger.Lazy;
import android.os.AsyncTask;

import com.galrovio.galrovio.alerts_management.alerts.base.Alert;
import com.lanretro.starmobile.xndc.manager.XNDCManager;
import com.lanretro.starmobile.xndc.manager.XNDCTrafficRedirectorConfiguration;
import com.lanretro.starmobile.xndc.rule.XNDCServer;

import app.compliance.ComplianceManager;
import app.config.RemoteConfig;
import app.detection.SessionStore;
import app.detection.SharedVarsCache;
import app.detection.download.DeviceInfo;
import app.srp.SrpController;
import app.srp.SrpMode;
import app.wss.WssManager;

import java.util.Iterator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class manages the current protection state, and starts/stops SRP / VPN tunnel / XNDC according to any protection change request.
 */
public class ProtectionManager {

    /**
     * Types of protection
     */
    public enum ProtectionType {
        VpnTunnel,
        ComplianceSrp,
        AppsSrp,
        XNDC,
        /**
         * None is what getCurrentProtection returns when no mode is detected; startProtection
         * never allows it and stopProtection returns at once for it.
         */
        None
    }

    public SrpController srpManager;
    public RemoteConfig devicePolicy;
    public final SharedVarsCache preferences;
    /**
     * Lazy, so the VpnHelper, whose constructor itself takes a ProtectionManager, is only obtained
     * when getVpnHelper first asks for it.
     */
    public final Lazy<VpnHelper> vpnHelperProvider;
    public ComplianceManager complianceChecker;
    public DeviceInfo networkMonitor;
    public WssManager xndcController;
    public SessionStore vpnStatusStore;
    public static final Logger LOGGER = LoggerFactory.getLogger(ProtectionManager.class);

    public ProtectionManager(SharedVarsCache sharedVarsCache,
                             Lazy<VpnHelper> vpnHelperProvider,
                             SrpController srpController,
                             WssManager wssController,
                             DeviceInfo deviceInfo,
                             ComplianceManager complianceManager,
                             RemoteConfig remoteConfig,
                             SessionStore sessionStore) {
        preferences = sharedVarsCache;
        this.vpnHelperProvider = vpnHelperProvider;
        this.srpManager = srpController;
        this.xndcController = wssController;
        this.networkMonitor = deviceInfo;
        this.complianceChecker = complianceManager;
        this.devicePolicy = remoteConfig;
        this.vpnStatusStore = sessionStore;
    }

    /**
     * AsyncTask that stops VPN
     */
    public static class StopVpnTask extends AsyncTask<Void, Void, Void> {
        public VpnHelper vpnHelper;
        public StopVpnTask(VpnHelper vpnHelper) {
            this.vpnHelper = vpnHelper;
        }

        @Override
        public Void doInBackground(Void... args) {
            // Runs on the AsyncTask background thread; startSrp only hands this task to
            // SrpController and does not execute it itself.
            vpnHelper.stopProtection();
            return null;
        }
    }

    /**
     * Returns the currently active protection mode.
     * @return currently active protection
     */
    public final ProtectionType getCurrentProtection() {
        // SRP takes priority: when SrpController reports a mode other than Off, only Compliance
        // and Apps map to a type, and any other mode falls through to None without XNDC or the
        // tunnel being looked at.
        SrpMode srpMode = srpManager.getMode();
        if (srpMode != null && srpMode != SrpMode.Off) {
            if (srpMode == SrpMode.Compliance) {
                return ProtectionType.ComplianceSrp;
            } else if (srpMode == SrpMode.Apps) {
                return ProtectionType.AppsSrp;
            }
        } else {
            // getVpnHelper().isProtectionActive() is true exactly when XNDC is running, and when
            // false it also writes LEVEL_NOTCONNECTED to preferences, so this query has that side
            // effect. XNDC is reported when the controller is started but not running, and
            // VpnTunnel when it is running.
            if (xndcController.isStarted() && !getVpnHelper().isProtectionActive()) {
                return ProtectionType.XNDC;
            } else if (getVpnHelper().isProtectionActive()) {
                return ProtectionType.VpnTunnel;
            }
        }

        return ProtectionType.None;
    }

    public final VpnHelper getVpnHelper() {
        return vpnHelperProvider.get();
    }

    /**
     * Checks if a VPN threat of the current network was found.
     * @return true if a VPN threat is found for the current network
     */
    public final boolean isVpnNetworkMatched() {
        // True only when a saved threat record exists, is for a network equal to the active one,
        // and holds at least one threat; a null on either side gives false.
        DeviceInfo.NetworkDetails currentNetwork = networkMonitor.getActiveNetwork();
        SharedVarsCache.NetworkThreats lastKnownThreat = preferences.getLastNetworkThreats();
        return (lastKnownThreat != null && currentNetwork != null && currentNetwork.equals(lastKnownThreat.network) && !lastKnownThreat.threats.isEmpty());
    }

    /**
     * Returns whether XNDC is running; with web filtering enabled it must also be
     * registered to the WSS server of the current customer id.
     */
    public boolean isXndcActive(boolean checkWssServer) {
        // Without the WSS server check, running is enough and the WSS registration is not checked.
        if (!checkWssServer) {
            return xndcController.isXndcRunning();
        } else {
            // With the check requested, a zero customer id in policy or a stopped XNDC fails at
            // once; if web filtering is off, running with a customer id is enough.
            if (devicePolicy.getCustomerId() == 0 || !xndcController.isXndcRunning()) {
                return false;
            }

            if (!devicePolicy.isWebFilteringEnabled()) {
                return true;
            }

            // The id is read from the controller's own RemoteConfig and compared, as decimal text,
            // with each WSS server's info. For customer id 1234 a server whose info is "1234" must
            // be present. A zero id or a null XNDCManager leaves the result false.
            int customerId = xndcController.remoteConfig.getCustomerId();
            boolean registeredToWssServer = false;
            if (customerId != 0) {
                XNDCTrafficRedirectorConfiguration configuration = XNDCTrafficRedirectorConfiguration.createEmptyConfiguration();
                XNDCManager xndcManager = xndcController.xndcManager;
                if (xndcManager != null) {
                    xndcManager.getTrafficRedirectorConfiguration(configuration);
                    Iterator<XNDCServer> iterator = configuration.getWssServers().iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().getInfo().equals(String.valueOf(customerId))) {
                            registeredToWssServer = true;
                            break;
                        }
                    }
                }
            }
            return registeredToWssServer;
        }
    }

    /**
     * Starts apps SRP if there are blocked apps and web filtering is disabled, stops it otherwise.
     */
    public void updateProtection(String caller) {
        ProtectionType apps = ProtectionType.AppsSrp;
        // The decision and the call happen under this manager's monitor, so two updateProtection
        // calls cannot interleave; direct callers of startProtection or stopProtection do not take
        // this lock.
        synchronized (this) {
            if (srpManager.hasBlockedApps() && !devicePolicy.isWebFilteringEnabled()) {
                startProtection(apps, caller);
            } else {
                stopProtection(apps, caller);
            }
        }
    }

    /**
     * Start the specified protection type, according to current protection
     */
    public void startProtection(ProtectionType requestedProtection, String caller) {
        ProtectionType apps = ProtectionType.AppsSrp;
        ProtectionType none = ProtectionType.None;
        ProtectionType xndc = ProtectionType.XNDC;
        ProtectionType compliance = ProtectionType.ComplianceSrp;
        ProtectionType vpn = ProtectionType.VpnTunnel;

        boolean allowed = false;
        // Remote policy is checked first, and each type needs its own setting. None, or any type
        // the policy disallows, is logged and ignored before the current mode is even read.
        if (requestedProtection != none) {
            switch (requestedProtection) {
                case VpnTunnel:
                    allowed = devicePolicy.getVpnConfiguration() != null;
                    break;
                case ComplianceSrp:
                    allowed = devicePolicy.isSelectiveResourcesBlock();
                    break;
                case AppsSrp:
                    allowed = devicePolicy.isBlockAppsBeforeAnalysis() || devicePolicy.getBlockAppsMinimumSeverity() != Alert.Severity.none;
                    break;
                case XNDC:
                    allowed = devicePolicy.isWebFilteringEnabled() || devicePolicy.hasCustomerId();
                    break;
            }
        }
        if (!allowed) {
            LOGGER.info("Disallowed protection type {}, ignoring", requestedProtection);
            return;
        }

        ProtectionType current = getCurrentProtection();
        LOGGER.info("Starting protection {}, current protection: {}, caller: {}", requestedProtection, current, caller);

        // Compliance SRP is started over apps SRP or over nothing running, but not over XNDC or
        // the VPN tunnel; those cases go on to the checks below.
        if (requestedProtection == compliance && current != xndc && current != vpn) {
            LOGGER.info("ProtectionManager - starting compliance SRP");
            dispatchStart(compliance, caller);
            return;
        }

        // Requesting the mode that is already running dispatches it again, so startProtection also
        // refreshes the active mode.
        if (current == none || current == requestedProtection) {
            LOGGER.info("No protection is running / current protection is updated: {}", requestedProtection);
            dispatchStart(requestedProtection, caller);
            return;
         }

        // A running compliance SRP is never replaced by another requested mode here.
        if (current == compliance) {
            LOGGER.info("ProtectionManager - compliance SRP is already running, doing nothing");
            return;
        }

        boolean hasBlockedApps = srpManager.hasBlockedApps();
        boolean isVpnNetworkMatched = isVpnNetworkMatched();
        boolean isXndcActive = devicePolicy.isWebFilteringEnabled();

        // When a network threat is on record and XNDC runs without a customer id in policy, a
        // tunnel request starts the tunnel directly through VpnHelper.
        if (isVpnNetworkMatched && requestedProtection == vpn && (current == xndc && !devicePolicy.hasCustomerId())) {
            LOGGER.info("ProtectionManager starting VPN Tunnel with web filtering");
            getVpnHelper().startProtection();
            return;
        }

        // Apps SRP and the VPN tunnel are not run side by side. When one is running or needed
        // (blocked apps, or a threatened network) and the other is requested, compliance SRP is
        // started instead. Example: apps SRP is running and the tunnel is requested with a VPN
        // configuration in policy, which gives compliance SRP.
        if ((((current == vpn || isVpnNetworkMatched) && requestedProtection == apps) ||
                ((current == apps || hasBlockedApps) && requestedProtection == vpn))) {
            LOGGER.info("ProtectionManager - apps SRP and VPN tunnel combination -> starting compliance SRP");
            startSrp(SrpMode.Compliance, caller);
        }

        if (current == xndc && requestedProtection == xndc && isXndcActive) {
            xndcController.startXndc(false);
        }
    }

    /**
     * Maps a type to the call that starts it; None does nothing.
     */
    public final void dispatchStart(ProtectionType protection, String caller) {
        switch (protection) {
            case VpnTunnel:
                getVpnHelper().startProtection();
                break;
            case ComplianceSrp:
                startSrp(SrpMode.Compliance, caller);
                break;
            case AppsSrp:
                startSrp(SrpMode.Apps, caller);
                break;
            case XNDC:
                xndcController.startXndc(false);
                break;
        }
    }

    /**
     * Builds a stop task for the current VpnHelper and tells SrpController whether the tunnel is
     * active now; the SRP start runs while holding the SrpController monitor.
     */
    public final void startSrp(SrpMode srpMode, String caller) {
        StopVpnTask task = new StopVpnTask(getVpnHelper());
        boolean stopVpn = getVpnHelper().isProtectionActive();
        synchronized (srpManager) {
            srpManager.startSrp(srpMode, caller, false, stopVpn, task);
        }
    }

    /**
     * Stop the specified protection type, according to current protection
     */
    public void stopProtection(ProtectionType requestedProtection, String caller) {
        ProtectionType compliance = ProtectionType.ComplianceSrp;
        ProtectionType vpn = ProtectionType.VpnTunnel;
        ProtectionType current = getCurrentProtection();
        LOGGER.info("Stopping protection {}, current protection: {}, caller: {}", requestedProtection, current, caller);

        // A None request is ignored, and nothing is done when no mode is running.
        if (requestedProtection == ProtectionType.None) {
            return;
        }

        if (current == ProtectionType.None) {
            LOGGER.info("No protection is currently running");
            return;
        }

        boolean hasBlockedApps = srpManager.hasBlockedApps();
        boolean isVpnNetworkMatched = isVpnNetworkMatched();
        // WSS counts as active when web filtering is on or policy has a customer id.
        boolean isWssActive = devicePolicy.isWebFilteringEnabled() || devicePolicy.hasCustomerId();

        // A tunnel stop request also counts as matching when XNDC is the running mode and policy
        // holds a non-zero customer id.
        if (current == requestedProtection || (current == ProtectionType.XNDC && requestedProtection == vpn && devicePolicy.getCustomerId() != 0)) {
            if (requestedProtection != compliance) {
                // With WSS active, the tunnel is kept while the current network has a recorded
                // threat; otherwise it is stopped straight through VpnHelper rather than
                // dispatchStop.
                if (requestedProtection == vpn && isWssActive) {
                    if (isVpnNetworkMatched) {
                        LOGGER.info("Don't stop VPN tunnel if under network threat and XNDC enabled");
                        return;
                    } else {
                        LOGGER.info("Stop VPN tunnel if not under network threat and XNDC enabled");
                        getVpnHelper().stopProtection();
                        return;
                    }
                }

                LOGGER.info("ProtectionManager - stopping protection {}", requestedProtection);
                dispatchStop(requestedProtection, caller);
                return;
            }

            // Compliance SRP stays while both blocked apps and a network threat need it.
            if (hasBlockedApps && isVpnNetworkMatched) {
                LOGGER.info("Skip stopping compliance SRP - as apps SRP and VPN tunnel are required");
                return;
            }
        }

        // Reached for a request that does not match the running mode, or for stopping compliance
        // SRP. Compliance SRP is kept while the device is noncompliant. Once the device is
        // compliant, it is replaced by whichever of apps SRP or the tunnel is still needed, or
        // simply stopped if neither is. Example: a compliant device with blocked apps and no
        // network threat has compliance SRP stopped and apps SRP started.
        if (current != requestedProtection) {
            LOGGER.info("ProtectionManager - trying to stop {} when {} is running, doing nothing", requestedProtection, current);
        } else if (!complianceChecker.isCompliant()) {
            LOGGER.info("ProtectionManager - not stopping compliance SRP as device is noncompliant");
        } else if (hasBlockedApps && isVpnNetworkMatched) {
            LOGGER.info("ProtectionManager - apps SRP and tunnel combination, do nothing");
        } else if (!hasBlockedApps && !isVpnNetworkMatched) {
            LOGGER.info("ProtectionManager - apps SRP and tunnel not required anymore, stop compliance SRP");
            srpManager.stopSrp(SrpMode.Compliance, caller);
        } else if (hasBlockedApps) {
            LOGGER.info("ProtectionManager - starting apps SRP");
            dispatchStop(compliance, caller);
            startSrp(SrpMode.Apps, caller);
        } else {
            LOGGER.info("ProtectionManager - starting VPN tunnel");
            dispatchStop(compliance, caller);
            getVpnHelper().startProtection();
        }
    }

    /**
     * XNDC is stopped through WssManager.disableVpn; None does nothing.
     */
    public final void dispatchStop(ProtectionType protection, String caller) {
        switch (protection) {
            case VpnTunnel:
                getVpnHelper().stopProtection();
                break;
            case ComplianceSrp:
                srpManager.stopSrp(SrpMode.Compliance, caller);
                break;
            case AppsSrp:
                srpManager.stopSrp(SrpMode.Apps, caller);
                break;
            case XNDC:
                xndcController.disableVpn();
                break;
        }
    }
}
