/*
 * Gathers access point telemetry on a worker thread after a reputation query, with run handing the
 * listener's query context, query infos and response infos to collectTelemetry. That step stops
 * unless there are warnings to report, wifi state and a current connection are available, and
 * isNewCollection finds a collection key different from the persisted one. It then maps each
 * wanted warning to a rating label for every queried network. For the connected SSID, it runs a
 * traceroute when that SSID appears at least twice in scan results, then hands each network's
 * result to ApTelemetryCollector. TelemetryListener calls updateFromMobConfig before starting run,
 * so configured traceroute destinations and the static captive portal URL are in place first.
 */
package com.lanretro.starmobile.accesspoint.telemetry;

import android.net.TrafficStats;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

import app.cache.hosts.DefaultHostList;
import com.lanretro.starmobile.accesspoint.AccessPointThreatInfo;
import com.lanretro.starmobile.accesspoint.messages.AccessPointConfig;
import com.lanretro.starmobile.accesspoint.messages.AccessPointProto;
import com.lanretro.starmobile.accesspoint.messages.StringListEntry;
import com.lanretro.starmobile.accesspoint.network.ApTelemetryCollector;
import com.lanretro.starmobile.accesspoint.network.NetworkUtils2;
import com.lanretro.starmobile.accesspoint.wifi.ReputationResponse;
import com.lanretro.starmobile.accesspoint.wifi.WifiStateCache;
import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.mobconfig.IMobConfigQuery;
import com.lanretro.starmobile.common.shasta.IQueryInfo;
import com.lanretro.starmobile.common.shasta.IResponseInfo;
import com.lanretro.starmobile.common.shasta.common.PersistentValues;
import com.lanretro.starmobile.common.utils.CommonUtils;
import com.lanretro.starmobile.stapler.StaplerException;
import com.lanretro.starmobile.stapler.telemetry.TelemetryManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class is main entry for Telemetry collection.
 */
public class TelemetryCollector implements Runnable {
    public static String captivePortalUrl = "http://connectivitycheck.gstatic.com/generate_204";
    /**
     * Static and shared by all instances; reset for each network in collectTelemetry and set when
     * an ApEvilTwin threat is rated untrusted or suspicious or when a traceroute is run.
     */
    public static boolean threatFound = false;
    public static String suspiciousRating = "suspicious";
    public static String untrustedRating = "untrusted";
    public static AccessPointProto[] rules = new AccessPointProto[2];
    public static String trustedRating = "trusted";
    public static String unknownRating = "unknown";
    /**
     * Preference name under which isNewCollection stores the last collection key.
     */
    public static String collectionKeyPref = "ap_telemetry_per_collection_key";

    /**
     * Number of scan results that must share an SSID before isSsidSeenTwice returns true.
     */
    public final int minSsidMatches = 2;
    /**
     * Passed to NetworkUtils2.pingRepeatedly along with each destination.
     */
    public final int traceHops = 3;
    /**
     * Replaced from the query context on each collection and then read by isSsidSeenTwice and
     * reportTelemetry.
     */
    public WifiStateCache wifiScanner;
    public List<String> traceDestinations = new DefaultHostList(this);
    public TelemetryListener listener = null;
    public PersistentValues persistentValues;

    /**
     * persistentValues is built from listener.context and holds the collection key that
     * isNewCollection reads and writes.
     */
    public TelemetryCollector(TelemetryListener listener) {
        this.listener = listener;
        this.persistentValues = new PersistentValues(listener.context);
    }

    /**
     * Tries destinations in list order and returns the first result that does not throw; returns
     * null when every destination fails or the list is empty.
     */
    private Object runTraceroute() {
        Object traceroute = null;
        for (String destination : traceDestinations) {
            try {
                traceroute = NetworkUtils2.pingRepeatedly(destination, traceHops);
                return traceroute;
            } catch (Exception e) {
                Logxx.w("Unable to traceroute to %s %s", destination, e.getMessage());
            }
        }
        // No destination could be traced
        return traceroute;
    }

    /**
     * Get the rating for suspicious, untrusted and others
     * @param rating reputation rating of the access point
     */
    private String ratingFor(int rating) {
        // Only -50, 110 and -110 map to named labels; any other value, 0 included, maps to
        // unknown.
        if (rating == -50) {
            return suspiciousRating;
        } else if (rating == 110) {
            return trustedRating;
        } else if (rating == -110) {
            return untrustedRating;
        } else {
            return unknownRating;
        }
    }

