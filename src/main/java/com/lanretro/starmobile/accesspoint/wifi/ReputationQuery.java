/*
 * Queries reputation for a batch of access points through a step proxy that holds a cache step
 * followed by a network query step. query builds one ApQueryInfo per input, copying the SSID,
 * BSSID, key 5 and job key 104 and adding a cache key. Coordinates come from the input; when they
 * are missing, the device's last known location is used if the access point is the connected one
 * or appears in a scan. The proxy's responses are appended to the results list. Listeners and the
 * cache step are constructed with this instance.
 */
package com.lanretro.starmobile.accesspoint.wifi;

import android.location.Location;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

import com.lanretro.starmobile.accesspoint.AccessPointInfo;
import com.lanretro.starmobile.accesspoint.network.LastLocationProvider;
import com.lanretro.starmobile.accesspoint.network.NetworkUtils2;
import com.lanretro.starmobile.accesspoint.wifi.eviltwin.EvilTwinScanJob;
import com.lanretro.starmobile.accesspoint.wifi.detection.PineappleDetector;
import com.lanretro.starmobile.accesspoint.telemetry.TelemetryListener;
import com.lanretro.starmobile.common.CommonException;
import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.mobconfig.IMobConfigQuery;
import com.lanretro.starmobile.common.mobconfig.MobConfigFactory;
import com.lanretro.starmobile.common.shasta.IQueryInfo;
import com.lanretro.starmobile.common.shasta.IResponseInfo;
import com.lanretro.starmobile.common.shasta.database.BaseDbHelper;
import com.lanretro.starmobile.common.shasta.steps.StepProxy;
import com.lanretro.starmobile.common.shasta.util.SettingsHolder;

import app.cache.InsertResponseListener;
import app.cache.ReputationCacheQueryStep;
import app.cache.ReputationVersionListener;
import lib.text.util.helper.StringConcat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This class implements the handling of doing querying access point reputation information
 * from backend server.
 */
public class ReputationQuery {
    public LastLocationProvider locationCollector;
    public final List<ReputationResponse> results;
    public final List<AccessPointInfo> apInfos;
    public List<String> warnings;
    public final SettingsHolder settings;
    public final BaseDbHelper<ReputationResponse, String> dbHelper;
    public final StepProxy stepProxy;
    /**
     * This cache is refreshed through update before each connection check, so it reflects the
     * current Wi-Fi state rather than the state at construction.
     */
    public WifiStateCache wifiHelper = new WifiStateCache();

    /**
     * apInfos is kept by reference, so query sees any changes made to the list before it runs.
     */
    public ReputationQuery(SettingsHolder settings,
                    BaseDbHelper<ReputationResponse, String> dbHelper,
                    List<AccessPointInfo> apInfos) {
        this.settings = settings;
        this.dbHelper = dbHelper;
        this.apInfos = apInfos;

        this.locationCollector = new LastLocationProvider(this.settings.mContext);
        this.warnings = new ArrayList<String>();

        final ApQueryStep queryStep = new ApQueryStep(this.settings);

        // Listeners added to queryStep observe only the network step, whereas the three listeners
        // added below are registered on the proxy itself.
        queryStep.addStepListener(new InsertResponseListener(this));
        queryStep.addStepListener(new ReputationVersionListener(this));

        final ReputationCacheQueryStep cacheStep = new ReputationCacheQueryStep(this, dbHelper);

        this.results = new ArrayList<ReputationResponse>();
        this.stepProxy = new StepProxy(this);

        // One mob config query instance is shared by all three proxy listeners.
        final IMobConfigQuery mobConfigQuery = MobConfigFactory.createMobConfig(settings.mContext);
        this.stepProxy.addStepListener(new PineappleDetector(settings.mContext, mobConfigQuery));
        this.stepProxy.addStepListener(new EvilTwinScanJob(settings.mContext, mobConfigQuery));
        this.stepProxy.addStepListener(new TelemetryListener(settings.mContext, mobConfigQuery));
        this.stepProxy.addStep(cacheStep); // Cache step first.
        this.stepProxy.addStep(queryStep); // Network step.
    }

    public WifiStateCache getWifiHelper() {
        return wifiHelper;
    }

    /**
     * These static accessors expose a query's database helper and settings to code that holds only
     * the query instance.
     */
    public static BaseDbHelper dbHelperOf(ReputationQuery query) {
        return query.dbHelper;
    }

    public static SettingsHolder getSettings(ReputationQuery query) {
        return query.settings;
    }

    /**
     * Build the cache key from SSID and BSSID.
     * @param ssid access point ssid.
     * @param bssid access point bssid.
     * @throws CommonException when SSID or BSSID is null
     */
    private String buildCacheKey(String ssid, String bssid) throws CommonException {
        // Empty strings pass this check; only null is rejected, with code 701, which aborts the
        // whole query before any step runs.
        if (ssid == null || bssid == null) {
            throw new CommonException("SSID or BSSID is empty", 701);
        }
        return StringConcat.concatString(ssid, bssid);
    }

