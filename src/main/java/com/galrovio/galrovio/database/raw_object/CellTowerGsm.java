/*
 * ORMLite row for a GSM cell, adding identity and signal columns to the shared tower fields. The
 * instance serialize turns a stored row into a map, while the static serialize reads live Android
 * CellInfo objects straight into maps with the same keys minus the stored-only ones: id,
 * prev_neighbors, timestamp and num_times_seen. Both write the constant "GSM" under the cell_type
 * key.
 */
package com.galrovio.galrovio.database.raw_object;

import android.os.Build;
import android.telephony.CellIdentityGsm;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.CellSignalStrengthGsm;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@DatabaseTable(tableName = "cell_tower_gsm")
public class CellTowerGsm extends CellTower {
    public static abstract class FieldNames {
        public static final String id = CellTower.FieldNames.id;
        public static final String cid = "cell_id";
        public static final String asuLevel = "asu_level";
        public static final String level = "level";
        public static final String mcc = "country_code";
        public static final String mnc = "network_code";
        public static final String lac = "area_code";
        /**
         * Not used as a column name: this value is written under the cell_type key in both
         * serialized forms.
         */
        public static final String cellType = "GSM";
        public static final String rfChannel = "rf_channel";
        public static final String dbm = "dbm";
    }

    @DatabaseField(columnName = FieldNames.cid)
    public int cid;

    @DatabaseField(columnName = FieldNames.dbm)
    public int dbm;

    @DatabaseField(columnName = FieldNames.asuLevel)
    public int asuLevel;

    @DatabaseField(columnName = FieldNames.level)
    public int level;

    @DatabaseField(columnName = FieldNames.mcc)
    public int mcc;

    @DatabaseField(columnName = FieldNames.mnc)
    public int mnc;

    @DatabaseField(columnName = FieldNames.lac)
    public int lac;

    @DatabaseField(columnName = FieldNames.rfChannel)
    public int rfChannel;

    /**
     * Returns the ARFCN of the cell on API 24 and above, otherwise -1.
     */
    public static int getRfChannel(CellIdentityGsm cellIdentityGsm) {
        // The version check keeps getArfcn from being called on releases where the method does not
        // exist, which would fail at runtime.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            return cellIdentityGsm.getArfcn();

        return -1;
    }

    @Override
    public HashMap<String, Serializable> serialize() {
        HashMap<String, Serializable> gsmHashMap = new HashMap<>();

        // Keys are literal strings, so "cid", "mcc", "mnc" and "lac" differ from the stored column
        // names cell_id, country_code, network_code and area_code.
        gsmHashMap.put("id", id);
        gsmHashMap.put("registered", this.registered);
        gsmHashMap.put("prev_neighbors", this.prevNeighbors);
        gsmHashMap.put("cell_type", FieldNames.cellType);
        gsmHashMap.put("cid", this.cid);
        gsmHashMap.put("mcc", this.mcc);
        gsmHashMap.put("mnc", this.mnc);
        gsmHashMap.put("lac", this.lac);
        gsmHashMap.put("rf_channel", this.rfChannel);
        gsmHashMap.put("level", this.level);
        gsmHashMap.put("asu_level", this.asuLevel);
        gsmHashMap.put("dbm", this.dbm);
        // timestamp and num_times_seen, like id and prev_neighbors, appear only here and not in
        // the static overload's maps.
        gsmHashMap.put("timestamp", this.timestamp);
        gsmHashMap.put("num_times_seen", this.numTimesSeen);

        return gsmHashMap;
    }

    /* serializes live GSM cell infos into plain maps */
    public static List<HashMap<String, Serializable>> serialize(Iterable<CellInfo> cellInfos) {
        // An empty input yields an empty list; a null input throws when the loop starts.
        List<HashMap<String, Serializable>> cellInfosSerialized = new ArrayList<>();
        // Each element is cast to CellInfoGsm, so the input must hold only GSM entries; any other
        // kind, such as LTE, throws ClassCastException.
        for (CellInfo cellInfo : cellInfos) {
            HashMap<String, Serializable> item = new HashMap<>();
            CellInfoGsm cellInfoGsm = (CellInfoGsm) cellInfo;
            CellIdentityGsm cellIdentityGsm = cellInfoGsm.getCellIdentity();
            CellSignalStrengthGsm cellSignalStrengthGsm = cellInfoGsm.getCellSignalStrength();

            // The constant keys resolve to registered, rf_channel, level, asu_level and dbm,
            // matching the literal keys of the instance serialize.
            item.put(CellTower.FieldNames.registered, cellInfo.isRegistered());
            item.put("cell_type", FieldNames.cellType);
            item.put("cid", cellIdentityGsm.getCid());
            item.put("mcc", cellIdentityGsm.getMcc());
            item.put("mnc", cellIdentityGsm.getMnc());
            item.put("lac", cellIdentityGsm.getLac());
            item.put(FieldNames.rfChannel, getRfChannel(cellIdentityGsm));
            item.put(FieldNames.level, cellSignalStrengthGsm.getLevel());
            item.put(FieldNames.asuLevel, cellSignalStrengthGsm.getAsuLevel());
            item.put(FieldNames.dbm, cellSignalStrengthGsm.getDbm());

            cellInfosSerialized.add(item);
        }
        return cellInfosSerialized;
    }
}
