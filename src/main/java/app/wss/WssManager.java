package app.wss;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.lanretro.starmobile.xndc.manager.XNDCManager;

import app.config.RemoteConfig;
import app.detection.SessionStore;
import app.detection.SharedVarsCache;
import app.protection.ProtectionDispatcher;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Runs the web security (WSS) protection on top of the XNDC VPN. It starts and stops the XNDC
 * service, remembers whether protection was started, and tells its listeners whenever the VPN
 * reports a new state.
 */
public class WssManager {
    public static final Logger logger = LoggerFactory.getLogger(WssManager.class);

    public static final String ACTION_VPN_STATE = "com.lanretro.starmobile.xndc.XNDCService.VPN_STATE";
    public static final String PREF_WSS_STARTED = "wss_started";
    public static final String PREF_WSS_TRACING = "wss_tracing_enabled";

    /**
     * Told about every VPN state the XNDC service reports.
     */
    public interface StatusListener {
        void onVpnStatusChanged(boolean protected_);
    }

    public RemoteConfig remoteConfig;
    public SessionStore sessionStore;
    public Context context;
    public ProtectionDispatcher dispatcher;
    public SharedVarsCache preferences;
    public XNDCManager xndcManager;
    public final List<StatusListener> listeners = new ArrayList<>();
    /**
     * When the VPN last reported a state; null until the first report.
     */
    public Date lastStatusChange;

    public final BroadcastReceiver vpnStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onVpnState("Started".equals(intent.getStringExtra("Status")));
        }
    };

    public WssManager(RemoteConfig remoteConfig, SessionStore sessionStore, Context context, ProtectionDispatcher dispatcher, SharedVarsCache preferences) {
        this.remoteConfig = remoteConfig;
        this.sessionStore = sessionStore;
        this.context = context;
        this.dispatcher = dispatcher;
        this.preferences = preferences;
        context.registerReceiver(vpnStateReceiver, new IntentFilter(ACTION_VPN_STATE));
    }

    /**
     * Whether WSS protection was started and not disabled since.
     */
    public boolean isStarted() {
        synchronized (preferences) {
            return preferences.getBoolean(PREF_WSS_STARTED, false);
        }
    }

    public boolean isXndcRunning() {
        return xndcManager != null && xndcManager.isXNDCRunning();
    }

    /**
     * Starts the XNDC VPN service. When it already runs, restart true reloads it with the current
     * configuration and restart false leaves it as it is.
     */
    public synchronized void startXndc(boolean restart) {
        if (xndcManager == null) {
            xndcManager = XNDCManager.createXNDCManager(context.getApplicationContext());
        }
        synchronized (preferences) {
            preferences.putBoolean2(PREF_WSS_STARTED, true);
        }
        if (isXndcRunning()) {
            if (restart) {
                logger.info("Reloading XNDC");
                xndcManager.reloadVpnService(context);
            }
            return;
        }
        logger.info("Starting XNDC");
        xndcManager.enableVPN(context);
        xndcManager.startVpnService(context);
    }

    /**
     * Stops the XNDC VPN service and marks WSS protection as not started.
     */
    public synchronized void disableVpn() {
        synchronized (preferences) {
            preferences.putBoolean2(PREF_WSS_STARTED, false);
        }
        if (xndcManager == null) {
            return;
        }
        logger.info("Disabling XNDC");
        xndcManager.disableVPN();
        xndcManager.stopVpnService(context);
    }

    /**
     * Turns the WSS traffic tracing on or off; a running service picks the setting up on reload.
     */
    public void setTracing(boolean enabled) {
        synchronized (preferences) {
            preferences.putBoolean2(PREF_WSS_TRACING, enabled);
        }
        if (isXndcRunning()) {
            xndcManager.reloadVpnService(context);
        }
    }

    public void onVpnState(final boolean started) {
        final List<StatusListener> current;
        synchronized (this) {
            lastStatusChange = new Date();
            current = new ArrayList<>(listeners);
        }
        final boolean protected_ = started && isStarted();
        dispatcher.dispatch(() -> {
            for (StatusListener listener : current) {
                listener.onVpnStatusChanged(protected_);
            }
        });
    }
}
