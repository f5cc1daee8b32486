/*
 * Runs the evil twin check as a server-configurable scan module on top of MobConfigListener.
 * onResult may store a legit AP count from server data; doScan2 then takes the Wi-Fi snapshot from
 * the ReputationQuery context, builds a fresh EvilTwinDetector using that count as its threshold,
 * and checks each response whose reputation fields leave it unrated. A match appends a threat name
 * to the response when results may be shown, and telemetry adds a warning to the query context.
 */
package com.lanretro.starmobile.accesspoint.wifi.eviltwin;

import android.content.Context;

import com.lanretro.starmobile.accesspoint.messages.AccessPointConfig;
import com.lanretro.starmobile.accesspoint.messages.NumberMessage;
import com.lanretro.starmobile.accesspoint.network.NetworkUtils2;
import com.lanretro.starmobile.accesspoint.network.ReputationPayloadHelper;
import com.lanretro.starmobile.accesspoint.wifi.ReputationQuery;
import com.lanretro.starmobile.accesspoint.wifi.ReputationResponse;
import com.lanretro.starmobile.accesspoint.wifi.WifiStateCache;
import com.lanretro.starmobile.accesspoint.wifi.mobconfig.MobConfigListener;
import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.mobconfig.IMobConfigQuery;
import com.lanretro.starmobile.common.shasta.IQueryInfo;
import com.lanretro.starmobile.common.shasta.IResponseInfo;
import com.lanretro.starmobile.stapler.StaplerException;

import java.util.Map;

public class EvilTwinScanJob extends MobConfigListener {
    /**
     * -1 means no server value, so doScan2 keeps the detector's default threshold; onResult only
     * stores positive counts.
     */
    public int legitApCount = -1;
    public WifiStateCache wifiState;
    public EvilTwinDetector detector;
    public ReputationQuery scanContext = null;

    public EvilTwinScanJob(Context context, IMobConfigQuery mobConfigQuery) {
        super(context, mobConfigQuery);
    }

    @Override
    public String getModuleName() {
        return "ApEvilTwin";
    }

    private void processAp(IQueryInfo input, IResponseInfo output){
        String bssid = (String) input.get(2);
        String ssid = (String) input.get(1);
        // Capabilities are looked up in the cached scan results by SSID and BSSID rather than read
        // from the query; a null or empty lookup skips the entry below.
        String capabilities = NetworkUtils2.findCapabilities(ssid, bssid, wifiState.getScanResults());

        if(bssid == null || bssid.isEmpty()
                || ssid == null || ssid.isEmpty()
                || capabilities == null || capabilities.isEmpty()){
            Logxx.i("ssid, bssid or capabilities is null or empty SSID(%s) BSSID(%s) capabiities(%s)",
                    ssid, bssid, capabilities);
            return;
        }

        Logxx.i("start to process %s, %s, %s for evil twin detection", ssid, bssid, capabilities);

        if(detector.detect(ssid,bssid, capabilities)) {
            if (isShowResultsEnabled()) {
                Logxx.i("Evil Twin suspicious detected for: %s, %s, %s", ssid, bssid, capabilities);
                // The threat is added to the response object held in the output map, so the caller
                // sees it there.
                ReputationPayloadHelper.appendThreatName(output, 0, -50, "ApEvilTwin");
            } else {
                Logxx.i("%s shouldShowResults is false, revoke by server configuration", getModuleName());
            }
        }
    }

    private void processResults(Map<Integer, IQueryInfo> input, Map<Integer, IResponseInfo> output) {
        // Only entries present in output are visited, and each key fetches the matching query from
        // input.
        for (Map.Entry<Integer, IResponseInfo> entry: output.entrySet()){
            ReputationResponse res = (ReputationResponse) entry.getValue();
            // Field 21 must be 0 for detection to run; other values skip detection but still reach
            // the telemetry step.
            int enterpriseWifi = (int) res.get(21);
            if (enterpriseWifi == 0) {
                int threatLevel = (int) res.get(22);

                // A non-zero field 22 skips both detection and telemetry for this entry, since
                // continue jumps past the telemetry block.
                if (threatLevel != 0) {
                    Logxx.d("%s rating is not unknown! %s", "ApEvilTwin", threatLevel);
                    continue;
                }
                //only check when current rating is unknown
                this.processAp(input.get(entry.getKey()), res);
            }

            // Adds one warning per entry that gets this far, whether or not detection flagged it.
            if (isTelemetryEnabled()){
                String bssid = (String) input.get(entry.getKey()).get(2);
                Logxx.d("should collect telemetry for %s SSID(%s) BSSID(%s)",
                        "ApEvilTwin",
                        (String) input.get(entry.getKey()).get(1),
                        bssid);
                scanContext.addWarning("ApEvilTwin");
            }
        }

    }

    @Override
    public void doScan2(Object scanContext, Map<Integer, IQueryInfo> input, Map<Integer, IResponseInfo> output) {
        Logxx.d("ApEvilTwin doScan()");
        this.scanContext = (ReputationQuery)scanContext;

        // The cache comes from the query context, so this job reads whatever snapshot that context
        // last fetched.
        wifiState = this.scanContext.getWifiHelper();

        if(!wifiState.getWifiEnabled()){
            Logxx.i("Wifi is not enabled, skip evil twin scan");
            return;
        }

        // A new detector per scan picks up the current snapshot and starts from the default
        // threshold before the override below.
        this.detector = new EvilTwinDetector(wifiState);

        if(legitApCount != -1){
            this.detector.setScanThreshold(legitApCount);
        }

        // Example: with legitApCount 3 at least four scan results are needed before any entry is
        // processed.
        if(!detector.hasEnoughScanResults()){
            Logxx.i("Evil twin need to scan: false, skip evil twin scan");
            return;
        }

        this.processResults(input, output);
    }


    @Override
    public void onResult(byte[] result) throws StaplerException {
        if(null == result) {
            return;
        }

        try {
            NumberMessage session = AccessPointConfig.parseFrom(result).getSession();
            if(null == session) {
                return;
            }

            // Only a positive count replaces the stored value; zero or an absent field keeps the
            // previous count, and nothing here sets it back to -1.
            if(session.hasFirst() && session.getFirstCount() > 0) {
                legitApCount = session.getFirstCount();

                Logxx.i("Evil Twin Legit ap count updated as %d", legitApCount);
            }

        } catch (Throwable e){
            // Any failure, including unchecked errors, is logged and rethrown as StaplerException
            // with code 12.
            Logxx.i("EvilTwin update extra data failed: %s", e.getMessage());
            throw new StaplerException(e, 12);
        }
    }
}
