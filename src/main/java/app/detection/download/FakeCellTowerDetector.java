/*
 * Watches the serving GSM cell and records neighbor cell readings to support a fake cell tower
 * detection. onCellInfoChanged saves filtered cell readings through cellInfoRecorder.
 * reportFakeCellTower queues a DETECTION_EVENT, raises a FakeCellTowerAlert and sets the persisted
 * fake_cell_tower_alert flag. onCellTowerChange later closes that alert on the next cell change,
 * queues a CELL_TOWER_CHANGE event and clears the flag. registeredCid and registeredLac hold the
 * last serving cell passed to onCellTowerChange, and the alert is built with that cid;
 * alertManager and settings are each locked around their own reads and writes.
 */
package app.detection.download;

import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;

import com.google.gson.Gson;
import com.galrovio.galrovio.alerts_management.alerts.FakeCellTowerAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.AbstractAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.Alert;
import com.galrovio.galrovio.database.raw_object.CellTower;
import com.galrovio.galrovio.database.raw_object.CellTowerGsm;
import com.galrovio.galrovio.database.raw_object.PendingEventData;
import com.galrovio.galrovio.events_management.PendingEventsManager;

import com.google.common.collect.Iterables;
import com.google.common.base.Objects;
import com.google.common.base.Predicate;
import app.detection.SharedVarsCache;
import alert.management.AlertManager;
import app.apkinfo.CellTowerCache;
import app.network.probe.PendingEvent;
import app.config.RemoteConfig;
import app.core2.AlertFactory;
import app.security.detection.StateCheck;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FakeCellTowerDetector {
    public static final Logger LOG = LoggerFactory.getLogger(FakeCellTowerDetector.class);

    // Values that mark a cell field as unavailable
    public static final List<Integer> INVALID_CELL_IDS =
            Arrays.asList(Integer.parseInt("7fffffff", 16), Integer.parseInt("ffff", 16), -1, 0);
    /**
     * Map keys that invalidCellFilter checks; a reading is rejected when any of these four values
     * appears in INVALID_CELL_IDS.
     */
    public static final List<String> CELL_FIELDS = Arrays.asList("cell_id", "country_code", "network_code", "area_code");
    /**
     * Passes a cell only when none of its CELL_FIELDS values equals an entry of INVALID_CELL_IDS,
     * as read from the map that cellInfoRecorder builds for it.
     */
    public final Predicate<CellInfo> invalidCellFilter = new Predicate<CellInfo>() {
        @Override
        public boolean apply(CellInfo cellInfo) {
            HashMap<String, Object> stringObjectMap = cellInfoRecorder.toMap(cellInfo);

            for (String cellField : CELL_FIELDS) {
                Object cellValue = stringObjectMap.get(cellField);
                // List.contains uses equals, so only a boxed Integer can match; a missing key
                // gives null, which is not in the list and so does not reject the cell.
                if (INVALID_CELL_IDS.contains(cellValue)) {
                    return false;
                }
            }

            return true;
        }
    };
    /**
     * Keeps only GSM cells that carry a cid; every other CellInfo subtype is dropped.
     */
    public final Predicate<CellInfo> gsmCellFilter = new Predicate<CellInfo>() {
        @Override
        public boolean apply(CellInfo cellInfo) {
            if (cellInfo instanceof CellInfoGsm) {
                CellInfoGsm gsmCell = (CellInfoGsm) cellInfo;
                int cid = gsmCell.getCellIdentity().getCid();
                // A cell reporting a cid of -1 or Integer.MAX_VALUE is excluded.
                return cid != -1 && cid != Integer.MAX_VALUE;
            }
            return false;
        }
    };
    public SharedVarsCache settings;
    public PendingEventsManager pendingEventsManager;
    public CellTowerCache cellInfoRecorder;
    public RemoteConfig configStore;
    public AlertManager alertManager;
    public AlertFactory detectorConfig;
    /**
     * Last serving cell id and area code passed to onCellTowerChange. Both start at -1 until the
     * first change arrives, and the alert is created with registeredCid.
     */
    public int registeredCid;
    public int registeredLac;

    public FakeCellTowerDetector(SharedVarsCache settings, PendingEventsManager pendingEventsManager, CellTowerCache cellInfoRecorder, RemoteConfig configStore, AlertManager alertManager, AlertFactory detectorConfig) {
        this.settings = settings;
        this.pendingEventsManager = pendingEventsManager;
        this.cellInfoRecorder = cellInfoRecorder;
        this.configStore = configStore;
        this.alertManager = alertManager;
        this.detectorConfig = detectorConfig;
        this.registeredCid = -1;
        this.registeredLac = -1;
    }

    public void onCellTowerChange(int newCid, int newLac) {
        Alert alerts;
        synchronized (alertManager) {
            // Only the first stored FakeCellTowerAlert is taken; the raw List element is cast to
            // Alert.
            List alertsOfType = alertManager.store.getAlertsOfType(FakeCellTowerAlert.class);
            alerts = alertsOfType.size() == 0 ? null : (Alert) alertsOfType.get(0);
        }

        // With no alert in the store the persisted flag decides. If the flag is also false there
        // is nothing to close, so the new cell is only recorded and no event is sent.
        if (alerts == null) {
            boolean alertShown;
            synchronized (settings) {
                alertShown = settings.getBoolean("fake_cell_tower_alert", false);
            }
            if (!alertShown) {
                registeredCid = newCid;
                registeredLac = newLac;
                return;
            }
        }

        // The alert can be absent while the flag is true; the event and the flag reset still run
        // in that case.
        if (alerts != null) {
            alertManager.dismissAlert(alerts);
        }

        LOG.info("Closing fake cell alert");
        HashMap<String, Serializable> eventData = pendingEventsManager.buildEventMap("CELL_TOWER_CHANGE");
        eventData.put("curRegisteredCid", newCid);
        // prevRegisteredCid is read before registeredCid is overwritten at the end. For example,
        // with 100 registered and a change to 200, the event carries cur 200 and prev 100.
        eventData.put("prevRegisteredCid", registeredCid);

        PendingEvent event = new PendingEvent(eventData);

        pendingEventsManager.addEvent(event);

        // Clear the fake cell alert flag
        synchronized (settings) {
            // Cleared so that later cell changes made while no alert exists return early at the
            // check above.
            settings.putBoolean2("fake_cell_tower_alert", false);
        }
        registeredCid = newCid;
        registeredLac = newLac;
    }

    public void reportFakeCellTower(Iterable<CellInfo> neighborCells, List<CellTower> difRfChannelTowers, List<CellTower> oldNeighborTowers, boolean blackListed) {
        HashMap<String, Serializable> fakeCellTowerEvent = pendingEventsManager.buildEventMap("DETECTION_EVENT");
        fakeCellTowerEvent.putAll(StateCheck.createEventData("FAKE_CELL_TOWER", true));
        List<HashMap<String, Serializable>> serializedCellTowers = CellTowerGsm.serialize(neighborCells);
        HashMap<String, Serializable> neighborData = new HashMap<>();
        // There are two payload shapes. A blacklisted report holds only blackListed=true;
        // otherwise both tower lists are sent. This map is appended as the last element, after the
        // serialized neighbor cells.
        if (blackListed) {
            neighborData.put("blackListed", blackListed);
        } else {
            neighborData.put("difRfChannel", (Serializable) serializeTowers(difRfChannelTowers));
            neighborData.put("oldNeighbors", (Serializable) serializeTowers(oldNeighborTowers));
        }
        serializedCellTowers.add(neighborData);
        // The whole list is sent as one JSON string under data rather than as nested maps.
        fakeCellTowerEvent.put("data", new Gson().toJson(serializedCellTowers));
        PendingEvent pendingEvent = new PendingEvent(fakeCellTowerEvent);
        pendingEvent.addExtraField(PendingEventData.ExtraFieldType.GeoLocation);
        pendingEventsManager.addEvent(pendingEvent);

        // Uses the serving cid last recorded by onCellTowerChange, or -1 if none has arrived yet.
        AbstractAlert alert = new FakeCellTowerAlert(registeredCid);
        alert.setInjector(detectorConfig.injector);
        alertManager.addAlert(alert);

        // Set the fake cell alert flag
        synchronized (settings) {
            // Persisted flag that lets onCellTowerChange close the alert and report the change
            // even when the alert is no longer in the store.
            settings.putBoolean2("fake_cell_tower_alert", true);
        }
        LOG.info("Fake cell detection triggered");
    }

    /**
     * Synchronized on this detector, so overlapping updates are saved one at a time.
     */
    public synchronized void onCellInfoChanged(Iterable<CellInfo> cellInfos) {
        // Iterables.filter returns a lazy view, so gsmCellFilter runs while saveCellInfos iterates
        // it. All readings saved in one call share the same timestamp.
        Iterable<CellInfo> neighborCells = Iterables.filter(cellInfos, gsmCellFilter);
        long timestamp = System.currentTimeMillis();
        try {
            cellInfoRecorder.saveCellInfos(neighborCells, timestamp);
        } catch (SQLException e) {
            // A failed save is logged and dropped; the readings are not retried.
            LOG.error("Failed to save cell infos", e);
        }
    }

    /**
     * Serializes each tower in list order; an empty list gives an empty list, and a null list
     * throws NullPointerException in the loop.
     */
    public List<HashMap<String, Serializable>> serializeTowers(List<CellTower> cellTowers) {
        List<HashMap<String, Serializable>> serialized = new ArrayList<>();
        for (CellTower cellTower : cellTowers) {
            serialized.add(cellTower.serialize());
        }
        return serialized;
    }
}
