package com.galrovio.galrovio.database.raw_object;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;
import java.util.HashMap;

/**
 * A network probe requested by the server: the resource to fetch, the networks it applies to (SSID
 * and BSSID may be patterns) and how many of its tests have run.
 */
@DatabaseTable(tableName = "network_probes")
public class NetworkProbeData {
    @DatabaseField(columnName = "id", generatedId = true)
    public Integer id;

    @DatabaseField(columnName = "resource")
    public String resource;

    @DatabaseField(columnName = "ssid")
    public String ssid;

    @DatabaseField(columnName = "bssid")
    public String bssid;

    @DatabaseField(columnName = "once_per_ssid")
    public boolean oncePerSsid;

    @DatabaseField(columnName = "once_per_bssid")
    public boolean oncePerBssid;

    @DatabaseField(columnName = "headers", dataType = DataType.SERIALIZABLE)
    public HashMap<String, String> headers;

    @DatabaseField(columnName = "expire_date")
    public Date expireDate;

    @DatabaseField(columnName = "tests_to_perform")
    public Integer testsToPerform;

    @DatabaseField(columnName = "tests_performed")
    public Integer testsPerformed = 0;

    public NetworkProbeData() {
    }
}
