package app.wss;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galrovio.galrovio.alerts_management.alerts.UnwantedNetworkContentAlert;

import alert.management.AlertManager;
import app.config.RemoteConfig;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Receives the web-filtering broadcasts of the XNDC VPN service. A user notification (blocked
 * traffic) becomes an UnwantedNetworkContentAlert; a server notification (a filtering server that
 * could not be reached) is logged.
 */
public class BlockedTrafficReceiver extends BroadcastReceiver {
    public static final Logger logger = LoggerFactory.getLogger(BlockedTrafficReceiver.class);
    public static final String ACTION_USER_NOTIFICATION = "com.lanretro.starmobile.xndc.XNDCConstants.BROADCAST_USER_NOTIFICATION";
    public static final String ACTION_SERVER_NOTIFICATION = "com.lanretro.starmobile.xndc.XNDCConstants.BROADCAST_SERVER_NOTIFICATION";

    /**
     * What the blocking applied to, from the "event_type" extra of the XNDC notification.
     */
    public enum BlockScope {
        URL,
        DOMAIN,
        IP;

        /**
         * An empty or unknown event type means the blocked resource was an address range.
         */
        public static BlockScope fromEventType(String eventType) {
            if ("URL".equalsIgnoreCase(eventType)) {
                return URL;
            }
            if ("DOMAIN".equalsIgnoreCase(eventType)) {
                return DOMAIN;
            }
            return IP;
        }
    }

    public final AlertManager alertManager;
    public final RemoteConfig config;

    public BlockedTrafficReceiver(AlertManager alertManager, RemoteConfig config) {
        this.alertManager = alertManager;
        this.config = config;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_USER_NOTIFICATION.equals(action)) {
            String resource = intent.getStringExtra("message");
            String reason = intent.getStringExtra("reason");
            BlockScope scope = BlockScope.fromEventType(intent.getStringExtra("event_type"));
            logger.info("Blocked traffic: reason {}, scope {}", reason, scope);
            if (resource == null || resource.isEmpty()) {
                return;
            }
            // The configured category names are keyed by the blocking reason; without an entry
            // the reason itself is shown.
            String category = reason;
            Map<String, String> categories = config.getWebFilteringBlockedCategories();
            if (categories != null && reason != null && categories.get(reason) != null) {
                category = categories.get(reason);
            }
            alertManager.addAlert(new UnwantedNetworkContentAlert(reason, category, resource, scope));
        } else if (ACTION_SERVER_NOTIFICATION.equals(action)) {
            logger.warn("Web filtering server {} failed: type {}, status {}",
                    intent.getStringExtra("server"), intent.getIntExtra("type", 0), intent.getIntExtra("status", 0));
        }
    }
}
