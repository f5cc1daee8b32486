/*
 * Holds one snapshot of Wi-Fi connection state, connection info, scan results and DHCP info,
 * refreshed by update, which reuses it for one second while Wi-Fi is reported enabled and
 * otherwise fetches again on every call.
 */
package com.lanretro.starmobile.accesspoint.wifi;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

import com.lanretro.starmobile.accesspoint.network.NetworkUtils2;

import java.util.ArrayList;
import java.util.List;

public class WifiStateCache {
    /**
     * Zero means no snapshot is held; reset clears it and update stores the fetch time afterwards.
     */
    public volatile long lastUpdated = 0;

    public boolean wifiEnabled = false;
    public WifiInfo wifiInfo = null;
    public List<ScanResult> scanResults = null;
    public DhcpInfo dhcpInfo = null;

    private void fetchWifiState(Context context){
        reset();

        wifiEnabled = NetworkUtils2.isWifiConnected(context);
        wifiInfo = NetworkUtils2.getWifiInfo(context);
        scanResults = NetworkUtils2.scanWifiResults(context);
        dhcpInfo = NetworkUtils2.getDhcpInfo(context);
    }

    public void reset(){
        lastUpdated = 0;
        wifiEnabled = false;
        wifiInfo = null;
        scanResults = null;
        dhcpInfo = null;
    }

    /**
     * Example: with Wi-Fi enabled and lastUpdated 10000, a call at 10999 returns early and one at
     * 11000 refetches; if Wi-Fi was reported disabled, every call refetches.
     */
    public synchronized void update(Context context){
        long timeMillis = System.currentTimeMillis();
        if (getWifiEnabled() && lastUpdated != 0 && timeMillis < lastUpdated + 1000l){
            // while wifi is enabled, the cached state is reused for one second
            return;
        }

        fetchWifiState(context);
        lastUpdated = timeMillis;
    }


    public boolean getWifiEnabled() {
        return wifiEnabled;
    }

    public WifiInfo getWifiInfo() {
        return wifiInfo;
    }

    public List<ScanResult> getScanResults() {
        // Never returns null: before any fetch or after reset, callers get a new empty list.
        return scanResults == null? new ArrayList<ScanResult>(): scanResults;
    }

    public DhcpInfo getDhcpInfo() {
        return dhcpInfo;
    }
}
