package com.galrovio.galrovio.events_management;

import android.os.AsyncTask;

import com.galrovio.galrovio.database.raw_object.PendingEventData;
import com.galrovio.galrovio.util.SSLCertificateFetcher;

import app.config.RemoteConfig;
import app.detection.SessionStore;
import app.network.probe.CertificateFetcher;
import app.network.probe.DnsProbe;
import app.network.probe.EventListener;
import app.network.probe.EventSender;
import i.app.core.events.EventStorage;
import app.network.probe.ExternalIpProbe;
import app.network.probe.GeoLocationFetcher;
import app.network.probe.PendingEvent;
import app.network.probe.PendingEventDao;
import app.network.probe.PendingEventsFlusher;
import app.network.probe.ProbeContext;
import app.network.probe.ResolvedIpFetcher;
import app.protection.VpnHelper;
import app.srp.SrpController;
import app.srp.SrpMode;
import app.detection.download.BaseAsyncTask;
import app.detection.download.DeviceInfo;
import i.d.c.i.a.k_2;
import i.d.d.k.i_2;

import j.a;

import java.io.IOException;
import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds each event in the pending store until its requested extra fields are filled. It then hands
 * the event data to the sender and deletes the pending row and data.
 */
public class PendingEventsManager implements ProbeContext {

    public static final Logger LOG = LoggerFactory.getLogger(PendingEventsManager.class);

    public static String POST_CONTROLLER_URL = "POST_CONTROLLER_URL";

    public enum Queues {

        Apps,
        System,
        OsVuln,
        Network,
        OsIntegrity
    }

    public final a<GeoLocationFetcher> geoLocationProvider;
    public a<ExternalIpProbe> externalIpProvider;
    public a<SrpController> srpStateProvider;
    public a<VpnHelper> vpnStateProvider;
    public RemoteConfig dnsResolver;
    public l.a.a<SSLCertificateFetcher> certificateFetcherProvider;

    public EventSender storageManager;
    public a<PendingEventsFlusher> appStateProvider;
    public final PendingEventDao eventDatabase;

    //Members to handle/attach extra data to saved events
    public HashMap<PendingEventData.ExtraFieldType, EventListener> handlers = new HashMap<>();

    public SessionStore eventsController;

    public PendingEventsManager(final a<GeoLocationFetcher> geoLocationProvider,
                                a<ExternalIpProbe> externalIpProvider,
                                a<SrpController> srpStateProvider,
                                a<VpnHelper> vpnStateProvider,
                                final RemoteConfig dnsResolver,
                                l.a.a<SSLCertificateFetcher> certificateFetcherProvider,
                                EventSender storageManager,
                                a<PendingEventsFlusher> appStateProvider,
                                PendingEventDao eventDatabase, SessionStore eventsController) {

        this.geoLocationProvider = geoLocationProvider;
        this.externalIpProvider = externalIpProvider;
        this.srpStateProvider = srpStateProvider;
        this.vpnStateProvider = vpnStateProvider;
        this.dnsResolver = dnsResolver;
        this.certificateFetcherProvider = certificateFetcherProvider;
        this.storageManager = storageManager;
        this.appStateProvider = appStateProvider;
        this.eventDatabase = eventDatabase;
        this.eventsController = eventsController;

        // These three handlers are created here. The geolocation and external IP handlers are
        // added on the first dispatchExtraFields call.
        handlers.put(PendingEventData.ExtraFieldType.ResolvedIP, new ResolvedIpFetcher(this));
        handlers.put(PendingEventData.ExtraFieldType.DnsIP, new DnsProbe(this, dnsResolver));
        handlers.put(PendingEventData.ExtraFieldType.FetchCertificate, new CertificateFetcher(this));
    }

    @Override
    public RemoteConfig getSettings() {
        return dnsResolver;
    }

    @Override
    public SSLCertificateFetcher getCertificateFetcher() {
        return certificateFetcherProvider.get();
    }

    @Override
    public void addExtra(PendingEvent pendingEvent, PendingEventData.ExtraFieldType extraFieldType, HashMap<String, Serializable> extra) {
        EventStorage storage = eventDatabase;
        // Refresh, extra field write and update run under the storage lock, so writers using the
        // same lock cannot interleave with them.
        synchronized (storage) {
            try {
                // Reloads the stored row and its data before adding this field. Extras already
                // saved by other handlers are kept.
                storage.getDao().refresh(pendingEvent.event);
                storage.loadData(pendingEvent.event);
                pendingEvent.putExtraField(extraFieldType, extra);
                PendingEventData data = pendingEvent.event;
                storage.writeData(data);
                storage.getDao().update(data);
                storage.loadData(data);
            } catch (SQLException e) {
                i_2.a().c(e);
                PendingEventDao.logger.error("Failed to update event", e);
            } catch (IOException e) {
                i_2.a().c(e);
                PendingEventDao.logger.error("Failed to save event data to file", e);
            }
        }

        // Once every extra field is filled the event moves to the cached events
        if (pendingEvent.event.extraFields.size() == 0) {
            moveToCachedEvents(pendingEvent);
        }
    }

    /**
     * A null event is logged and dropped. While events are blocked, the event is neither saved nor
     * dispatched. If saving fails, dispatch is skipped.
     */
    public void addEvent(PendingEvent event) {

        if (event == null) {
            LOG.error("Can't add a null event");
            return;
        }

        //Events are not queued while blocked
        if (!eventsController.isEventsBlocked()) {
            try {
                // The event must be stored before dispatch, since handlers may call addExtra,
                // which refreshes and updates the stored row.
                eventDatabase.save(event);
            } catch (EventsException e) {
                i_2.a().c(e);
                LOG.error("Failed to save event", e);
                return;
            }

            dispatchExtraFields(event);
        }
    }

