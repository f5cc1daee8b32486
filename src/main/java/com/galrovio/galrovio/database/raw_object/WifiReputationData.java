/*
 * Describes one observed Wi-Fi network as both an ORMLite row of wifi_reputations and a Gson
 * object: its identity, gateway, DHCP and DNS addresses, encryption, captive-portal state and
 * nearby networks. The FieldNames constants serve as column names, JSON names and the keys
 * serializeWifiData writes into a HashMap, except for the DNS set, whose column is named
 * differently. The two set fields are stored as Java-serialized blobs, which is why
 * SerializablePair implements Serializable.
 */
package com.galrovio.galrovio.database.raw_object;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The uniqueCombo flags on ssid and bssid make their pair unique across rows, so inserting a
 * second row with the same SSID and BSSID fails, while the same SSID with another BSSID is
 * accepted.
 */
@DatabaseTable(tableName = "wifi_reputations")
public class WifiReputationData {
    // ID field
    @DatabaseField(generatedId = true, columnName = FieldNames.id)
    public Integer id;

    // Network SSID
    @SerializedName(value = FieldNames.ssid)
    @DatabaseField(index = true, uniqueCombo = true, columnName = FieldNames.ssid)
    public String ssid;

    // Network BSSID
    @SerializedName(value = FieldNames.bssid)
    @DatabaseField(index = true, uniqueCombo = true, columnName = FieldNames.bssid)
    public String bssid;

    // Gateway IP address
    @SerializedName(FieldNames.gatewayIp)
    @DatabaseField(columnName = FieldNames.gatewayIp)
    public String gatewayIp;

    // Gateway MAC address
    @SerializedName(FieldNames.gatewayMac)
    @DatabaseField(columnName = FieldNames.gatewayMac)
    public String gatewayMac;

    // DHCP IP address
    @SerializedName(FieldNames.dhcpIp)
    @DatabaseField(columnName = FieldNames.dhcpIp)
    public String dhcpIp;

    // DHCP MAC address
    @SerializedName(FieldNames.dhcpMac)
    @DatabaseField(columnName = FieldNames.dhcpMac)
    public String dhcpMac;

    // DNS IP addresses
    @SerializedName("dnsIps")
    @DatabaseField(dataType = DataType.SERIALIZABLE, columnName = FieldNames.dnsIps)
    public HashSet<String> dnsIps;

    // External IP address
    @SerializedName(FieldNames.externalIp)
    @DatabaseField(columnName = FieldNames.externalIp)
    public String externalIp;

    // Connected flag
    @SerializedName(FieldNames.connected)
    @DatabaseField(columnName = FieldNames.connected)
    public Boolean connected;

    // Encrypted flag
    @SerializedName(FieldNames.encrypted)
    @DatabaseField(columnName = FieldNames.encrypted)
    public Boolean encrypted;

    // Encryption type
    @SerializedName(FieldNames.encryptionType)
    @DatabaseField(columnName = FieldNames.encryptionType)
    public String encryptionType;

    // Nearby networks' SSID and BSSID
    @SerializedName(FieldNames.nearbyNetworks)
    @DatabaseField(dataType = DataType.SERIALIZABLE, columnName = FieldNames.nearbyNetworks)
    public HashSet<SerializablePair<String, String>> nearbyNetworks;

    // Captive portal flag
    @SerializedName(FieldNames.captive)
    @DatabaseField(columnName = FieldNames.captive)
    public Boolean captive;

    // Timestamp
    @SerializedName(FieldNames.timestamp)
    @DatabaseField(columnName = FieldNames.timestamp)
    public Long timestamp;

    /**
     * Serializes WifiData to HashMap
     *
     * @return Serialized WifiData
     */
    public HashMap<String, Serializable> serializeWifiData() {
        // Each of the fourteen keys is always put, and HashMap accepts null values, so unset
        // fields appear as null entries rather than missing keys; the id is left out.
        final HashMap<String, Serializable> serializedWifi = new HashMap<String, Serializable>();
        serializedWifi.put(FieldNames.ssid, ssid);
        serializedWifi.put(FieldNames.bssid, bssid);
        serializedWifi.put(FieldNames.gatewayIp, gatewayIp);
        serializedWifi.put(FieldNames.gatewayMac, gatewayMac);
        serializedWifi.put(FieldNames.dhcpIp, dhcpIp);
        serializedWifi.put(FieldNames.dhcpMac, dhcpMac);
        // Uses the literal dnsIps, matching the Gson name, not FieldNames.dnsIps, which holds the
        // column name dns.
        serializedWifi.put("dnsIps", dnsIps);
        serializedWifi.put(FieldNames.externalIp, externalIp);
        serializedWifi.put(FieldNames.connected, connected);
        serializedWifi.put(FieldNames.encrypted, encrypted);
        serializedWifi.put(FieldNames.encryptionType, encryptionType);
        // The sets go into the map by reference, so a caller that changes them also changes this
        // object's fields.
        serializedWifi.put(FieldNames.nearbyNetworks, nearbyNetworks);
        serializedWifi.put(FieldNames.captive, captive);
        serializedWifi.put(FieldNames.timestamp, timestamp);
        return serializedWifi;

    }

    /**
     * Instances sit inside a SERIALIZABLE HashSet and must be Java-serializable, which holds only
     * when the T and S values are, as String is. With no equals or hashCode of its own, the set
     * compares pairs by identity, so two pairs with equal values are separate entries.
     */
    public static class SerializablePair<T, S> implements Serializable {
        /**
         * Gson writes the pair as an object with ssid and bssid keys, whatever types T and S are.
         */
        @SerializedName(FieldNames.ssid)
        public T ssid;

        @SerializedName(FieldNames.bssid)
        public S bssid;

        public SerializablePair(T ssid, S bssid) {
            this.ssid = ssid;
            this.bssid = bssid;
        }
    }

    // Column names
    public static abstract class FieldNames {
        public static final String id = "id";
        public static final String ssid = "ssid";
        public static final String bssid = "bssid";
        public static final String gatewayIp = "gatewayIp";
        public static final String gatewayMac = "gatewayMac";
        public static final String dhcpIp = "dhcpIp";
        public static final String dhcpMac = "dhcpMac";
        /**
         * Only the column is named dns; changing this changes the column ORMLite expects in
         * existing tables.
         */
        public static final String dnsIps = "dns";
        public static final String externalIp = "externalIp";
        public static final String connected = "connected";
        public static final String encrypted = "encrypted";
        public static final String encryptionType = "encryptionType";
        public static final String nearbyNetworks = "nearbyNetworks";
        public static final String captive = "captive";
        public static final String timestamp = "timestamp";
    }
}
