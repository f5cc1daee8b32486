package app.apkinfo;

import com.google.common.primitives.Ints;
import app.common.AppContext;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import android.os.Build;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.galrovio.galrovio.database.raw_object.CellTower;
import com.galrovio.galrovio.database.raw_object.CellTowerGsm;
import com.galrovio.galrovio.database.util.DatabaseHelper;

import app.config.RemoteConfig;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Caches GSM cell towers seen by the device, keeping the table below the remote
 * "cell_tower_cache_size" limit (default 1000). Also stores, for the registered tower, which other
 * towers were seen with it.
 */
public class CellTowerCache {
    public static final Logger log = LoggerFactory.getLogger(CellTowerCache.class);
    public RemoteConfig settings;
    public DatabaseHelper helper;


    public CellTowerCache(RemoteConfig policy) {
        settings = policy;
        helper = OpenHelperManager.getHelper(AppContext.getContext(), DatabaseHelper.class);
    }

    /**
     * Deletes rows one at a time, oldest timestamp first, until the count drops below the limit.
     * The limit is re-read on every pass. Example: limit 1000 and 1002 rows deletes three rows and
     * leaves 999. A failed query stops trimming instead of retrying.
     */
    public void deleteOldestTowers() {
        int size = getNumTowers();
        while (size >= settings.getLongValueOrDefault("cell_tower_cache_size", 1000L).intValue()) {
            log.warn("Too many cell towers cached. Deleting oldest.");
            try {
                Dao<CellTowerGsm, Integer> dao = getDao();
                CellTower oldestTower = dao.queryBuilder().orderBy("timestamp", true).query().get(0);
                DeleteBuilder<CellTowerGsm, Integer> deleteBuilder = dao.deleteBuilder();
                deleteBuilder.where().eq("id", oldestTower.id);
                dao.delete(deleteBuilder.prepare());
                // The count is tracked locally rather than re-queried, so each pass assumes its
                // delete removed exactly one row.
                size--;
            } catch (SQLException e) {
                log.error("deleteOldestTowers queries failed", e);
                FirebaseCrashlytics.getInstance().recordException(e);
                break;
            }
        }
    }


    /**
     * Counts by loading every row. Returns 0 when the query fails, so deleteOldestTowers then
     * trims nothing.
     */
    public int getNumTowers() {
        try {
            Dao<CellTowerGsm, Integer> currentDao = getDao();
            List<CellTowerGsm> towers = currentDao.queryBuilder().query();
            return towers.size();
        } catch (SQLException e) {
            log.error("getNumTowers queries failed", e);
            FirebaseCrashlytics.getInstance().recordException(e);
            return 0;
        }
    }

    /**
     * Records every cell of one scan in a single transaction, then links neighbours and trims the
     * cache. An empty input returns before any transaction is opened. Every element must be a
     * CellInfoGsm, because toMap casts each one.
     */
    public synchronized void saveCellInfos(Iterable<CellInfo> cellInfos, final long timestamp) throws SQLException {
        int size;
        if (cellInfos instanceof Collection) {
            size = ((Collection<?>) cellInfos).size();
        } else {
            // A plain iterable has to be walked to be counted
            long count = 0L;
            for (CellInfo ignored : cellInfos) {
                count += 1L;
            }
            size = Ints.saturatedCast(count);
        }
        if (size == 0) {
            return;
        }
        final Iterable<CellInfo> cellInfos2 = cellInfos;
        TransactionManager.callInTransaction(getDao().getConnectionSource(), new Callable() {
            @Override
            public Object call() {
                // This locks the anonymous Callable, not the cache. The cache lock is already held
                // through the synchronized outer method.
                synchronized (this) {
                    List<CellTower> toNeighbor = new ArrayList<>();
                    for (CellInfo cell : cellInfos2) {
                        try {
                            HashMap<String, Object> map = CellTowerCache.this.toMap(cell);
                            toNeighbor.add(CellTowerCache.this.recordTower(map, timestamp));
                        } catch (SQLException e) {
                            // A cell that fails to record is logged and left out of the neighbour
                            // list. The rest of the scan is still stored.
                            CellTowerCache.log.error(e.toString());
                        }
                    }
                    CellTowerCache.this.addNeighbors(toNeighbor);
                    CellTowerCache.this.deleteOldestTowers();
                }
                return null;

            }
        });
    }

