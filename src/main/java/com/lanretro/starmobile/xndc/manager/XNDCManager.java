/*
 * Coordinates which of the apps embedding this library runs the XNDC VPN service, and stores this
 * app's filtering policy. Each instance announces itself with a VPN_INFO broadcast (version,
 * Started/Stopped, StartFailed) and collects every announcement, its own included, through
 * stateReceiver into vpnInfoByPackage. broadcastAndScheduleCheck sends that announcement and posts
 * a VpnStateTask, which runs the election half a second later. infoSent lets only one broadcast
 * and task be pending until that task clears it. The config getters and setters convert between
 * configuration objects and rule rows in ConfigStore, keyed by hostAppId and by rule source.
 */
package com.lanretro.starmobile.xndc.manager;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.net.VpnService;
import android.os.Build;
import android.os.Handler;

import com.lanretro.starmobile.xndc.XNDCConfigKey;
import com.lanretro.starmobile.xndc.rule.XNDCRule;
import com.lanretro.starmobile.xndc.rule.XNDCRuleAction;
import com.lanretro.starmobile.xndc.rule.XNDCRuleSource;
import com.lanretro.starmobile.xndc.rule.XNDCRuleType;
import com.lanretro.starmobile.xndc.rule.XNDCServer;
import com.lanretro.starmobile.xndc.rule.XNDCWebFilterCategory;
import com.lanretro.starmobile.xndc.rule.XNDCWebFilterDomain;
import com.lanretro.starmobile.xndc.rule.XNDCWebFilterIPRange;
import com.lanretro.starmobile.xndc.rule.XNDCWebFilterOverride;
import com.lanretro.starmobile.xndc.rule.XNDCWebFilterPort;
import com.lanretro.starmobile.xndc.rule.XNDCWebFilterSignature;
import com.lanretro.starmobile.xndc.service.XNDCService;
import com.lanretro.starmobile.xndc.utils.CommonUtils;

import app.rules.ConfigStore;
import app.rules.ConnectivityReceiver;
import app.rules.NetworkChangeCallback;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Manages the XNDC VPN service.
 * Only one XNDC VPN service is elected among all the apps hosting the XNDC library.
 * This class supports:
 * - enabling/disabling the local XNDC VPN service and storing its enabled/disabled state.
 * - setting/getting the policy (config).
 * - broadcasting info to start/stop/reload the VPN service.
 * - a delayed task that elects the VPN app.
 * - BroadcastReceivers that receive the XNDC service status.
 */
public class XNDCManager {

    /**
     * Sent as vpnVersion in this app's VPN_INFO broadcasts, where other hosts compare it during
     * their elections.
     */
    static final String VERSION = "2.3.0.48";

    /**
     * All reads and writes go through this store, keyed by hostAppId, so each host app keeps its
     * own policy.
     */
    public ConfigStore configStore;
    /**
     * Replaced by enableVPN and set to null by mActivityObserver on ON_DESTROY; disableVPN,
     * reloadVPN, setVPN and the election's permission request all read this field.
     */
    public Context context;
    /**
     * Application context, used for receiver registration and for the rechecks that stateReceiver
     * triggers, so those do not depend on the host Activity.
     */
    public Context appContext;
    /**
     * Set once by createXNDCManager; no code here clears it.
     */
    public static XNDCManager sharedInstance = null;

    // Request code used when asking the user for VPN permission.
    public static final int VPN_ACCESS_GRANT_REQUEST_CODE = 4097;

    // Package name of this host app
    public String hostAppId;
    // Version reported in the VPN_INFO broadcasts of this host app.
    public String vpnVersion;

    // Running VPN app, as last reported by a VPN_STATE broadcast.
    public String globalRunningVpnApp;
    public String globalRunningVpnVersion;
    public String globalRunningVpnStatus;

    // Whether any known package reports its VPN as started.
    public volatile boolean globalVpnStarted;

    // Elected VPN app: newest version, ties broken by package name. Entries whose start failed are skipped.
    public String electedPackage;
    public String electedVersion;
    /**
     * Sent as the StartFailed extra; set when VPN permission is missing or the elected package
     * reports a revocation, and cleared by onVPNAccessGrant and at the start of each election.
     */
    public Boolean startFailed;

    // Track Local VPN state, set for enableVPN()&disableVPN() call, & restored from config store at construction.
    public volatile boolean localOn;
    /**
     * True from a VPN_INFO broadcast until the next VpnStateTask run; while it is true,
     * broadcastAndScheduleCheck returns at once.
     */
    public volatile boolean infoSent;

    // Maps each package name to {version, status, startFailed}.
    public Map<String, String[]> vpnInfoByPackage;

    /**
     * The constructor sets either networkCallback or connectivityReceiver, depending on the API
     * level, and never both.
     */
    public ConnectivityManager.NetworkCallback networkCallback;
    public BroadcastReceiver connectivityReceiver;

    // Intent actions
    private static final String INTENT_VPN_INFO = "com.lanretro.starmobile.xndc.VPN_INFO";
    private static final String INTENT_VPN_STATE = "com.lanretro.starmobile.xndc.XNDCService.VPN_STATE";
    private static final String INTENT_MOBCONFIG_COMPLETE = "com.lanretro.starmobile.xndc.MOBCONFIG_COMPLETE";
    /**
     * Platform action; its intents carry the removed package as "package:" URI data rather than as
     * an extra.
     */
    private static final String INTENT_PACKAGE_REMOVED = "android.intent.action.PACKAGE_REMOVED";

