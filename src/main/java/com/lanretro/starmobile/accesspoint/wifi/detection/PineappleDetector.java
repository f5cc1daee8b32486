/*
 * Decides, for each Wi-Fi reputation response, whether the queried access point looks like a
 * Pineapple device, and writes an encryption code into the response. doScan2 stores the query
 * source and its Wi-Fi helper, refreshes that helper, clears cached scan results and then walks
 * the responses. Unrated ones go through checkSuspicious, which matches the SSID against a name
 * built from the gateway's ARP text or the BSSID and, while connected, asks each registered
 * gateway validator about the DHCP gateway. The scanSource, scanHelper and scanResults fields
 * carry state between these steps, so doScan2 must set them before any helper runs.
 */
package com.lanretro.starmobile.accesspoint.wifi.detection;

import android.content.Context;
import android.net.wifi.ScanResult;

import com.lanretro.starmobile.accesspoint.network.GatewayValidator;
import com.lanretro.starmobile.accesspoint.network.NetworkUtils2;
import com.lanretro.starmobile.accesspoint.network.Oui001337GatewayValidator;
import com.lanretro.starmobile.accesspoint.network.OuiC0caGatewayValidator;
import com.lanretro.starmobile.accesspoint.network.OuiReputationCache;
import com.lanretro.starmobile.accesspoint.network.PiiValueHolder;
import com.lanretro.starmobile.accesspoint.network.ReputationPayloadHelper;
import com.lanretro.starmobile.accesspoint.network.SecurityTypeParser;
import com.lanretro.starmobile.accesspoint.wifi.ReputationQuery;
import com.lanretro.starmobile.accesspoint.wifi.ReputationResponse;
import com.lanretro.starmobile.accesspoint.wifi.WifiStateCache;
import com.lanretro.starmobile.accesspoint.wifi.mobconfig.MobConfigListener;
import com.lanretro.starmobile.common.CommonException;
import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.mobconfig.IMobConfigQuery;
import com.lanretro.starmobile.common.shasta.IQueryInfo;
import com.lanretro.starmobile.common.shasta.IResponseInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class PineappleDetector extends MobConfigListener {

    /**
     * Hides the field of the same name in MobConfigListener; the constructor sets both to the same
     * Context.
     */
    public Context context;

    /**
     * Set as a side effect of resolveSsid to the last gateway ARP text fetched, or "" when that
     * fetch hit an IOException.
     */
    public String gatewayInfo = "";
    public WifiStateCache scanHelper = null;
    /**
     * Consulted in insertion order by matchesDetector, and the first validator that accepts ends
     * the search.
     */
    public List<GatewayValidator> detectors = new ArrayList<GatewayValidator>();
    public ReputationQuery scanSource = null;
    /**
     * Scan results cached for one doScan2 pass; null means they have not been loaded yet.
     */
    public List<ScanResult> scanResults;
    public SecurityTypeParser macUtils = new SecurityTypeParser();

    public PineappleDetector(Context context, IMobConfigQuery configQuery) {
        super(context, configQuery);
        this.context = context;
        detectors.add(new OuiC0caGatewayValidator());
        detectors.add(new Oui001337GatewayValidator());
    }

    @Override
    public String getModuleName() {
        return "ApPineapple";
    }

    static {
        // Gives the shared static cache a two-element array at class load if it is still null;
        // setCache can replace it later.
        if (getCache() == null) {
            setCache(new int[2]);
        }
    }

    @Override
    public void onResult(byte[] data) {
    }

    @Override
    public void doScan2(Object source, Map<Integer, IQueryInfo> requests,
                        Map<Integer, IResponseInfo> responses) {
        try {
            Logxx.d("ApSuspicious doScan()");
            // The cast requires the source to be a ReputationQuery; any other type throws
            // ClassCastException, which the CommonException handler does not catch.
            scanSource = (ReputationQuery) source;
            scanHelper = scanSource.getWifiHelper();
            // Runs before processResponses, which reads Wi-Fi info, DHCP info and scan results
            // through this helper.
            scanHelper.update(context);
            // Forces loadScanResults to fetch results for this pass instead of reusing the
            // previous pass's list.
            scanResults = null;
            processResponses(requests, responses);
        } catch (CommonException e) {
            Logxx.d("Do suspicious scan failed, " + e.getMessage());
        }
    }

    public static CommonException wrapException(CommonException e) {
        return e;
    }

    private void processResponses(Map<Integer, IQueryInfo> requests, Map<Integer, IResponseInfo> responses) throws CommonException {
        Iterator<Entry<Integer, IResponseInfo>> setItr = responses.entrySet().iterator();

        while (setItr.hasNext()) {
            Entry<Integer, IResponseInfo> ent = setItr.next();
            ReputationResponse rrp = (ReputationResponse) ent.getValue();
            // Unboxing needs key 21 to hold an Integer; a missing value throws
            // NullPointerException.
            int res = (Integer) rrp.get(21);
            // Resets the encryption code to 0 before any later step may overwrite it, so responses
            // with a nonzero result keep 0.
            rrp.set(24, 0);

            // Only a zero result is examined here; any other result goes straight to the telemetry
            // step.
            if (res == 0) {
                int rating = (Integer) rrp.get(22);
                // An access point that already has a rating skips the Pineapple checks and
                // telemetry and only gets its encryption code.
                if (rating != 0) {
                    Logxx.d("Rating is not unknown, it is %s, getting encryption level now!", rating);
                    applyEncryption(requests.get(ent.getKey()), rrp);
                    continue;
                }
                if (!checkSuspicious(requests.get(ent.getKey()), rrp)) {
                    return;
                }
            }
            // Reached by unrated zero-result responses after checkSuspicious and by every nonzero
            // result, whether or not a threat was found.
            if (isTelemetryEnabled()) {
                String bssid = (String) requests.get(ent.getKey()).get(2);
                Logxx.d("should collect telemetry for %s SSID(%s) BSSID(%s)",
                        "ApPineapple",
                        (String) requests.get(ent.getKey()).get(1),
                        bssid);
                scanSource.addWarning("ApPineapple");
            }
        }
    }

    private boolean checkSuspicious(IQueryInfo request, IResponseInfo response) throws CommonException {
        boolean proceed = true;
        // Request key 2 holds the BSSID, key 1 the SSID, and key 5 a capabilities string that
        // takes precedence over a scan-result lookup.
        String bssid = (String) request.get(2);
        String ssid = (String) request.get(1);
        String connInfo = (String) request.get(5);
        String encryption = chooseValue(connInfo, ssid, bssid);

        if (bssid != null && !bssid.isEmpty()) {
            if (ssid != null && !ssid.isEmpty()) {
                // Holds the gateway's ARP text when this AP is the connected one and that lookup
                // returned text; otherwise it holds the BSSID.
                String resolvedSsid = resolveSsid(ssid, bssid, encryption);
                String threat = classifyConfig(ssid, bssid, resolvedSsid, encryption);

                if (!threat.isEmpty()) {
                    if (isShowResultsEnabled()) {
                        Logxx.i("Ap suspicious detected for: %s, %s", ssid, bssid);
                        // Both threat labels lead to the same appended entry; the label text
                        // itself is not stored in the response.
                        ReputationPayloadHelper.appendThreatName(response, 0, -50, "ApPineapple");
                    } else {
                        Logxx.i("Ap suspicious shouldShowResults is false, revoke by server configuration");
                    }
                }

                // Encryption Level is taken in to account (regardless of whether or not suspicious behavior is detected)
                if (null != encryption) {
                    response.set(24, macUtils.parseCode(encryption));
                }
            } else {
                proceed = true;
            }
        } else {
            proceed = true;
        }

        return proceed; // Always return true for now.
    }

    private boolean matchesPineappleSsid(String ssid, String bssid) {
        Logxx.i("ssid: %s, bssid: %s", ssid, bssid);
        final int lengthFiveLastDay = 5;
        // For "aa:bb:cc:dd:ee:ff" the last five characters "ee:ff" become "eeff", giving
        // "Pineapple_EEFF"; a value of five characters or fewer never matches.
        if (bssid.length() > lengthFiveLastDay) {
            String lastFourBSSID = bssid.substring(bssid.length() - lengthFiveLastDay).replace(":", "");
            Logxx.i("lastFourBSSID: " + lastFourBSSID);
            String pineappleSSID = "Pineapple_" + lastFourBSSID.toUpperCase();
            // The SSID is compared both as given and after stripQuotes, so a quoted SSID also
            // matches.
            return ssid.equals(pineappleSSID) || NetworkUtils2.stripQuotes(ssid).equals(pineappleSSID);
        } else {
            Logxx.i("Invalid BSSID %s", bssid);
            return false;
        }
    }

    private boolean matchesDetector(String encryption, String[] gatewayAddrs) {
        for (GatewayValidator gw : detectors) {
            // Each validator receives the shared OUI cache that OuiDataTask reloads, the current
            // DHCP info, the resolved gateway text and the addresses parsed from the capabilities.
            if(gw.isLegitGateway(OuiReputationCache.getInstance(), scanSource.getWifiHelper().getDhcpInfo(), encryption, gatewayAddrs)) {
                return true;
            }
        }
        return false;
    }

    private String classifyConfig(String ssid, String bssid, String resolvedSsid, String encryption) {
        // The second argument is the resolved gateway text or the BSSID, so the name check uses
        // the gateway's ARP text whenever it was fetched.
        if (matchesPineappleSsid(ssid, resolvedSsid)) {
            return "PINEAPPLE_DEFAULT_SSID";
        }

        // Non-pineapple SSID.
        String[] gatewayAddrs = macUtils.parseTypes(encryption);

        // The validators run only while connected to this AP, because && skips matchesDetector
        // otherwise.
        if (NetworkUtils2.isConnectedToAccessPoint(ssid, bssid, encryption, scanHelper) && matchesDetector(resolvedSsid, gatewayAddrs)) {
            return "PINEAPPLE_DEFAULT_CONFIG";
        }

        return "";
    }

    private String resolveSsid(String ssid, String bssid, String encryption) {
        // Without current Wi-Fi info, no gateway lookup is attempted.
        if (scanHelper.getWifiInfo() == null) {
            return bssid;
        } else if (NetworkUtils2.isConnectedToAccessPoint(ssid, bssid, encryption, scanHelper)) {
            gatewayInfo = fetchGatewayInfo();
            if (gatewayInfo != null && !gatewayInfo.isEmpty()) {
                return gatewayInfo;
            }
        }

        return bssid;
    }

    private void applyEncryption(IQueryInfo request, IResponseInfo response) {
        String bssid = (String) request.get(2);
        String ssid = (String) request.get(1);
        if (bssid == null || bssid.isEmpty() || ssid == null || ssid.isEmpty()) {
            return;
        }

        String encryption = chooseValue((String) request.get(5), ssid, bssid);
        if (null != encryption) {
            response.set(24, macUtils.parseCode(encryption));
        }
    }

    private String chooseValue(String connInfo, String ssid, String bssid) {
        if (connInfo != null && !connInfo.isEmpty()) {
            return connInfo;
        } else {
            // Null or empty capabilities fall back to the scan-result lookup, which may return
            // null; callers then leave key 24 untouched.
            return queryGatewayInfo(ssid, bssid);
        }
    }

    private String queryGatewayInfo(String ssid, String bssid) {
        loadScanResults();
        return NetworkUtils2.findCapabilities(ssid, bssid, this.scanResults);
    }

    private void loadScanResults() {
        // Loaded once per scan and reused while non-empty; an empty list is reloaded on the next call.
        if ((scanResults == null) || (scanResults.size() == 0)) {
            scanResults = scanSource.getWifiHelper().getScanResults();
            if (scanResults == null) {
                // Replaced with an empty list so that findCapabilities never receives null.
                scanResults = new ArrayList<ScanResult>();
            }
        }
    }

    private String fetchGatewayInfo() {
        String gatewayInfo = "";
        try {
            String gwAddr = NetworkUtils2.getGatewayIp(context);
            // The ARP text for the gateway IP is trimmed; an IOException from either call leaves
            // the empty string.
            gatewayInfo = NetworkUtils2.fillArpInfo(gwAddr, new PiiValueHolder()).getText().trim();
        } catch (IOException e) {
            Logxx.e("Failed to get gateway IP or MAC.", e);
        }

        return gatewayInfo;
    }

    public static void setCache(int[] cache) {
        PineappleDetector.cache = cache;
    }

    public static int[] getCache() {
        return cache;
    }

    public static int[] cache;
}
