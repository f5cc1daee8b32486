package com.galrovio.galrovio.database.raw_object;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A Wi-Fi network the device connected to, with its gateway.
 */
@DatabaseTable(tableName = "network_connection_data")
public class NetworkConnectionData {
    @DatabaseField(columnName = "id", generatedId = true)
    public Integer id;

    @DatabaseField(columnName = "ssid")
    public String ssid;

    @DatabaseField(columnName = "bssid")
    public String bssid;

    @DatabaseField(columnName = "gateway_ip")
    public String gateway_ip;

    @DatabaseField(columnName = "gateway_mac")
    public String gateway_mac;

    public NetworkConnectionData() {
    }

    public HashMap<String, Serializable> toDataMap() {
        HashMap<String, Serializable> map = new HashMap<>();
        map.put("ssid", ssid);
        map.put("bssid", bssid);
        map.put("gateway_ip", gateway_ip);
        map.put("gateway_mac", gateway_mac);
        return map;
    }
}
