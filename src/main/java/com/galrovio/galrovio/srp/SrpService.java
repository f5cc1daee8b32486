/*
 * Runs the SRP tunnel as an Android VPN service: onStartCommand maps intent actions to connect or
 * disconnect, connect starts a worker thread running the shared srpConnection object and swaps a
 * new Connection into the atomic slot, and the tunnel it later establishes is kept only if that
 * slot still holds the same Connection. replaceConnection tears down whatever Connection it
 * displaces by interrupting its thread and closing its interface. State changes are posted to the
 * handler, and handleMessage restarts protection when a disconnect arrives while protectionStatus
 * reports the stored mode as current. reportEvent queues activation and deactivation events,
 * skipping repeats by a key kept in preferences.
 */
package com.galrovio.galrovio.srp;

import dagger.android.AndroidInjection;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.VpnService;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.ParcelFileDescriptor;

import com.galrovio.galrovio.R;
import com.galrovio.galrovio.events_management.PendingEventsManager;

import app.detection.SharedVarsCache;
import app.srp.SrpService2;
import app.srp.SrpController;
import app.srp.SrpMode;
import app.core.DeviceDiagnostics;
import app.notification.NotificationSource;
import app.network.probe.PendingEvent;
import app.protection.ProtectionManager;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SrpService extends VpnService implements Handler.Callback {
    public static final Logger logger = LoggerFactory.getLogger(SrpService.class);
    public NotificationSource notificationBuilder;
    public SrpService2 srpConnection;
    /**
     * The handler that receives the connection state messages
     */
    public Handler handler;
    /**
     * Only ever swapped atomically, so the establish callback in connect can tell whether a later
     * connect or a disconnect has already replaced the Connection it was created for.
     */
    public final AtomicReference<Connection> connection = new AtomicReference<>();

    /**
     * Activity to start when configure button pressed, will be set by [.onCreate]
     */
    public PendingIntent configureIntent;

    /**
     * SRP Binder class used for binding a VPN service to an activity.
     */
    public class LocalBinder extends Binder {
        public SrpService getService() {
            return SrpService.this;
        }
    }
    public final IBinder binder = new LocalBinder();
    public SrpController protectionStatus;
    public PendingEventsManager eventsManager;
    public SharedVarsCache preferences;
    public ProtectionManager serviceRestarter;

    /**
     * Internal class that holds the references to the connection to the SRP
     */
    public static class Connection {
        /**
         * The thread that handles the SRP packets
         */
        public final Thread thread;
        // The fd of the SRP Interface
        public final ParcelFileDescriptor parcelFileDescriptor;
        // The mode in which we're connected
        public final SrpMode mode;

        public Connection(final Thread thread, final ParcelFileDescriptor parcelFileDescriptor, SrpMode m) {
            this.thread = thread;
            this.parcelFileDescriptor = parcelFileDescriptor;
            this.mode = m;
        }
    }

    /**
     * Function that handles the SRP connection using the available settings
     *
     * @param connectionMode the mode in which we connect
     */
    public final void connect(SrpMode connectionMode) {
        logger.info("In connect");
        // The handler is created in onCreate; this post happens before the worker starts, so the
        // connecting state is always sent ahead of the connected one.
        handler.sendEmptyMessage(R.string.state_connecting);

        // The same srpConnection object backs every connect, so each call overwrites its mode,
        // configureIntent and listener before a new thread runs it.
        final SrpService2 service = srpConnection;
        service.mode = connectionMode;
        logger.info("In startConnection, srp mode: {}", service.mode);

        final Thread thread = new Thread(service, "SrpConnection");
        // Starts with no descriptor; the listener below swaps in a copy that holds the tunnel once
        // it is established.
        final Connection newConnection = new Connection(thread, null, service.mode);
        // Done before the thread starts, so any previous worker is interrupted and its interface
        // closed first, and a previous connection in another mode is reported as deactivated.
        this.replaceConnection(newConnection);

        SrpService2.log.info("In setConfigureIntent");
        service.configureIntent = configureIntent;
        service.listener = tunInterface -> {
            logger.info("in onEstablish");
            if (tunInterface == null) {
                logger.warn("tunInterface is null!");
            }
            handler.sendEmptyMessage(R.string.connected);
            // Succeeds only if newConnection is still current; otherwise a newer connection owns
            // the slot and this tunnel is closed here, since nothing else holds it. A null tunnel
            // still posts connected and, on success, stores a Connection with no descriptor.
            if (!this.connection.compareAndSet(newConnection, new Connection(newConnection.thread, tunInterface, newConnection.mode))
                    && tunInterface != null) {
                try {
                    tunInterface.close();
                } catch (final IOException e) {
                    logger.error("Error while closing VPN interface", e);
                }
            }
        };
        thread.start();
        // The activation event is queued as soon as the thread starts, not when the tunnel is
        // established.
        reportEvent(service.mode, true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        logger.info("In onStartCommand");

        // Android passes a null intent when it restarts a sticky service, so there is no action to
        // act on.
        if (intent == null) {
            logger.warn("Empty intent, doing nothing");
            return START_NOT_STICKY;
        }

        // If we got a foreground flag, start the thing as foreground service, otherwise, pass.
        final boolean foreground = intent.getBooleanExtra("foreground", false);
        if(foreground) {
            logger.info("Calling startForeground for: {}", SrpService.class.getName());
            // Uses the same notification id as onCreate, so both calls refer to one foreground
            // notification.
            startForeground(6, notificationBuilder.createNotification(this));
        }

        final String action = intent.getAction();
        switch (action) {
            case "SRP_TURN_ON_RESOURCES": {
                logger.info("Turning on resources SRP");
                this.connect(SrpMode.Compliance);
                return START_STICKY;
            }
            case "SRP_TURN_ON_APPS": {
                logger.info("Turning on apps SRP");
                connect(SrpMode.Apps);
                return START_STICKY;
            }
            case "SRP_TURN_OFF": {
                logger.info("Got TURN OFF action");
                this.disconnect();
                return START_NOT_STICKY;
            }
            default: {
                logger.warn("Unknown action: " + action);
                return START_NOT_STICKY;
            }
        }
    }

    public final synchronized void disconnect() {
        logger.info("In disconnect");
        handler.sendEmptyMessage(R.string.state_disconnected);
        // The mode comes from the stored activation status, not from the current Connection, which
        // is cleared on the next line.
        final SrpMode sharedPreferenceMode = SrpMode.fromActivationKey(this.preferences.getSrpActivationStatus());
        replaceConnection(null);
        this.reportEvent(sharedPreferenceMode, false);
        // stopSelf leads to onDestroy, which calls disconnect again; that second report builds the
        // same key and is skipped by reportEvent.
        stopSelf();
    }


    // Report the SRP event to the batching report system.
    public final synchronized void reportEvent(final SrpMode protectionType, final boolean isActive) {
        // Compliance gives "CAPTIVE_", every other mode "APPS_SRP_"; for example Apps with
        // isActive false yields "APPS_SRP_DEACTIVATION_EVENT".
        final String prefix = (protectionType == SrpMode.Compliance ? "CAPTIVE_" : "APPS_SRP_");
        final String eventName = prefix + (isActive ? "ACTIVATION_EVENT" : "DEACTIVATION_EVENT");
        // Only the latest key is stored, so the same event twice in one session reports once,
        // while activation and deactivation alternating in a session each report.
        final String reportKey = eventName + this.protectionStatus.getSessionStartTime();

        final String lastEvent;
        final Long sessionStartTime = this.protectionStatus.getSessionStartTime();

        synchronized (preferences) {
            lastEvent = preferences.getStringOrDefault("srp_last_report_event", "");
        }

        // In case we already reported this, do nothing
        if(reportKey.equals(lastEvent)) {
            return;
        }

        logger.info("Reporting event {} to server for protection start time {}", eventName, sessionStartTime);
        HashMap<String, Serializable> map = eventsManager.buildEventMap(eventName);

        map.put("protection_start_time", new java.util.Date(sessionStartTime).toString());
        map.put("status",  isActive? "connected" : "disconnected");
        map.put("success", "YES");

        // If we're deactivating, put some extra data
        if (!isActive) {
            map.put("protection_end_time", new java.util.Date(System.currentTimeMillis()).toString());
            map.put("srp_session_id", protectionStatus.getSessionStartTime());
            map.put("protected_resources", protectionStatus.getProtectedResources());
        }

        // In apps mode, add the number of blocked malicious and not analyzed apps
        if(protectionType == SrpMode.Apps) {
            map.put("blocked_malicious", protectionStatus.getRiskyApps());
            map.put("blocked_not_analyzed", protectionStatus.getNotAnalyzedApps());
        }

        // Queue the event for reporting
        eventsManager.addEvent(new PendingEvent(map));

        // Update the last report key
        synchronized (preferences) {
            // Written after the event is queued, so a skipped report never updates the key.
            preferences.putString2("srp_last_report_event", reportKey);
        }
    }

    public final void replaceConnection(final Connection newConnection) {
        logger.info("In setConnecting");
        // getAndSet hands the old Connection to exactly one caller, so concurrent replacements
        // never tear the same connection down twice.
        final Connection oldConnection = this.connection.getAndSet(newConnection);

        if (oldConnection == null) {
            return;
        }

        logger.info("old connection is not null");
        try {
            // The interrupt asks the worker to stop; closing the descriptor ends the tunnel it was
            // using.
            oldConnection.thread.interrupt();
            if(oldConnection.parcelFileDescriptor != null) {
                oldConnection.parcelFileDescriptor.close();
                logger.info("Closed parcelFileDescriptor");
            } else {
                logger.warn("oldConnection.parcelFileDescriptor was null");
            }

            // If the new connection has a different mode than the old one, report the old mode as deactivated
            if(newConnection != null && newConnection.mode != oldConnection.mode) {
                this.reportEvent(oldConnection.mode, false);
            }
        } catch (final IOException e) {
            logger.error("Error while closing VPN interface", e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        logger.info("In handleMessage, got message: {}", this.getString(message.what));

        // Read on every message so a restart uses the mode stored at that moment.
        final SrpMode mode = SrpMode.fromActivationKey(this.preferences.getSrpActivationStatus());

        if (message.what == R.string.state_disconnected && this.protectionStatus.isCurrentMode(mode)) {
            logger.info("Got disconnect message when we should be on - restarting");
            // Apps maps to AppsSrp and every other mode to ComplianceSrp, matching the prefix
            // choice in reportEvent.
            ProtectionManager.ProtectionType protectionType = mode == SrpMode.Apps ? ProtectionManager.ProtectionType.AppsSrp : ProtectionManager.ProtectionType.ComplianceSrp;
            serviceRestarter.startProtection(protectionType, SrpService.class.toString());
        }

        // Returning true tells the Handler the message is fully handled.
        return true;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before any collaborator field is used, since nothing in this class assigns them.
        AndroidInjection.inject(this);

        final String serviceName = SrpService.class.getName();

        // Start the service as ForegroundService right away
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !DeviceDiagnostics.isServiceRunning(serviceName, true)) {
            // Create the appropriate notification and start the service in foreground
            logger.info("Calling startForeground for: {}", serviceName);
            startForeground(6, notificationBuilder.createNotification(this));
        }

        logger.info("In onCreate");
        if (this.handler == null) {
            logger.info("Initializing handler");
            // Handler(Callback) binds to the looper of the creating thread, so handleMessage runs
            // on the thread that ran onCreate.
            this.handler = new Handler(this);
        }
        // Stored here and handed to srpConnection on each connect.
        this.configureIntent = PendingIntent.getActivity(
                this,
                0,
                new Intent(this, SrpService.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE
        );
    }

    @Override
    public void onDestroy() {
        logger.info("In onDestroy");
        // Reports the deactivation and closes the tunnel before the base class finishes destroying
        // the service.
        this.disconnect();
        super.onDestroy();
    }


}