    /**
     * Send jobs to query steps to retrieve the reputation information.
     *
     * @param queryInfos: jobs send to reputation query logic.
     * @throws CommonException: when any error in retrieving reputation information
     */
    private void processInfos(final IQueryInfo[] queryInfos) throws CommonException {
        // Responses are appended after those from any earlier call, since results is never
        // cleared. Each response is cast to ReputationResponse.
        List<IResponseInfo> responses = stepProxy.process(Arrays.asList(queryInfos));
        for (IResponseInfo responseInfo : responses) {
            results.add((ReputationResponse) responseInfo);
        }
    }

    /**
     * Check if the access point is the connected one or appears in the scan results.
     * @param ssid access point ssid
     * @param bssid access point bssid
     * @return true when it is the connected access point or found in the scan results,
     *         false otherwise
     * @throws Exception
     */
    private boolean isConnectedTo(String ssid, String bssid) throws Exception {
        // Without both identifiers the access point cannot be matched, so no location fallback
        // happens.
        if (ssid == null || ssid.isEmpty() || bssid == null || bssid.isEmpty()) {
            return false;
        }
        // Connection info and scan results are reloaded from the system on every call, which means
        // once per access point that lacks coordinates.
        wifiHelper.update(settings.mContext);
        WifiInfo wifiInfo = wifiHelper.getWifiInfo();
        // The BSSID must match exactly, while the SSID matches either raw or after stripping
        // quotes, because Android reports SSIDs wrapped in double quotes. Example: the input Cafe
        // matches a reported "Cafe".
        if (wifiInfo != null && bssid.equals(wifiInfo.getBSSID()) &&
                (ssid.equals(wifiInfo.getSSID()) || NetworkUtils2.stripQuotes(ssid).equals(NetworkUtils2.stripQuotes(wifiInfo.getSSID())))) {
            return true;
        }
        // When the device is not connected to it, fall back to whether the scan results list the
        // same SSID and BSSID pair.
        final List<ScanResult> scanResults = wifiHelper.getScanResults();
        if (scanResults == null) {
            return false;
        }
        return NetworkUtils2.findScanResult(ssid, bssid, scanResults) != null;
    }

    public List<ReputationResponse> query() throws Exception {
        // The array has one slot per input and is filled in order, so the query infos keep the
        // input order.
        int count = apInfos.size();
        IQueryInfo[] queryInfos = new IQueryInfo[count];
        for (int i = 0; i < apInfos.size(); i++) {
            final AccessPointInfo apInfo = apInfos.get(i);
            ApQueryInfo queryInfo = new ApQueryInfo();
            String ssid = (String) apInfo.get(1);
            String bssid = (String) apInfo.get(2);
            queryInfo.set(1, ssid);
            queryInfo.set(2, bssid);
            queryInfo.set(106, buildCacheKey(ssid, bssid));
            queryInfo.set(5, apInfo.get(5));

            // Key 4 holds latitude and key 3 longitude, here and in ScanTask.
            final Object latitude = apInfo.get(4);
            final Object longitude = apInfo.get(3);

            if (latitude != null && longitude != null) {
                queryInfo.set(4, latitude);
                queryInfo.set(3, longitude);
            } else {
                // If either coordinate is missing, neither is copied. The last known location is
                // used only for an access point the device is connected to or can see; otherwise
                // the query goes out without coordinates.
                Logxx.i("current ap: %s, %s", ssid, bssid);
                if (isConnectedTo(ssid, bssid)) {
                    final Location lastLocation = locationCollector.getLastKnownLocation();
                    if (lastLocation != null) {
                        Logxx.i("set location from local collection: %s, %s",
                                lastLocation.getLatitude(), lastLocation.getLongitude());
                        queryInfo.set(4, lastLocation.getLatitude());
                        queryInfo.set(3, lastLocation.getLongitude());
                    }
                }
            }
            Logxx.d("Ap query, ssid: %s, bssid: %s",
                    queryInfo.get(1),
                    queryInfo.get(2));
            // Key 104 holds the job ID set by ScanTask, which lets it pair each response with its
            // job.
            queryInfo.set(104, apInfo.get(104));
            queryInfos[i] = queryInfo;
        }

        Logxx.d("Start processing %d calls.", count);
        // A CommonException from the step proxy leaves results unchanged and propagates to the
        // caller.
        processInfos(queryInfos);

        return results;
    }

    /**
     * Appends to the live list that getWarnings returns without copying.
     */
    public void addWarning(final String warning) {
        this.warnings.add(warning);
    }

    public List<String> getWarnings() {
        return this.warnings;
    }

}
