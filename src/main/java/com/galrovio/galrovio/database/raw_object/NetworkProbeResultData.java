package com.galrovio.galrovio.database.raw_object;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;

/**
 * One test of a network probe: where its result is uploaded, and once run, the network it ran on
 * and its data.
 */
@DatabaseTable(tableName = "network_probe_results")
public class NetworkProbeResultData {
    @DatabaseField(columnName = "id", generatedId = true)
    public Integer id;

    @DatabaseField(columnName = "probe_id", foreign = true)
    public NetworkProbeData probe;

    @DatabaseField(columnName = "upload_url")
    public String uploadUrl;

    @DatabaseField(columnName = "ssid")
    public String ssid;

    @DatabaseField(columnName = "bssid")
    public String bssid;

    @DatabaseField(columnName = "executed_at")
    public Date executedAt;

    @DatabaseField(columnName = "data", dataType = DataType.SERIALIZABLE)
    public HashMap<String, Serializable> data;

    public NetworkProbeResultData() {
    }
}
