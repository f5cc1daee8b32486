package com.galrovio.galrovio.CDM.CDMEvents;

import com.galrovio.galrovio.database.raw_object.CachedEventData;
import com.google.gson.annotations.SerializedName;

import app.cdm.events.WifiNetworkInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Event about the network the device is on. populate() runs at the end of this constructor and
 * describes that network from the client event's ssid / bssid / ip data.
 */
public class BaseNetworkIntegrityEvent extends BaseEpmpEvent {

    @SerializedName("device_networks")
    public List<WifiNetworkInfo> deviceNetworks;

    public BaseNetworkIntegrityEvent(String deviceName, String userName, CachedEventData clientEvent, String time,
                                     String deviceId, String accountId) {
        super(deviceName, userName, clientEvent, time, deviceId, accountId);
        populate();
    }

    @Override
    public void populate() {
        super.populate();
        if (clientEvent == null || clientEvent.data == null) {
            return;
        }
        WifiNetworkInfo network = new WifiNetworkInfo();
        network.ssid = text("ssid");
        network.bssid = text("bssid");
        network.ipv4 = text("ip");
        network.gatewayIp = text("gateway_ip");
        network.gatewayMac = text("gateway_mac");
        if (network.ssid != null || network.bssid != null) {
            deviceNetworks = new ArrayList<>();
            deviceNetworks.add(network);
        }
    }

    /** The client event's value under key as text, or null. */
    public String text(String key) {
        Serializable value = clientEvent.data.get(key);
        return value == null ? null : value.toString();
    }
}
