/*
 * Takes in pending events, saves each one to the pending-event DAO unless the session store says
 * events are blocked, and then calls one handler for each extra field the event still lists.
 * Handlers report back through addExtra. addExtra reloads the stored row, merges the new field,
 * writes the row back and, once the event's extraFields list is empty, calls moveToCachedEvents.
 * moveToCachedEvents hands the event data to the EventSender, either to its batch flusher or to
 * storage followed by a flush, and then deletes the pending row and its file. Access to the DAO
 * and to the sender is serialised by locking on those objects. The class also builds the base
 * key/value map for new events and can add network details to it.
 */
package com.galrovio.galrovio.events_management;

import app.common.AppContext;

import android.os.AsyncTask;

import com.galrovio.galrovio.database.raw_object.PendingEventData;
import com.galrovio.galrovio.util.SSLCertificateFetcher;

import app.config.RemoteConfig;
import app.detection.SessionStore;
import app.network.probe.CertificateFetcher;
import app.network.probe.DnsProbe;
import app.network.probe.EventListener;
import app.network.probe.EventSender;
import app.network.probe.EventDataStore;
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
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.Lazy;

import javax.inject.Provider;

import java.io.IOException;
import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PendingEventsManager implements ProbeContext {

    public static final Logger LOG = LoggerFactory.getLogger(PendingEventsManager.class);

    public static String POST_CONTROLLER_URL = "POST_CONTROLLER_URL";
    // The names EventSender and AppRemovalManager use for the same per-event path key.
    public static final String EVENT_PATH_KEY = POST_CONTROLLER_URL;
    public static final String postControllerUrlKey = POST_CONTROLLER_URL;

    /**
     * Names of the queues that events are sorted into; the queue is stored on each
     * PendingEventData, used to query by queue and handed to the sender.
     */
    public enum Queues {

        Apps,
        System,
        OsVuln,
        Network,
        OsIntegrity
    }

    public final Provider<GeoLocationFetcher> geoLocationProvider;
    public Provider<ExternalIpProbe> externalIpProvider;
    public Provider<SrpController> srpStateProvider;
    public Provider<VpnHelper> vpnStateProvider;
    public RemoteConfig dnsResolver;
    public javax.inject.Provider<SSLCertificateFetcher> certificateFetcherProvider;

    public EventSender storageManager;
    public Provider<PendingEventsFlusher> appStateProvider;
    public final PendingEventDao eventDatabase;

    //Members to handle/attach extra data to saved events
    public HashMap<PendingEventData.ExtraFieldType, EventListener> handlers = new HashMap<>();

    public SessionStore eventsController;

    public PendingEventsManager(final Provider<GeoLocationFetcher> geoLocationProvider,
                                Provider<ExternalIpProbe> externalIpProvider,
                                Provider<SrpController> srpStateProvider,
                                Provider<VpnHelper> vpnStateProvider,
                                final RemoteConfig dnsResolver,
                                javax.inject.Provider<SSLCertificateFetcher> certificateFetcherProvider,
                                EventSender storageManager,
                                Provider<PendingEventsFlusher> appStateProvider,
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

        // Three handlers that take this manager as their ProbeContext are registered at
        // construction; the GeoLocation and ExternalIP handlers are only taken from their
        // providers on the first dispatch.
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
        // Calls the provider on every request, so whether callers share a fetcher depends on how
        // the provider is bound.
        return certificateFetcherProvider.get();
    }

    @Override
    public void addExtra(PendingEvent pendingEvent, PendingEventData.ExtraFieldType extraFieldType, HashMap<String, Serializable> extra) {
        EventDataStore<PendingEventData> storage = eventDatabase;
        synchronized (storage) {
            try {
                storage.getDao().refresh(pendingEvent.event);
                storage.restoreFromFile(pendingEvent.event);
                pendingEvent.mergeExtraField(extraFieldType, extra);
                PendingEventData data = pendingEvent.event;
                storage.spillToFile(data);
                storage.getDao().update(data);
                storage.restoreFromFile(data);
            } catch (SQLException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                PendingEventDao.log.error("Failed to update event", e);
            } catch (IOException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                PendingEventDao.log.error("Failed to save event data to file", e);
            }
        }

        // Once every extra field is filled the event moves to the cached events
        if (pendingEvent.event.extraFields.size() == 0) {
            moveToCachedEvents(pendingEvent);
        }
    }

    /**
     * Null input is logged and ignored. While events are blocked the event is neither saved nor
     * dispatched. If the save fails, no handlers run.
     */
    public void addEvent(PendingEvent event) {

        if (event == null) {
            LOG.error("Can't add a null event");
            return;
        }

        //Events are not queued while blocked
        if (!eventsController.isEventsBlocked()) {
            try {
                eventDatabase.save(event);
            } catch (EventsException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                LOG.error("Failed to save event", e);
                return;
            }

            dispatchExtraFields(event);
        }
    }

    /**
     * Removes "file_path" from the data before handing it on, so the path is not part of what the
     * sender queues. The sender's lock is taken first and released, and only then the DAO's lock.
     * The pending row and its file are deleted whichever sender branch ran.
     */
    public void moveToCachedEvents(PendingEvent pendingEvent) {
        LOG.trace("Transferring {} to cached events", pendingEvent.getId());
        HashMap<String, Serializable> pendingEventData = pendingEvent.getData();
        pendingEventData.remove("file_path");
        EventSender sender = storageManager;
        Queues queue = pendingEvent.event.queue;
        Integer id = pendingEvent.getId();
        synchronized (sender) {
            // In batch mode, data goes to the batch flusher, which stores and flushes it itself.
            // Otherwise flush(false) runs only after a successful store.
            if (sender.config.isBatchAppMessages()) {
                sender.pendingFlusher.enqueue(queue, pendingEventData, id);
            } else if (!sender.storage.storeEvent(queue, pendingEventData, id)) {
                EventSender.logger.error("Failed to save event to storage");
            } else {
                sender.flush(false);
            }
        }
        EventDataStore<PendingEventData> storage = eventDatabase;
        synchronized (storage) {
            try {
                PendingEventData data = pendingEvent.event;
                storage.getDao().delete(data);
                storage.deleteFile(data);
            } catch (SQLException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                PendingEventDao.log.error("Failed to remove event", e);
            }
        }
    }

    public HashMap<String, Serializable> buildEventMap(String name) {
        // A LinkedHashMap keeps keys in insertion order, so every event starts with type,
        // timestamp, the three protection flags and app_version.
        HashMap<String, Serializable> response = new LinkedHashMap<>();

        response.put("type", name);
        response.put("timestamp", System.currentTimeMillis());
        // Flags are stored as the strings "true" or "false", not as Boolean values.
        response.put("srp_activated", Boolean.toString(srpStateProvider.get().isModeActive(SrpMode.Compliance)));
        response.put("vpn_activated", Boolean.toString(vpnStateProvider.get().isProtectionActive()));
        response.put("apps_srp_activated", Boolean.toString(srpStateProvider.get().isModeActive(SrpMode.Apps)));

        //Add basic client version
        response.put("app_version", DeviceInfo.getAppVersion(AppContext.getContext()).versionName);

        return response;
    }

    /**
     * The name LocalService and other senders use for buildEventMap.
     */
    public HashMap<String, Serializable> createEvent(String name) {
        return buildEventMap(name);
    }

    /**
     * Adds the network the event happened on: SSID, BSSID and network type. A null network adds
     * nothing.
     */
    public void addNetworkInfo(DeviceInfo.NetworkDetails network, HashMap<String, Serializable> event) {
        if (network == null) {
            return;
        }
        event.put("ssid", network.ssid);
        event.put("bssid", network.bssid);
        event.put("network_type", network.networkType == null ? null : network.networkType.name());
    }

    /**
     * Returns the lowest id in the given queue, because the query sorts ascending and takes the
     * first row. It returns null when the queue is empty or the query fails; on failure the
     * exception is passed to clearIfCorrupt.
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
            FirebaseCrashlytics.getInstance().recordException(e);
            dao.clearIfCorrupt(e);
        }
        return id;
    }

    /**
     * Unlike addNetworkInfo, the details and their networkType must both be non-null here, the
     * type is written with toString(), and connection_time is added.
     */
    public void putNetworkInfo(DeviceInfo.NetworkDetails networkDetails, HashMap<String, Serializable> eventData) {
        eventData.put("ssid", networkDetails.ssid);
        eventData.put("bssid", networkDetails.bssid);
        eventData.put("network_type", networkDetails.networkType.toString());
        eventData.put("connection_time", networkDetails.connectionTime);
    }

    public void submitAsync(PendingEvent event) {
        // Runs addEvent on the shared thread pool, so the save and handler dispatch happen off the
        // caller's thread and several submissions may run in parallel.
        new EventSubmitTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new PendingEvent[]{event});
    }

    public void dispatchExtraFields(PendingEvent pendingEvent) {

        // Fills these two handlers only if they are absent, so each provider is asked once per
        // manager.
        if (handlers.get(PendingEventData.ExtraFieldType.GeoLocation) == null)
            handlers.put(PendingEventData.ExtraFieldType.GeoLocation, geoLocationProvider.get());

        if (handlers.get(PendingEventData.ExtraFieldType.ExternalIP) == null)
            handlers.put(PendingEventData.ExtraFieldType.ExternalIP, externalIpProvider.get());

        boolean hasExtra = false;
        if (pendingEvent.event.extraFields.size() != 0)
            hasExtra = true;

        // An event that needs no extras goes straight to the sender.
        if (!hasExtra) {
            moveToCachedEvents(pendingEvent);
        } else {
            // Loops over a copy, so changes made to extraFields while handlers run do not alter
            // which handlers this loop calls.
            ArrayList<PendingEventData.ExtraFieldType> extras = new ArrayList<>(pendingEvent.event.extraFields);

            for (PendingEventData.ExtraFieldType pending : extras) {
                EventListener handler = handlers.get(pending);
                if (handler != null) {
                    handler.onEvent(pendingEvent);
                } else {
                    // Without a handler the field is never filled, so the event stays pending
                    // because only addExtra would move it on.
                    LOG.error("{} extra field handler is missing!", pending);
                }
            }
        }
    }

    /**
     * Inner class so that it can call the enclosing manager's addEvent; submitAsync always passes
     * a PendingEvent[], which makes the cast hold.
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