    /**
     * The key is the prefix, then the hex of the SSID's SHA-2 hash, then the bssid and the threat
     * name, which is empty when the key comes from the connected AP; returns null when hashing
     * fails.
     */
    private String buildCollectionKey(String ssid, String bssid, String convictedThreat) {
        byte[] bytes = CommonUtils.getSha2ByteArrayForString(ssid);
        if (bytes == null) {
            return null;
        }
        String ssidHash = CommonUtils.bytes2Hex(bytes);
        if (ssidHash == null) {
            return null;
        }
        return "ApTelemetry" + ssidHash + bssid + convictedThreat;
    }

    private void collectTelemetry(Object output,
            Map<Integer, IQueryInfo> queryInfos,
            Map<Integer, IResponseInfo> responseInfos) throws Exception {
        // Threat types to report
        List<String> wanted = listener.queryContext.getWarnings();
        // A null or empty warning list ends collection before wifi state is touched or any
        // collection key is persisted.
        if ((wanted == null) || wanted.isEmpty()) {
            // Nothing to report
            return;
        }
        wifiScanner = listener.queryContext.getWifiHelper();
        // The wifi helper is refreshed with the current context before its wifi info and scan
        // results are read.
        if (wifiScanner == null) {
            // No wifi state available
            return;
        } else {
            // update the wifiscanner
            wifiScanner.update(listener.context);
        }

        Object traceroute = null;
        // Fetch the current wifi info.
        WifiInfo wifiInfo = wifiScanner.getWifiInfo();
        // Without a current connection nothing is collected. After this check, isNewCollection
        // persists a new key, so the same key is reported only once.
        if (wifiInfo == null) {
            return;
        }
        // check if we have collected this network before
        if (!isNewCollection(queryInfos, responseInfos, wifiInfo)) {
            Logxx.i("Already collected telemetry before, skip this time");
            return;
        }
        // Kept in the form WifiInfo reports it; ssidMatches strips quotes before comparing.
        String connectedSsid = wifiInfo.getSSID();
        // traverse all wifis in last query
        for (Map.Entry<Integer, IResponseInfo> entry : responseInfos.entrySet()) {
            threatFound = false;
            IQueryInfo queryInfo = queryInfos.get(entry.getKey());

            String ssid = (String) queryInfo.get(1);
            String bssid = (String) queryInfo.get(2);
            String capaibilities = (String) queryInfo.get(5);
            // Entries without an SSID or BSSID are skipped and produce no report.
            if ((ssid == null) || (bssid == null)) {
                continue;
            }
            int found = 0;
            // With wanted warnings A and B, a response listing threat A and a rating of -50 gives
            // {A=suspicious, B=unknown}; the rating comes from the response's key 22 and is shared
            // by all of its threats.
            Map<String, String> convictions = new HashMap<String, String>();
            ReputationResponse response = (ReputationResponse) entry.getValue();
            for (String warning : wanted) {
                // found is reset for each warning; it becomes 1 when a threat of the same name is
                // listed, otherwise the warning is recorded as unknown.
                found = 0;
                List<AccessPointThreatInfo> threatInfos =
                        (List<AccessPointThreatInfo>) response.get(23);
                if (threatInfos != null) {
                    for (AccessPointThreatInfo threatInfo : threatInfos) {
                        String threat = (String) threatInfo.get(1);
                        String rating = ratingFor(((Integer) response.get(22)).intValue());
                        Logxx.d("conviction by %s is %s for ssid %s bssid %s",
                                threat, rating, ssid, bssid);
                        if ((threat == null) || (rating == null)) {
                            continue;
                        }
                        // An evil-twin threat counts only when the response-wide rating is
                        // untrusted or suspicious.
                        if (threat.equals("ApEvilTwin") &&
                                (rating.equals(untrustedRating) || rating.equals(suspiciousRating))) {
                            threatFound = true;
                        }
                        if (warning.equals(threat)) {
                            found = 1;
                            convictions.put(threat, rating);
                            break;
                        }
                    }
                }
                if (found == 0) {
                    convictions.put(warning, unknownRating);
                }
            }
            // Traceroute is only collected for the connected network
            if (ssidMatches(ssid, connectedSsid)) {
                // Only networks whose SSID matches the connected one qualify. Because traceroute
                // stays set for the rest of the loop, it runs at most once per collection, and
                // that same result is passed to every later network's report.
                if (!wifiScanner.getWifiEnabled()) {
                    Logxx.i("Wifi is not enabled, skip traceroute collection");
                } else if ((traceroute == null) && isSsidSeenTwice(ssid)) {
                    Logxx.d("Eligible to collect traceroute telemetry for %s", ssid);
                    traceroute = runTraceroute();
                    threatFound = true;
                }
            }

            Logxx.d("collecting telemetry for SSID: %s BSSID %s capaibilties %s",
                    ssid, bssid, capaibilities);
            // Each network is reported separately with its own convictions map.
            reportTelemetry(convictions, traceroute, ssid, bssid, capaibilities);
        }
    }