    /**
     * Sends or stores the event data, then always removes the pending row and its data, whatever
     * the send or store outcome was.
     */
    public void moveToCachedEvents(PendingEvent pendingEvent) {
        LOG.trace("Transferring {} to cached events", pendingEvent.getId());
        HashMap<String, Serializable> pendingEventData = pendingEvent.getData();
        pendingEventData.remove("file_path");
        EventSender sender = storageManager;
        Queues queue = pendingEvent.event.queue;
        Integer id = pendingEvent.getId();
        synchronized (sender) {
            // With storage bypassed, data goes straight to directSender and no flush runs.
            // Otherwise flush(false) runs only after a successful store.
            if (sender.config.isStorageBypassed()) {
                sender.directSender.send(queue, pendingEventData, id);
            } else if (!sender.storage.store(queue, pendingEventData, id)) {
                EventSender.logger.error("Failed to save event to storage");
            } else {
                sender.flush(false);
            }
        }
        // Runs after the sender block regardless of its result.
        EventStorage storage = eventDatabase;
        synchronized (storage) {
            try {
                PendingEventData data = pendingEvent.event;
                storage.getDao().delete(data);
                storage.deleteData(data);
            } catch (SQLException e) {
                i_2.a().c(e);
                PendingEventDao.logger.error("Failed to remove event", e);
            }
        }
    }

    public HashMap<String, Serializable> buildEventMap(String name) {
        // LinkedHashMap keeps keys in insertion order: type, timestamp, the three flags, then
        // app_version.
        HashMap<String, Serializable> response = new LinkedHashMap<>();

        response.put("type", name);
        response.put("timestamp", System.currentTimeMillis());
        // The flags are stored as the strings "true" or "false", not as Boolean values.
        response.put("srp_activated", Boolean.toString(srpStateProvider.get().isModeActive(SrpMode.Compliance)));
        response.put("vpn_activated", Boolean.toString(vpnStateProvider.get().isProtectionActive()));
        response.put("apps_srp_activated", Boolean.toString(srpStateProvider.get().isModeActive(SrpMode.Apps)));

        //Add basic client version
        response.put("app_version", DeviceInfo.getAppVersion(k_2.O()).versionName);

        return response;
    }

    /**
     * Returns the lowest id stored for the queue. Returns null when the queue is empty or the
     * query fails.
     */
    public Integer findFirstEventId(Queues queue) {
        PendingEventDao dao = eventDatabase;
        Integer id = null;
        try {
            PendingEventData data = (PendingEventData) dao.getDao().queryBuilder().orderBy("id", true).where()
                    .eq("queue", queue).queryForFirst();
            if (data != null) {
                id = data.id;
            }
        } catch (SQLException e) {
            i_2.a().c(e);
            dao.onDatabaseError(e);
        }
        return id;
    }

    public void putNetworkInfo(DeviceInfo.NetworkDetails networkDetails, HashMap<String, Serializable> eventData) {
        eventData.put("ssid", networkDetails.ssid);
        eventData.put("bssid", networkDetails.bssid);
        eventData.put("network_type", networkDetails.networkType.toString());
        eventData.put("connection_time", networkDetails.connectionTime);
    }

    /**
     * Runs addEvent on the shared AsyncTask thread pool, so saving and dispatch happen off the
     * caller's thread.
     */
    public void submitAsync(PendingEvent event) {
        new EventSubmitTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new PendingEvent[]{event});
    }

    /**
     * Lazily created handlers are resolved once from their providers and cached in handlers. An
     * event with no extra fields moves on at once.
     */
    public void dispatchExtraFields(PendingEvent pendingEvent) {

        if (handlers.get(PendingEventData.ExtraFieldType.GeoLocation) == null)
            handlers.put(PendingEventData.ExtraFieldType.GeoLocation, geoLocationProvider.get());

        if (handlers.get(PendingEventData.ExtraFieldType.ExternalIP) == null)
            handlers.put(PendingEventData.ExtraFieldType.ExternalIP, externalIpProvider.get());

        boolean hasExtra = false;
        if (pendingEvent.event.extraFields.size() != 0)
            hasExtra = true;

        if (!hasExtra) {
            moveToCachedEvents(pendingEvent);
        } else {
            // Iterates over a copy because handlers may call addExtra, which can change
            // extraFields and even move the event during the loop.
            ArrayList<PendingEventData.ExtraFieldType> extras = new ArrayList<>(pendingEvent.event.extraFields);

            for (PendingEventData.ExtraFieldType pending : extras) {
                EventListener handler = handlers.get(pending);
                if (handler != null) {
                    handler.onEvent(pendingEvent);
                } else {
                    // With no handler, that field stays unfilled, so the event does not leave the
                    // pending store through this path.
                    LOG.error("{} extra field handler is missing!", pending);
                }
            }
        }
    }

    /**
     * Adds each passed event in order on the background thread. The result is always null.
     */
    public class EventSubmitTask extends BaseAsyncTask {

        @Override
        public Object doInBackground(Object[] params) {
            for (PendingEvent event : ((PendingEvent[]) params)) {
                addEvent(event);
            }
            return null;
        }
    }
}
