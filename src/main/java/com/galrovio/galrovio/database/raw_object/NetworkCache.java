package com.galrovio.galrovio.database.raw_object;

import com.galrovio.galrovio.util.ArpCache;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import app.detection.download.DeviceInfo;

import java.util.Date;

/**
 * What was last seen of one network (type, SSID, BSSID): gateway, DNS servers, ARP table and the
 * times of connection and of the last detections.
 */
@DatabaseTable(tableName = "network_caches")
public class NetworkCache {
    @DatabaseField(columnName = "id", generatedId = true)
    public Integer id;

    @DatabaseField(columnName = "network_type")
    public DeviceInfo.NetworkType networkType;

    @DatabaseField(columnName = "ssid")
    public String ssid;

    @DatabaseField(columnName = "bssid")
    public String bssid;

    @DatabaseField(columnName = "gateway")
    public String gateway;

    @DatabaseField(columnName = "gateway_mac")
    public String gatewayMac;

    @DatabaseField(columnName = "dns1")
    public String dns1;

    @DatabaseField(columnName = "dns2")
    public String dns2;

    @DatabaseField(columnName = "arp_table", dataType = DataType.SERIALIZABLE)
    public ArpCache arpTable;

    @DatabaseField(columnName = "connected_at")
    public Date connectedAt;

    @DatabaseField(columnName = "last_seen_at")
    public Date lastSeenAt;

    @DatabaseField(columnName = "last_detection")
    public Date lastDetection;

    @DatabaseField(columnName = "last_lite_detection")
    public Date lastLiteDetection;

    @DatabaseField(columnName = "updated_at")
    public Date updatedAt;

    public NetworkCache() {
    }

    public NetworkCache(DeviceInfo.NetworkDetails details) {
        this.networkType = details.networkType;
        this.ssid = details.ssid;
        this.bssid = details.bssid;
    }
}