    private void reportTelemetry(Map<String, String> convictions, Object traceroute, String ssid,
            String bssid, String capaibilities) throws Exception {
        // The enabled check is repeated for each network; when telemetry is off, nothing is
        // written for that network.
        TelemetryManager tm = TelemetryManager.getInstance(listener.context);
        if (!tm.isTelemetryEnabled()) {
            Logxx.i("ApTelemetry: telemetry is not enabled. No collection will be done");
            return;
        }

        ApTelemetryCollector collector = ApTelemetryCollector.getInstance(listener.context);
        collector.writeTelemetry(convictions, traceroute, ssid, bssid, capaibilities, wifiScanner);
    }

    /**
     * Returns true as soon as two scan results match, for example two access points broadcasting
     * the same SSID; null scan results mean false.
     */
    private boolean isSsidSeenTwice(String ssid) {
        List<ScanResult> results = wifiScanner.getScanResults();

        if (results == null) {
            return false;
        }

        int totalMatches = 0;
        for (ScanResult result : results) {
            if (ssidMatches(ssid, result.SSID)) {
                totalMatches++;
                if (totalMatches >= minSsidMatches) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * WifiInfo.getSSID reports a UTF-8 SSID in double quotes while ScanResult.SSID has none, so
     * quotes are stripped before a case-insensitive compare; null on either side is no match.
     */
    private boolean ssidMatches(String ssid1, String ssid2) {
        // Only SSIDs are compared, BSSIDs are not.
        if ((ssid1 == null) || (ssid2 == null)) {
            return false;
        }
        String s1 = NetworkUtils2.stripQuotes(ssid1);
        String s2 = NetworkUtils2.stripQuotes(ssid2);
        if ((s1 == null) || (s2 == null)) {
            return false;
        }
        return s1.equalsIgnoreCase(s2);
    }

    /**
     * Returns false when telemetry is disabled, when no key can be built, or when the key equals
     * the stored one. Otherwise it stores the new key before any telemetry is written, so a
     * failure later in this run still suppresses that key next time.
     */
    private boolean isNewCollection(
            Map<Integer, IQueryInfo> queryInfos,
            Map<Integer, IResponseInfo> responseInfos,
            WifiInfo wifiInfo) {
        TelemetryManager tm = TelemetryManager.getInstance(listener.context);
        if (!tm.isTelemetryEnabled()) {
            return false;
        }
        String currentCollectKey = findCollectionKey(queryInfos, responseInfos, wifiInfo);
        if ((currentCollectKey == null) || currentCollectKey.isEmpty()) {
            return false;
        }
        String oldCollectKey = persistentValues.getStringValue(collectionKeyPref, null);
        if ((oldCollectKey != null) && oldCollectKey.equals(currentCollectKey)) {
            return false;
        }
        persistentValues.persistValue(collectionKeyPref, currentCollectKey);
        return true;
    }

    /**
     * Walks responses in map iteration order and returns the first key found. An entry whose BSSID
     * and quote-stripped SSID equal the connected network gives a key with an empty threat name;
     * otherwise an entry rated -50 gives a key with its first named threat. Returns null when no
     * entry qualifies, which makes isNewCollection skip collection.
     */
    private String findCollectionKey(Map<Integer, IQueryInfo> queryInfos,
            Map<Integer, IResponseInfo> responseInfos, WifiInfo wifiInfo) {
        for (Map.Entry<Integer, IResponseInfo> entry : responseInfos.entrySet()) {
            final IQueryInfo queryInfo = queryInfos.get(entry.getKey());
            if (queryInfo == null) {
                continue;
            }
            String bssid = (String) queryInfo.get(2);
            String ssid = (String) queryInfo.get(1);
            if ((bssid == null) || (ssid == null)) {
                continue;
            }
            Logxx.i("ssid: %s, bssid: %s", ssid, bssid);
            ReputationResponse response = (ReputationResponse) entry.getValue();
            Logxx.i("current wifi: %s, %s", wifiInfo.getSSID(), wifiInfo.getBSSID());
            // The BSSID is compared exactly, case included; only the SSID has its quotes stripped.
            if (bssid.equals(wifiInfo.getBSSID())
                    && NetworkUtils2.stripQuotes(ssid)
                            .equals(NetworkUtils2.stripQuotes(wifiInfo.getSSID()))) {
                Logxx.i("Generate collect telemetry key by connecting AP: %s, %s", ssid, bssid);
                return buildCollectionKey(ssid, bssid, "");
            }
            List<AccessPointThreatInfo> threatInfos = (List<AccessPointThreatInfo>) response.get(23);
            if (threatInfos == null) {
                continue;
            }
            for (AccessPointThreatInfo threatInfo : threatInfos) {
                String threatName = (String) threatInfo.get(1);
                Integer rating = (Integer) response.get(22);
                // The rating is response-wide, so the first threat with a non-null name decides
                // the key.
                if ((threatName != null) && (rating != null) && (rating.intValue() == -50)) {
                    Logxx.i("Generate collect telemetry key by rating: %d, %s", rating,
                            threatName);
                    return buildCollectionKey(ssid, bssid, threatName);
                }
            }
        }
        return null;
    }

    /**
     * Update traceroute destinations and captive portal check url from mobconfig.
     * @param mobConfigQuery mobconfig query holding the ApTelemetry extra data
     * @throws StaplerException Exception if the parsing of mobconfig fails.
     */
    public void updateFromMobConfig(IMobConfigQuery mobConfigQuery) throws StaplerException {
        if (mobConfigQuery == null) {
            // No new data to parse
            return;
        }
        byte[] apTelemetryBytes = mobConfigQuery.getExtraData("ApTelemetry");
        if (apTelemetryBytes == null) {
            return;
        }
        try {
            AccessPointConfig accessPointConfig = AccessPointConfig.parseFrom(apTelemetryBytes);
            StringListEntry entry = accessPointConfig.getTelemetryConfig();
            if (entry == null) {
                return;
            }
            try {
                // An empty key list keeps the current traceroute destinations.
                if (entry.getCount() != 0) {
                    traceDestinations = entry.getKeysList();

                    Logxx.i("AP Telemetry traceroute destinations updated to %s",
                            traceDestinations);
                }
            } catch (Throwable throwable2) {
                // Rethrown to the outer handler, which wraps every failure, parse errors included,
                // in StaplerException with code 12; destinations already replaced stay replaced.
                throw passThrough(throwable2);
            }
            try {
                if (entry.hasValid()) {
                    // captivePortalUrl is static, so the new value applies to every instance.
                    captivePortalUrl = entry.getDescription();
                    Logxx.i("AP Telemetry captive portal check url updated to %s",
                            captivePortalUrl);
                }
            } catch (Throwable throwable3) {
                throw passThrough(throwable3);
            }
        } catch (Throwable throwable1) {
            Logxx.i("%s update extra data failed: %s", "ApTelemetry", throwable1.getMessage());
            throw new StaplerException(throwable1, 12);
        }
    }

    public static Throwable passThrough(Throwable throwable) {
        return throwable;
    }

    public static void setRules(AccessPointProto[] rules) {
        TelemetryCollector.rules = rules;
    }

    public static AccessPointProto[] getRules() {
        return rules;
    }

    /**
     * Tags this thread's sockets with its thread id for TrafficStats accounting, then collects;
     * any exception is logged and ends the run without being rethrown.
     */
    @Override
    public void run() {
        try {
            // Tag this thread's network traffic
            TrafficStats.setThreadStatsTag((int) Thread.currentThread().getId());

            // The listener's fields are read at this moment, not when the collector was built.
            collectTelemetry(listener.queryContext, listener.queryInfos, listener.responseInfos);
            Logxx.d("ApTelemetry: Done collecting telemetry!");
        } catch (Exception e) {
            Logxx.e("%s do onPostResponse exception: %s", "ApTelemetry", e.getMessage());
        }
    }
}