    // Listens for VPN info, VPN state and config-complete broadcasts of the XNDC library instances.
    public BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action == null) {
                return; // ignore
            }

            // The sender's package name is the key of vpnInfoByPackage; if the extra is absent,
            // the key is null.
            String pkgName = intent.getStringExtra("PackageName");

            if (action.equals(INTENT_VPN_INFO)) {
                String version = intent.getStringExtra("Version");
                String status = intent.getStringExtra("Status");
                String failed = intent.getStringExtra("StartFailed");
                {
                    // Each VPN_INFO replaces the package's earlier entry, so only its latest
                    // version, status and StartFailed take part in the election.
                    if (vpnInfoByPackage.containsKey(pkgName)) {
                        vpnInfoByPackage.remove(pkgName);
                    }
                    // The index order {version, status, failed} is what VpnStateTask reads as [0],
                    // [1] and [2].
                    vpnInfoByPackage.put(pkgName, new String[] {version, status, failed});
                }
                // An incoming announcement triggers this app's own announcement and election,
                // unless one is already pending.
                broadcastAndScheduleCheck(appContext);
            } else if (action.equals(INTENT_VPN_STATE)) {
                String version = intent.getStringExtra("Version");
                String status = intent.getStringExtra("Status");
                boolean isRevoked = intent.getBooleanExtra("IsRevoked", false);
                // The running-app fields are updated for every VPN_STATE, even when no recheck
                // follows.
                globalRunningVpnVersion = version;
                globalRunningVpnStatus = status;
                globalRunningVpnApp = pkgName;
                // Only a revocation from the currently elected package sets this app's startFailed
                // and reruns the election; every other VPN_STATE stops here.
                if (isRevoked && pkgName.equals(electedPackage)) {
                    startFailed = true;
                } else {
                    return;
                }
                broadcastAndScheduleCheck(appContext);
            } else if (action.equals(INTENT_MOBCONFIG_COMPLETE)) {
                // The local service is reloaded only when three things hold: this app was last
                // reported as running, some package reports Started, and the sender's own entry is
                // Started.
                if (globalRunningVpnApp.equals(hostAppId)) {
                    if (globalVpnStarted) {
                        String[] info;

                        {
                            info = vpnInfoByPackage.get(pkgName);
                        }

                        if (info != null && info[1].equals("Started")) {
                            reloadVpnService(context);
                        }
                    }
                }
            }
        }
    };

    // Drops removed packages from the election and re-runs it.
    public BroadcastReceiver packageRemovedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message = "Received " + intent;
            String action = intent.getAction();

            if (action == null) {
                return; // ignore it
            }

            // The scheme-specific part of a "package:" URI is the package name itself.
            if (action.equals(INTENT_PACKAGE_REMOVED) && intent.getData() != null) {
                String pkgName = intent.getData().getSchemeSpecificPart();
                // Removing an app that never sent VPN_INFO changes nothing and triggers no
                // election.
                if (vpnInfoByPackage.containsKey(pkgName)) {
                    vpnInfoByPackage.remove(pkgName);
                    broadcastAndScheduleCheck(context);
                }
            }
        }
    };

    /**
     * Observes the host Activity lifecycle.
     * Clears the stored Context when the host Activity is destroyed.
     */
    public LifecycleObserver mActivityObserver = new LifecycleObserver() {
        @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
        public void any() {
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        public void create() {
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        public void start() {
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public void resume() {
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        public void pause() {
        }


        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        public void stop() {
        }

        // After this, calls that use the stored context get null until enableVPN stores a new one.
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void destroy() {
            context = null;
        }
    };

    /**
     * Initializes the state, restores the local VPN flag from the config store
     * and registers for the Android intents.
     * @param context the host context
     */
    public XNDCManager(Context context) {
        this.context = context;
        // Receivers and the network callback are registered on the application context, not on the
        // passed context.
        this.appContext = context.getApplicationContext();
        this.configStore = ConfigStore.getInstance(appContext);
        this.hostAppId = CommonUtils.getHostAppId(appContext);
        this.vpnVersion = VERSION;
        this.globalRunningVpnApp = "";
        this.globalRunningVpnVersion = "0.0.0.0";
        this.globalRunningVpnStatus = "Stopped";
        this.globalVpnStarted = false;
        this.electedPackage = "";
        this.electedVersion = "0.0.0.0";
        this.startFailed = false;
        // Restore the local VPN flag from the stored config value; off if it is missing or not a number.
        int bitVpn;
        try {
            // For example, a stored "1" or any other non-zero number gives localOn true and "0"
            // gives false; Integer.parseInt also throws NumberFormatException for null, so a
            // missing value is covered by the catch.
            bitVpn = Integer.parseInt(configStore.getConfigValue(hostAppId, XNDCConfigKey.LOCAL_ON));
        } catch (NumberFormatException e) {
            bitVpn = 0;
        }
        this.localOn = bitVpn != 0;
        // Cleared, so the first broadcastAndScheduleCheck goes through.
        this.infoSent = false;

        // Filled only by received VPN_INFO broadcasts; this app's own entry arrives the same way,
        // since stateReceiver listens for the action it sends.
        this.vpnInfoByPackage = new HashMap<>();

        // Register Broadcast receiver to get XNDC App info
        IntentFilter APPInfoFilter = new IntentFilter();
        APPInfoFilter.addAction(INTENT_VPN_INFO);
        APPInfoFilter.addAction(INTENT_VPN_STATE);
        APPInfoFilter.addAction(INTENT_MOBCONFIG_COMPLETE);
        // One receiver serves all three library actions; onReceive tells them apart by action.
        appContext.registerReceiver(stateReceiver, APPInfoFilter);
        // Register for Android package removal events
        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction(INTENT_PACKAGE_REMOVED);
        // Without the "package" data scheme, the filter would not match PACKAGE_REMOVED intents,
        // which carry package URI data.
        packageFilter.addDataScheme("package");
        appContext.registerReceiver(packageRemovedReceiver, packageFilter);
        // Watch for network changes
        Context mContext = appContext;
        // Every API level except 23 uses a NetworkCallback registered through requestNetwork; a
        // default NetworkRequest matches any network.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.M) {;
            final ConnectivityManager conMgr = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            networkCallback = new NetworkChangeCallback(this, mContext);
            conMgr.requestNetwork(new NetworkRequest.Builder().build(), networkCallback);
        } else {
            // On API 23 the connectivity broadcast is used instead
            IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            connectivityReceiver = new ConnectivityReceiver(this);
            mContext.registerReceiver(connectivityReceiver, intentFilter);
        }
    }

    /**
     * Accessor to obtain the unique singleton instance of this class.
     * @param context the host context
     * @return the shared instance
     */
    synchronized public static XNDCManager createXNDCManager(Context context) {
        // Only the first call's context is kept; later calls return the same instance and ignore
        // their argument.
        if(sharedInstance == null) {
            sharedInstance = new XNDCManager(context);
        }
        return sharedInstance;
    }

    /**
     * Create an Intent for the XNDCService carrying the given command.
     * @param context the context
     * @param command the command
     * @return the intent
     */
    public final Intent createServiceIntent(Context context, XNDCService.Command command) {
        Intent intent = new Intent(context, XNDCService.class);
        // XNDCService reads the command from the "Command" extra.
        intent.putExtra("Command", command);
        return intent;
    }

    /**
     * Broadcast XNDCService information.
     * @param context the context
     * @param enabled whether the local VPN is on
     */
    public final void broadcastVpnInfo(Context context, boolean enabled) {
        Intent intent = new Intent(INTENT_VPN_INFO);
        intent.putExtra("Version", vpnVersion);
        intent.putExtra("PackageName", hostAppId);
        // The extras match what stateReceiver reads; StartFailed is sent as the string "true" or
        // "false", which VpnStateTask compares with "false".
        intent.putExtra("Status", enabled ? "Started" : "Stopped");
        intent.putExtra("StartFailed", startFailed ? "true" : "false");
        context.sendBroadcast(intent);
        // Also set when called directly, as from onVPNAccessGrant, so it blocks
        // broadcastAndScheduleCheck until the next VpnStateTask run.
        infoSent = true;
    }

    /**
     * Check for Android SDK VPN access permission.
     * Asks for it if the context is an Activity.
     * @param context the context
     * @return true if the permission is already granted
     */
    public final boolean requestVpnPermission(Context context) {
        // VpnService.prepare returns null once the user has granted VPN consent, and otherwise an
        // Intent for the consent dialog.
        Intent intent = VpnService.prepare(context);
        if (intent != null) {
            if (context == null) {
                return false;
            } else {
                // Only an Activity can show the dialog; its result comes back with
                // VPN_ACCESS_GRANT_REQUEST_CODE. Either way false is returned, so the election
                // marks startFailed until onVPNAccessGrant clears it.
                if (context instanceof Activity) {
                    Activity act = (Activity) context;
                    act.startActivityForResult(intent, VPN_ACCESS_GRANT_REQUEST_CODE);
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Wrapper to start a VPN service.
     * @param context the context
     */
    public final void startVpnService(Context context) {
        try {
            Intent intent = createServiceIntent(context, XNDCService.Command.START);

            // Use FG API correctly, according to Android SDK version.
            if (XNDCService.isForegroundService()) {
                // From API 26, a service started from the background must be started with
                // startForegroundService; older levels only have startService.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(intent);
                } else {
                    context.startService(intent);
                }
            } else {
                context.startService(intent);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Broadcast the VPN info, and schedule the delayed election check.
     * @param context the context
     */
    public final void broadcastAndScheduleCheck(Context context) {
        // Just sent out the intent info
        if (infoSent) {
            // The VpnStateTask already posted will run the election, so a second broadcast and
            // task are not queued.
            return;
        }
        infoSent = true;
        broadcastVpnInfo(context, localOn);
        // Send out the intent info first and check the VPN states 0.5s later.
        Handler delayRecheckHandler = new Handler();
        // The task keeps this context and the current localOn. The half-second delay lets other
        // hosts answer with their VPN_INFO before the election runs. new Handler() needs a Looper
        // on the calling thread, such as the main thread.
        delayRecheckHandler.postDelayed(new VpnStateTask(this, context, localOn), 500);
    }

    /**
     * Public entry points
     **/

    /**
     * Disable the local XNDC VPN service and re-run the election.
     */
    public void disableVPN() {
        // The service is not stopped here; the election that follows calls stopVpnService only if
        // this app is elected and no package reports Started.
        localOn = false;
        configStore.setFlag(hostAppId, localOn);
        broadcastAndScheduleCheck(context);
    }

    /**
     * Enable the local XNDC VPN service and re-run the election.
     * @param context the host context
     */
    public void enableVPN(Context context) {
        this.localOn = true;
        configStore.setFlag(hostAppId, localOn);
        // Storing the context lets a later election's requestVpnPermission show the consent dialog
        // when this context is an Activity.
        this.context = context;
        broadcastAndScheduleCheck(context);
    }

    /**
     * Get the configuration associated with the specified configuration type.
     * Delegate directly to store.
     * @param configId the configId.
     * @return The configuration object.
     */
    public Object getConfig(Integer configId) {
        return this.configStore.getConfig(hostAppId, configId);
    }

    /*
        GET INFO
     */
    /**
     * Get the globalRunningVpnApp.
     * @return The package name of the app whose XNDC VPN service was last reported running.
     */
    public String getGlobalRunningVPNHostPackageName() {
        return globalRunningVpnApp;
    }

    /**
     * Get the globalRunningVpnVersion.
     * @return The version of the last reported running VPN service.
     */
    public String getGlobalRunningVPNVersion() {
        return globalRunningVpnVersion;
    }

    /**
     * Get the localOn.
     * @return Whether this host app should run a VPN.
     */
    public boolean getLocalOn() {
        return localOn;
    }

    /**
     * Get the package name of this host app.
     * @return The host app id.
     */
    public String getPackageName() {
        return hostAppId;
    }

    /**
     * Stops the XNDC VPN service if it is running.
     *
     * @param context the context
     */
    public final void stopVpnService(Context context){
        try {
            // STOP is sent only while XNDCService.running is set, so stopping a stopped service
            // does nothing; STOP uses the same foreground-aware start path as START.
            if (XNDCService.running) {
                Intent stopIntent = createServiceIntent(context, XNDCService.Command.STOP);
                if (XNDCService.isForegroundService()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        context.startForegroundService(stopIntent);
                    } else {
                        context.startService(stopIntent);
                    }
                } else {
                    context.startService(stopIntent);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reload the running XNDC VPN service.
     * @param context the context
     */
    public final void reloadVpnService(Context context) {
        try {
            // Unlike stopVpnService, RELOAD is sent without checking XNDCService.running.
            Intent reloadIntent = createServiceIntent(context, XNDCService.Command.RELOAD);
            if (XNDCService.isForegroundService()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(reloadIntent);
                } else {
                    context.startService(reloadIntent);
                }
            } else {
                context.startService(reloadIntent);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Get local notification interval.
     * @return the notification interval
     */
    public int getNotificationInterval() {
        // Reads the service's static field only; the NOTIFICATION_INTERVAL config that
        // setNotificationInterval also writes is not consulted.
        return XNDCService.notificationInterval;
    }

    /**
     * Fill the given configuration with the stored traffic redirector settings.
     * @param configuration the configuration to fill
     */
    public void getTrafficRedirectorConfiguration(XNDCTrafficRedirectorConfiguration configuration) {

        // A null argument does nothing.
        if (configuration == null) {
            return;
        }

        // Cleared first, so repeated calls do not add duplicates to the lists.
        configuration.cleanAllConfigurations();

        // Only PRODUCT-source rules are read; each is routed by its type and action, and rules
        // matching no branch are dropped.
        List<XNDCRule> mRuleList = configStore.getRules(hostAppId, XNDCRuleSource.PRODUCT.getIdx());

        for (XNDCRule item: mRuleList) {
            Integer type            = item.getType();
            Integer action          = item.getAction();
            XNDCRuleSource source   = item.getSource();

            if (type == XNDCRuleType.DOMAIN) {
                XNDCWebFilterDomain domain = new XNDCWebFilterDomain(item.getValue());
                domain.setSource(source);
                // A domain rule with any other action is built but not added.
                if (action == XNDCRuleAction.BYPASS_SDNS) {
                    configuration.addSdnsBypassDomain(domain);
                } else if (action == XNDCRuleAction.BYPASS_WSS) {
                    configuration.addWssBypassDomain(domain);
                } else if (action == XNDCRuleAction.FORWARD_WSS) {
                    configuration.addWssForwardDomain(domain);
                } else if (action == XNDCRuleAction.BYPASS_PROXY) {
                    configuration.addHttpProxyBypassDomain(domain);
                }
            } else if (type == XNDCRuleType.SERVER && action != XNDCServer.WEBPULSE
                       && action != XNDCServer.STARPULSE) {
                XNDCServer server = new XNDCServer(item.getValue());
                server.setType(action);
                server.setSource(source);
                if (action == XNDCServer.DNS_OVER_HTTPS
                ||  action == XNDCServer.DNS_OVER_TLS
                ||  action == XNDCServer.DNS_OVER_UDP) {
                    configuration.addSdnsServer(server);
                } else if (action == XNDCServer.WSS) {
                    configuration.addWssServer(server);
                } else if (action == XNDCServer.HTTP_PROXY) {
                    configuration.addHttpProxyServer(server);
                } else if (action == XNDCServer.WSS_DNS) {
                    configuration.addWssDnsServer(server);
                }
            } else if (type == XNDCRuleType.PORT) {
                // The value is split on ":" and the halves go to the constructor in reverse order;
                // for example, "A:B" gives new XNDCWebFilterPort("B", "A"). Parts after the second
                // are ignored, and a value with no ":" is skipped.
                String[] pre = item.getValue().split(":");

                if (pre.length >= 2) {
                    XNDCWebFilterPort port = new XNDCWebFilterPort(pre[1], pre[0]);
                    port.setSource(item.getSource());
                    if (action == XNDCRuleAction.FORWARD_WSS) {
                        configuration.addWssForwardPort(port);
                    }
                }
            }else if (type == XNDCRuleType.IPRANGE) {
                // Exactly two comma parts are required; for example, "A,B" is used, while "A",
                // "A,B,C" and "A," are skipped, the last because split drops trailing empty
                // strings.
                String[] pre = item.getValue().split(",");
                if (pre.length == 2) {
                    XNDCWebFilterIPRange ipRange = new XNDCWebFilterIPRange(pre[0].toString(), pre[1].toString());
                    ipRange.setSource(item.getSource());
                    if (action == XNDCRuleAction.BYPASS_WSS) {
                        configuration.addWssBypassIPRange(ipRange);
                    }
                }
            }
        }

        // The stored value is cast to Boolean; a missing value stays null.
        Boolean enableWss =
                (Boolean) configStore.getConfig(hostAppId, XNDCConfigKey.ENABLE_WSS);
        configuration.setEnableWss(enableWss);

        Boolean enableBypassDNS =
                (Boolean) configStore.getConfig(hostAppId, XNDCConfigKey.ENABLE_BYPASS_DNS);
        configuration.setEnableBypassDNS(enableBypassDNS);

        Boolean enableHttpProxy =
                (Boolean) configStore.getConfig(hostAppId, XNDCConfigKey.ENABLE_HTTP_PROXY);
        configuration.setEnableHttpProxy(enableHttpProxy);

        // Unboxing to int throws NullPointerException if no tamper protection state is stored.
        int rawState = (Integer) configStore.getConfig(hostAppId, XNDCConfigKey.TAMPER_PROTECTION_STATE);
        XNDCServer.State castedState = null;
        // Linear search for the State with the stored index; an unknown index leaves the state
        // null.
        for (XNDCServer.State i: XNDCServer.State.values()) {
            if (i.getIndex() == rawState) {
                castedState = i;
                break;
            }
        }
        configuration.setTamperProtectionState(castedState);
        configuration.setPacUriString(
                (String) configStore.getConfig(hostAppId, XNDCConfigKey.PAC_URI));

        configuration.setEnableWssTrace(
                (Boolean) configStore.getConfig(hostAppId, XNDCConfigKey.ENABLE_WSS_TRACE));

        configuration.setWssTraceLevel(
                (Integer) configStore.getConfig(hostAppId, XNDCConfigKey.TRACE_LEVEL));

    }

    /**
     * Register callback for XNDCService Console messages.
     * @param interfaceImpl the log handler
     */
    public void registerLogHandler(XNDCInterface interfaceImpl) {
        // A static field of XNDCService, so each registration replaces the previous handler.
        XNDCService.interfaceImpl = interfaceImpl;
    }

    /**
     * Set local notification interval.
     * Allow user to control UI Notification interval.
     * @param interval The interval; ignored unless positive.
     */
    public void setNotificationInterval(int interval) {
        // Zero or a negative interval leaves both the service field and the stored config
        // unchanged.
        if (interval > 0) {
            XNDCService.notificationInterval = interval;
            try {
                // Stored as a string through this class's setConfig; if that throws, the in-memory
                // value set above remains.
                setConfig(XNDCConfigKey.NOTIFICATION_INTERVAL, Integer.toString(interval));
            } catch (Exception e) {
                Integer.toString(interval);
            }
        }
    }

    /**
     * Set the SRP configuration.
     * @param configuration the configuration to store
     */
    public void setSRPConfiguration(XNDCSRPConfiguration configuration) {
        // Clear old entries.
        configStore.deleteRulesByAction(hostAppId, XNDCRuleType.DOMAIN, XNDCRuleSource.PRODUCT, XNDCRuleAction.BLOCK_SRP);
        // Store new entries, per input list.
        configStore.insertDomains(hostAppId, configuration.getSrpDisableDomains());
        // getSRPConfiguration reads back both this flag and the BLOCK_SRP domain rules.
        configStore.setConfig(hostAppId, XNDCConfigKey.ENABLE_SRP, configuration.getEnableSRP());
    }

    /**
     * Set the XNDC traffic forwarder configuration.
     * @param configuration the configuration to store
     */
    public void setTrafficRedirectorConfiguration(XNDCTrafficRedirectorConfiguration configuration) {

        // Deletes every PRODUCT rule kind this configuration writes, so a call replaces the stored
        // redirector policy rather than merging into it; the web filter's categories, IP ranges
        // and pulse servers are left alone.
        configStore.deleteRulesByAction(hostAppId, XNDCRuleType.CATEGORY, XNDCRuleSource.PRODUCT, XNDCRuleAction.FORWARD_WSS);
        configStore.deleteRulesByAction(hostAppId, XNDCRuleType.CATEGORY, XNDCRuleSource.PRODUCT, XNDCRuleAction.BYPASS_WSS);
        configStore.deleteRulesByAction(hostAppId, XNDCRuleType.DOMAIN, XNDCRuleSource.PRODUCT, XNDCRuleAction.FORWARD_WSS);
        configStore.deleteRulesByAction(hostAppId, XNDCRuleType.DOMAIN, XNDCRuleSource.PRODUCT, XNDCRuleAction.BYPASS_WSS);
        configStore.deleteRulesByAction(hostAppId, XNDCRuleType.DOMAIN, XNDCRuleSource.PRODUCT, XNDCRuleAction.BYPASS_PROXY);
        configStore.deleteRulesByAction(hostAppId, XNDCRuleType.DOMAIN, XNDCRuleSource.PRODUCT, XNDCRuleAction.BYPASS_SDNS);
        // All PRODUCT port rules are removed, whatever their action.
        configStore.deleteRules(hostAppId, XNDCRuleType.PORT, XNDCRuleSource.PRODUCT);
        configStore.deleteRulesByAction(hostAppId, XNDCRuleType.IPRANGE, XNDCRuleSource.PRODUCT, XNDCRuleAction.BYPASS_WSS);
        configStore.deleteRulesByAction(hostAppId, XNDCRuleType.SERVER, XNDCRuleSource.PRODUCT, XNDCServer.WSS);
        configStore.deleteRulesByAction(hostAppId, XNDCRuleType.SERVER, XNDCRuleSource.PRODUCT, XNDCServer.DNS_OVER_TLS);
        configStore.deleteRulesByAction(hostAppId, XNDCRuleType.SERVER, XNDCRuleSource.PRODUCT, XNDCServer.DNS_OVER_UDP);
        configStore.deleteRulesByAction(hostAppId, XNDCRuleType.SERVER, XNDCRuleSource.PRODUCT, XNDCServer.DNS_OVER_HTTPS);
        configStore.deleteRulesByAction(hostAppId, XNDCRuleType.SERVER, XNDCRuleSource.PRODUCT, XNDCServer.HTTP_PROXY);
        configStore.deleteRulesByAction(hostAppId, XNDCRuleType.SERVER, XNDCRuleSource.PRODUCT, XNDCServer.WSS_DNS);

        configStore.insertDomains(hostAppId,configuration.getSdnsBypassDomains());
        configStore.insertDomains(hostAppId,configuration.getWssForwardDomains());
        configStore.insertDomains(hostAppId,configuration.getWssBypassDomains());
        configStore.insertDomains(hostAppId,configuration.getHttpProxyBypassDomains());

        // Passing the rules through a HashSet drops entries that are equal by equals and hashCode
        // before insertRules.
        HashSet<XNDCRule> ruleSet = new HashSet<>();
        ruleSet.addAll(configuration.getWssBypassIPRanges());
        configStore.insertRules(hostAppId, ruleSet);
        // A new set is needed; reusing the first one would insert the IP ranges a second time.
        ruleSet = new HashSet<>();
        ruleSet.addAll(configuration.getWssForwardPorts());
        configStore.insertRules(hostAppId, ruleSet);
        configStore.insertServers(hostAppId, configuration.getSdnsServers());
        configStore.insertServers(hostAppId, configuration.getWssServers());
        configStore.insertServers(hostAppId, configuration.getHttpProxyServers());
        configStore.insertServers(hostAppId, configuration.getWssDnsServers());

        configStore.setConfig(hostAppId,XNDCConfigKey.ENABLE_WSS, configuration.getEnableWss());
        configStore.setConfig(hostAppId,XNDCConfigKey.ENABLE_BYPASS_DNS, configuration.getEnableBypassDNS());
        configStore.setConfig(hostAppId,XNDCConfigKey.ENABLE_HTTP_PROXY, configuration.getEnableHttpProxy());
        // getTamperProtectionState must not be null; its index is what
        // getTrafficRedirectorConfiguration maps back to a State.
        configStore.setConfig(hostAppId,XNDCConfigKey.TAMPER_PROTECTION_STATE, configuration.getTamperProtectionState().getIndex());
        configStore.setConfig(hostAppId,XNDCConfigKey.PAC_URI, configuration.getPacUriString());
        configStore.setConfig(hostAppId,XNDCConfigKey.ENABLE_WSS_TRACE, configuration.getEnableWssTrace());
        configStore.setConfig(hostAppId,XNDCConfigKey.TRACE_LEVEL, configuration.getWssTraceLevel());
    }

    /**
     * Send the SET command to the XNDC VPN service if the local VPN is on.
     */
    public void setVPN() {
        // Does nothing while localOn is false.
        if (localOn) {
            // The stored context is null after the host Activity's ON_DESTROY until enableVPN sets
            // it again; any exception in the start path is caught below.
            Context usedContext = context;

            try {
                // SET is sent without checking whether this app is elected or whether XNDCService
                // is running.
                Intent intent = createServiceIntent(usedContext, XNDCService.Command.SET);

                // Use FG API correctly, according to Android SDK version.
                if (XNDCService.isForegroundService()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        usedContext.startForegroundService(intent);
                    } else {
                        usedContext.startService(intent);
                    }
                } else {
                    usedContext.startService(intent);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Set the local notification allocations.
     * Allow user to control this application notification behavior.
     * @param notificationChannel the notification channel
     * @param notification the notification
     * @param notificationId the notification id
     */
    public void setVPNForeground(NotificationChannel notificationChannel, Notification notification, int notificationId) {
        // Static fields of XNDCService, so they apply however the service is later started.
        XNDCService.notificationChannel = notificationChannel;
        XNDCService.notification = notification;
        XNDCService.notificationId = notificationId;
    }

    /**
     * Propagate a new XNDC web filter configuration to the rule store.
     * The old rules are deleted before the new rules are inserted.
     * @param configuration the configuration to store
     */
    public void setWebFilterConfiguration(XNDCWebFilterConfiguration configuration) {

        // Override rules of both PRODUCT and CUSTOMER source are deleted, matching
        // getWebFilterConfiguration, which reads both sources.
        configStore.deleteRules(hostAppId, XNDCRuleType.WILDCARD_DOMAIN, XNDCRuleSource.PRODUCT);
        configStore.deleteRules(hostAppId, XNDCRuleType.FQDN, XNDCRuleSource.PRODUCT);
        configStore.deleteRules(hostAppId, XNDCRuleType.DIRECTORY, XNDCRuleSource.PRODUCT);
        configStore.deleteRules(hostAppId, XNDCRuleType.FILE, XNDCRuleSource.PRODUCT);
        configStore.deleteRules(hostAppId, XNDCRuleType.WILDCARD_DOMAIN, XNDCRuleSource.CUSTOMER);
        configStore.deleteRules(hostAppId, XNDCRuleType.FQDN, XNDCRuleSource.CUSTOMER);
        configStore.deleteRules(hostAppId, XNDCRuleType.DIRECTORY, XNDCRuleSource.CUSTOMER);
        configStore.deleteRules(hostAppId, XNDCRuleType.FILE, XNDCRuleSource.CUSTOMER);

        // Only ALLOW, BLOCK and WARNING categories are deleted; the traffic redirector's
        // FORWARD_WSS and BYPASS_WSS categories stay.
        configStore.deleteRulesByAction(hostAppId, XNDCRuleType.CATEGORY, XNDCRuleSource.PRODUCT, XNDCRuleAction.ALLOW);
        configStore.deleteRulesByAction(hostAppId, XNDCRuleType.CATEGORY, XNDCRuleSource.PRODUCT, XNDCRuleAction.BLOCK);
        configStore.deleteRulesByAction(hostAppId, XNDCRuleType.CATEGORY, XNDCRuleSource.PRODUCT, XNDCRuleAction.WARNING);

        configStore.deleteRules(hostAppId, XNDCRuleType.SIGNATURE, XNDCRuleSource.PRODUCT);

        // Only BLOCK IP ranges are deleted; the redirector's BYPASS_WSS ranges stay.
        configStore.deleteRulesByAction(hostAppId, XNDCRuleType.IPRANGE, XNDCRuleSource.PRODUCT, XNDCRuleAction.BLOCK);

        configStore.deleteRulesByAction(hostAppId, XNDCRuleType.SERVER, XNDCRuleSource.PRODUCT, XNDCServer.STARPULSE);
        configStore.deleteRulesByAction(hostAppId, XNDCRuleType.SERVER, XNDCRuleSource.PRODUCT, XNDCServer.WEBPULSE);

        // The four override lists go through the same insertOverrides call, so each override
        // carries its own action and source.
        configStore.insertOverrides(hostAppId, configuration.getUserWhitelists());

        configStore.insertOverrides(hostAppId, configuration.getUserBlacklists());

        configStore.insertOverrides(hostAppId, configuration.getPrivateWhitelists());

        configStore.insertOverrides(hostAppId, configuration.getPrivateBlacklists());



        // Each rule list gets a new HashSet, so duplicates within a list are dropped and no list
        // is inserted twice.
        HashSet<XNDCRule> ruleSet = new HashSet<>();
        ruleSet.addAll(configuration.getBlockedCategories());
        configStore.insertRules(hostAppId, ruleSet);

        ruleSet = new HashSet<>();
        ruleSet.addAll(configuration.getAllowedCategories());
        configStore.insertRules(hostAppId, ruleSet);

        // Signatures of all three actions are inserted; the SIGNATURE rules deleted above are the
        // PRODUCT ones, whatever their action.
        configStore.insertSignatures(hostAppId, configuration.getBlockedSignatures());
        configStore.insertSignatures(hostAppId, configuration.getAllowedSignatures());
        configStore.insertSignatures(hostAppId, configuration.getWarningSignatures());

        ruleSet = new HashSet<>();
        ruleSet.addAll(configuration.getIPRange());
        configStore.insertRules(hostAppId, ruleSet);

        configStore.insertServers(hostAppId, configuration.getWebpulseServers());
        configStore.insertServers(hostAppId, configuration.getStarpulseServers());
    }

    /**
     * Get the current SRP configuration.
     * @param configuration the configuration to fill
     */
    public void getSRPConfiguration(XNDCSRPConfiguration configuration){

        if (configuration == null) {
            return;
        }

        configuration.cleanAllConfigurations();

        // Only PRODUCT rules are scanned, and only BLOCK_SRP domain rules are kept.
        List<XNDCRule> mRuleList = configStore.getRules(hostAppId, XNDCRuleSource.PRODUCT.getIdx());

        for(XNDCRule item: mRuleList) {

            Integer type = item.getType();
            Integer action = item.getAction();
            XNDCRuleSource source = item.getSource();

            if (type == XNDCRuleType.DOMAIN) {
                XNDCWebFilterDomain domain = new XNDCWebFilterDomain(item.getValue());
                domain.setSource(source);
                if (action == XNDCRuleAction.BLOCK_SRP) {
                    configuration.addSrpDisableDomain(domain);
                }
            }
        }

        // A missing ENABLE_SRP value is passed on as null.
        Boolean enableSRP = (Boolean) configStore.getConfig(hostAppId, XNDCConfigKey.ENABLE_SRP);
        configuration.setEnableSrp(enableSRP);
    }

    /**
     * Get the current Web Filter configuration.
     * @param configuration the configuration to fill
     */
    public void getWebFilterConfiguration(XNDCWebFilterConfiguration configuration) {

        if (configuration == null) {
            return;
        }

        configuration.cleanAllConfigurations();

        List<XNDCRule> mRuleList = configStore.getRules(hostAppId, XNDCRuleSource.PRODUCT.getIdx());
        // PRODUCT rules come first, then CUSTOMER rules; addAll changes the list that getRules
        // returned.
        mRuleList.addAll(configStore.getRules(hostAppId, XNDCRuleSource.CUSTOMER.getIdx()));

        for(XNDCRule item: mRuleList){

            Integer type = item.getType();
            Integer action = item.getAction();
            XNDCRuleSource source = item.getSource();

            if(type == XNDCRuleType.WILDCARD_DOMAIN
            || type == XNDCRuleType.FQDN
            || type == XNDCRuleType.DIRECTORY
            || type == XNDCRuleType.FILE) {

                XNDCWebFilterOverride override = new XNDCWebFilterOverride(item.getValue(),XNDCRuleType.getConfigTypeStr(type));
                override.setSource(item.getSource());
                // The source picks the list: CUSTOMER rules become user lists and PRODUCT rules
                // private lists. For example, a CUSTOMER FQDN rule with BLOCK goes to
                // addUserBlacklist.
                if(action == XNDCRuleAction.BLOCK && source == XNDCRuleSource.CUSTOMER){
                    configuration.addUserBlacklist(override);
                }else if(action == XNDCRuleAction.ALLOW && source == XNDCRuleSource.CUSTOMER){
                    configuration.addUserWhitelist(override);
                }else if(action == XNDCRuleAction.BLOCK && source == XNDCRuleSource.PRODUCT){
                    configuration.addPrivateBlacklist(override);
                }else if(action == XNDCRuleAction.ALLOW && source == XNDCRuleSource.PRODUCT){
                    configuration.addPrivateWhitelist(override);
                }

            } else if(type == XNDCRuleType.SERVER
                      && (action == XNDCServer.WEBPULSE || action == XNDCServer.STARPULSE)) {

                XNDCServer server = new XNDCServer(item.getValue());
                server.setType(action);
                server.setSource(source);
                if(action == XNDCServer.WEBPULSE){
                    configuration.addWebpulseServer(server);
                }else{
                    configuration.addStarpulseServer(server);
                }

            } else if(type == XNDCRuleType.CATEGORY) {

                // Category and signature values are parsed as integers; a non-numeric value throws
                // NumberFormatException out of this method.
                XNDCWebFilterCategory category = new XNDCWebFilterCategory(Integer.parseInt(item.getValue()));
                category.setSource(item.getSource());
                if(action == XNDCRuleAction.ALLOW){
                    configuration.addAllowedCategory(category);
                }else if(action == XNDCRuleAction.BLOCK){
                    configuration.addBlockedCategory(category);
                }

            } else if(type == XNDCRuleType.SIGNATURE) {

                XNDCWebFilterSignature signature = new XNDCWebFilterSignature(Integer.parseInt(item.getValue()));
                signature.setSource(source);
                if(action == XNDCRuleAction.ALLOW){
                    configuration.addAllowedSignature(signature);
                }else if(action == XNDCRuleAction.BLOCK){
                    configuration.addBlockedSignature(signature);
                }else if(action == XNDCRuleAction.WARNING){
                    configuration.addWarningSignature(signature);
                }
            } else if(type == XNDCRuleType.IPRANGE) {
                // Every two-part IP range is added regardless of action, so PRODUCT BYPASS_WSS
                // ranges are included along with BLOCK ones.
                String[] pre = item.getValue().split(",");
                if (pre.length == 2) {
                    XNDCWebFilterIPRange ipRange = new XNDCWebFilterIPRange(pre[0].toString(), pre[1].toString());
                    ipRange.setSource(item.getSource());
                    configuration.addIPRange(ipRange);
                }
            }
        }
    }

    /**
     * Query if the running VPN is reported as started.
     * @return true if yes
     */
    public boolean isXNDCRunning() {
        // Reflects the last VPN_STATE from any package, not XNDCService.running of this app.
        return (globalRunningVpnStatus.equals("Started"));
    }

    /**
     * Called after the VPN access has been granted.
     * @param context the context
     */
    public void onVPNAccessGrant(Context context) {
        // Cleared first, so the next VPN_INFO advertises this app as eligible again.
        startFailed = false;
        // If a broadcast is pending, only the info is re-sent and the VpnStateTask already posted
        // runs the election; otherwise a full broadcast and check starts with the stored context,
        // not the argument.
        if (infoSent) {
            broadcastVpnInfo(context, localOn);
        } else {
            broadcastAndScheduleCheck(this.context);
        }
    }

    /**
     * Turn the local VPN on and re-run the election, which reloads a running XNDC VPN service.
     */
    public void reloadVPN() {
        // The same steps as enableVPN, but the stored context is kept; the election that follows
        // calls reloadVpnService when this app is elected and its service is running.
        this.localOn = true;
        configStore.setFlag(hostAppId, localOn);
        broadcastAndScheduleCheck(context);

    }

    /**
     * Set a configuration to configure values in WebFilter or StarPulse
     * @param configId the config id
     * @param value the value
     * @return the result of the config store
     * @throws Exception on conflicting or read-only configurations
     */
    public int setConfig(Integer configId, Object value) throws Exception {
        // Configs 16 and 17 must not both be set.
        if(configId == XNDCConfigKey.DISALLOWED_APPLICATION) {
            int confId = XNDCConfigKey.ALLOWED_APPLICATION;
            // A null value is always accepted, so either list can be cleared; for example, setting
            // DISALLOWED_APPLICATION to [x] while ALLOWED_APPLICATION holds [y] throws.
            if(value != null) {
                ArrayList pre = (ArrayList) getConfig(confId);
                if(pre != null && pre.size() > 0) throw new Exception("Conflict configurations!");
            }
        }

        if(configId == XNDCConfigKey.ALLOWED_APPLICATION) {
            int confId = XNDCConfigKey.DISALLOWED_APPLICATION;
            if(value != null) {
                ArrayList pre = (ArrayList) getConfig(confId);
                if(pre != null && pre.size() > 0) throw new Exception("Conflict configurations!");
            }
        }

        // Refused for every value, including null; the count can only be read through getConfig.
        if(configId == XNDCConfigKey.URL_BLOCKED_COUNT) throw new Exception("Try to set a readonly configuration!");

        // The store's int result is returned unchanged.
        return configStore.setConfig(hostAppId, configId, value);
    }

}
