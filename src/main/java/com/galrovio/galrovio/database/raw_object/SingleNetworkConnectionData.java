package com.galrovio.galrovio.database.raw_object;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One connection to a network of NetworkConnectionData: when, why, the battery level and the
 * external IP seen.
 */
@DatabaseTable(tableName = "single_network_connection_data")
public class SingleNetworkConnectionData {
    @DatabaseField(columnName = "id", generatedId = true)
    public Integer id;

    @DatabaseField(columnName = "network_connection_data_id", foreign = true)
    public NetworkConnectionData network_connection_data_id;

    @DatabaseField(columnName = "timestamp")
    public long timestamp;

    @DatabaseField(columnName = "trigger")
    public String trigger;

    @DatabaseField(columnName = "battery_level")
    public String battery_level;

    @DatabaseField(columnName = "external_ip")
    public String external_ip;

    public SingleNetworkConnectionData() {
    }
}