    /**
     * Flattens GSM identity and signal values into a map whose keys are the column names that
     * recordTower queries and reads.
     */
    public HashMap<String, Object> toMap(CellInfo cell) {
        HashMap<String, Object> map = new HashMap<>();
        boolean isRegistered = cell.isRegistered();
        int countryCode = ((CellInfoGsm) cell).getCellIdentity().getMcc();
        // The ARFCN getter needs API 24. Older devices store -1, and that value is also part of
        // the lookup key in recordTower.
        int rfChannel = -1;
        if (Build.VERSION.SDK_INT >= 24) {
            rfChannel = ((CellInfoGsm) cell).getCellIdentity().getArfcn();
        }
        int cellId = ((CellInfoGsm) cell).getCellIdentity().getCid();
        int networkCode = ((CellInfoGsm) cell).getCellIdentity().getMnc();
        int areaCode = ((CellInfoGsm) cell).getCellIdentity().getLac();
        int level = ((CellInfoGsm) cell).getCellSignalStrength().getLevel();
        int asuLevel = ((CellInfoGsm) cell).getCellSignalStrength().getAsuLevel();
        int dBm = ((CellInfoGsm) cell).getCellSignalStrength().getDbm();
        map.put("registered", isRegistered);
        map.put("rf_channel", Integer.valueOf(rfChannel));
        map.put("cell_id", Integer.valueOf(cellId));
        map.put("country_code", Integer.valueOf(countryCode));
        map.put("network_code", Integer.valueOf(networkCode));
        map.put("area_code", Integer.valueOf(areaCode));
        map.put("level", Integer.valueOf(level));
        map.put("asu_level", Integer.valueOf(asuLevel));
        map.put("dbm", Integer.valueOf(dBm));
        return map;
    }


    /**
     * If several towers are registered, the last one wins. Every unregistered tower counts as its
     * neighbour. With no registered tower, nothing is written.
     */
    public void addNeighbors(List<CellTower> towers) {
        int registeredIndex = -1;
        CellTowerGsm currentTower = null;
        ArrayList<Integer> neighborIds = new ArrayList<>();
        for (int i = 0; i < towers.size(); i++) {
            if (((CellTower) towers.get(i)).registered) {
                registeredIndex = i;
                currentTower = (CellTowerGsm) towers.get(i);
            } else {
                neighborIds.add(((CellTower) towers.get(i)).id);
            }
        }
        if (registeredIndex == -1) {
            return;
        }
        int numNeighbors = settings.getLongValueOrDefault("cell_tower_min_neighbors", Long.valueOf(2)).intValue();
        // Replaces the stored list if there is none, if the old list is below the minimum, or if
        // the new list meets it. Example: minimum 2, stored list of 3, new scan with 1 neighbour
        // keeps the stored list.
        if (currentTower.prevNeighbors == null || currentTower.prevNeighbors.size() < numNeighbors || neighborIds.size() >= numNeighbors) {
            try {
                Dao<CellTowerGsm, Integer> dao = getDao();
                currentTower.prevNeighbors = neighborIds;
                dao.update((CellTowerGsm) currentTower);
            } catch (SQLException e) {
                log.error("addNeighbors queries failed", e);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

    }


    /**
     * Matches on channel, cell id, country, network and area code. Exactly one match is reused and
     * its seen count goes up. No match, several matches or a failed lookup creates a new row.
     * Timestamp, registration and signal values are overwritten either way.
     */
    public CellTower recordTower(HashMap<String, Object> map, long timestamp) throws SQLException {
        Dao<CellTowerGsm, Integer> currentDao = getDao();
        CellTowerGsm tower = new CellTowerGsm();
        List<CellTowerGsm> prevTowers = new ArrayList<>();
        try {
            prevTowers = getDao()
                    .queryBuilder()
                    .where()
                    .eq("rf_channel", map.get("rf_channel"))
                    .and()
                    .eq("cell_id", map.get("cell_id"))
                    .and()
                    .eq("country_code", map.get("country_code"))
                    .and()
                    .eq("network_code", map.get("network_code"))
                    .and()
                    .eq("area_code", map.get("area_code"))
                    .query();
        } catch (SQLException e) {
            log.error("prevTowers queries failed", e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        if (prevTowers.size() == 1) {
            tower = (CellTowerGsm) prevTowers.get(0);
            tower.numTimesSeen += 1;
        } else {
            tower.cid = ((Integer) map.get("cell_id")).intValue();
            tower.mcc = ((Integer) map.get("country_code")).intValue();
            tower.mnc = ((Integer) map.get("network_code")).intValue();
            tower.lac = ((Integer) map.get("area_code")).intValue();
        }
        tower.timestamp = timestamp;
        tower.registered = ((Boolean) map.get("registered")).booleanValue();
        tower.rfChannel = ((Integer) map.get("rf_channel")).intValue();
        tower.level = ((Integer) map.get("level")).intValue();
        tower.asuLevel = ((Integer) map.get("asu_level")).intValue();
        tower.dbm = ((Integer) map.get("dbm")).intValue();
        // Inserts a new tower, or updates the reused one by its id.
        currentDao.createOrUpdate(tower);
        return tower;
    }

    public Dao<CellTowerGsm, Integer> getDao() {
        return helper.getDaoWithCache(CellTowerGsm.class);
    }
}
