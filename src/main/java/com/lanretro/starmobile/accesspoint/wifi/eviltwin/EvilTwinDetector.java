/*
 * Decides whether one access point looks like an evil twin of others broadcasting the same SSID,
 * using the scan results taken from the WifiStateCache at construction. detect requires the
 * target's capability string to parse to code -5, then classifyApGroup splits same-SSID results
 * into code -5 entries and the rest. isValidEvilTwin then requires exactly one code -5 entry on
 * the expected BSSID, plus a consistent remaining group whose OUI differs from the target's.
 * scanThreshold sets the minimum group size and, with unit added, the minimum scan list size.
 */
package com.lanretro.starmobile.accesspoint.wifi.eviltwin;

import android.net.wifi.ScanResult;
import android.os.Build;

import com.lanretro.starmobile.accesspoint.network.NetworkUtils2;
import com.lanretro.starmobile.accesspoint.network.SecurityTypeParser;
import com.lanretro.starmobile.accesspoint.wifi.WifiStateCache;
import com.lanretro.starmobile.common.Logxx;

import java.util.ArrayList;
import java.util.List;

public class EvilTwinDetector {
    /**
     * Added to scanThreshold in hasEnoughScanResults and logged as the required match count in
     * isSingleBssidMatch.
     */
    public final int unit = 1;
    /**
     * Minimum size of the remaining group in verifyApGroup; EvilTwinScanJob overrides it with a
     * server-supplied count.
     */
    public int scanThreshold = unit;
    public SecurityTypeParser capabilityClassifier = new SecurityTypeParser();
    public WifiStateCache wifiState;
    /**
     * Read once in the constructor, so a later cache fetch, which replaces the cache's list, is
     * not seen here; it is never null because the cache substitutes an empty list.
     */
    public List<ScanResult> scanResults;

    public static String[] sharedStrings;
    static {
        sharedStrings = (getSharedStrings() != null)? new String[1]: null;
    }

    public EvilTwinDetector(WifiStateCache wifiState) {
        this.wifiState = wifiState;
        this.scanResults = wifiState.getScanResults();

        for (ScanResult result: scanResults) {
            Logxx.d(result.toString());
        }
    }

    /**
     * Compares two SSIDs, not BSSIDs, after passing both through NetworkUtils2.stripQuotes,
     * ignoring case.
     */
    private boolean isSameOui(String ssid1, String ssid2){
        return NetworkUtils2.stripQuotes(ssid1).equalsIgnoreCase(
                NetworkUtils2.stripQuotes(ssid2)
        );
    }

    /**
     * Compares the target BSSID's OUI with that of the first group entry only, since verifyApGroup
     * has already required every entry to share that OUI; true only when both prefixes are
     * non-empty and differ.
     */
    private boolean verifyOui(String bssid, List<ScanResult> results){
        if(results.size() <= 0){
            return false;
        }

        ScanResult ap = results.get(0);
        String oui1 = NetworkUtils2.getOuiPrefix(bssid);
        String oui2 = NetworkUtils2.getOuiPrefix(ap.BSSID);

        if(oui1 == null || oui1.isEmpty()){
            Logxx.i("verifyOUI evil twin OUI failed: %s", bssid);
            return false;
        }

        if(oui2 == null || oui2.isEmpty()){
            Logxx.i("verifyOUI ap group OUI failed: %s", ap.BSSID);
            return false;
        }

        if (oui1.equals(oui2)) {
            Logxx.i("verifyOUI evil twin and ap group OUI same: %s, %s", bssid, ap.BSSID);
            return false;
        }

        return true;
    }

    /**
     * Checks run in order and stop at the first failure: the single match, then group consistency,
     * then the OUI difference.
     */
    private boolean isValidEvilTwin(String bssid,
                                    List<ScanResult> matchResults,
                                    List<ScanResult> apGroup){
        if(!isSingleBssidMatch(bssid, matchResults)){
            Logxx.i("%s is not valid evil twin", bssid);
            return false;
        }

        if(!verifyApGroup(apGroup)){
            Logxx.i("Evil twin, ap group cannot pass verification");
            return false;
        }

        if(!verifyOui(bssid, apGroup)){
            Logxx.i("Evil twin cannot pass OUI verification");
            return  false;
        }

        return true;
    }

    /**
     * Example: with scanThreshold 2 a group of one is rejected at once; a group of three passes
     * only if each entry has the first entry's exact SSID, capability string and OUI, the first
     * entry comparing against itself.
     */
    private boolean verifyApGroup(List<ScanResult> results) {
        if(results.size() < scanThreshold){
            Logxx.i("Evil twin ap group: size %d, skip...", results.size());
            return false;
        }

        ScanResult ap0 = results.get(0);
        String oui1 = NetworkUtils2.getOuiPrefix(ap0.BSSID);

        if(oui1 == null || oui1.isEmpty()){
            return false;
        }

        for (ScanResult ap: results) {
            if(!ap0.SSID.equals(ap.SSID)){
                Logxx.i("SSID is not same: %s, %s", ap0.SSID, ap.SSID);
                return false;
            }

            if(!ap0.capabilities.equals(ap.capabilities)){
                Logxx.i("capabilities is not same: %s, %s", ap0.capabilities, ap.capabilities);
                return false;
            }

            String oui2 = NetworkUtils2.getOuiPrefix(ap.BSSID);

            if(!oui1.equals(oui2)){
                Logxx.i("BSSID OUI is different: %s, %s, %s, %s", ap0.BSSID, ap.BSSID, oui1, oui2);
                return false;
            }
        }

        return true;
    }

    public static void setSharedStrings(String[] sharedStrings) {
        EvilTwinDetector.sharedStrings = sharedStrings;
    }

    /**
     * Exactly one code -5 result may exist, and it must carry the expected BSSID, compared
     * ignoring case.
     */
    private boolean isSingleBssidMatch(String bssid, List<ScanResult> matchResults){
        if(matchResults.size() != 1) {  // must be just one match
            Logxx.i("Evil twin list size is not %d, it's %d", unit, matchResults.size());

            for (ScanResult result: matchResults) {
                Logxx.i("Evil Twin List: %s", result.toString());
            }

            return  false;
        }

        ScanResult match = matchResults.get(0);

        if (!bssid.equalsIgnoreCase(match.BSSID)) {
            Logxx.i("Evil twin scan result is not same bssid with expected: %s", match.BSSID);
            return  false;
        }

        // ScanResult.isPasspointNetwork exists only from API 23, so on older devices no Passpoint
        // exclusion applies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(match.isPasspointNetwork()) {
                Logxx.i("Evil twin scan result is passpoint network, skip");
                return false;
            }
        }

        return true;
    }


    /**
     * Walks the whole snapshot, not just the lists passed in; a same-SSID result whose
     * capabilities parse to 0 stops the walk with false, leaving the lists partly filled, and
     * detect then reports no evil twin.
     */
    private boolean classifyApGroup(String ssid, List<ScanResult> evilTwinList, List<ScanResult> apList){
        for (ScanResult scanResult : scanResults) {
            Logxx.i("APET: %s, %s", ssid, scanResult.SSID);

            if (!isSameOui(ssid, scanResult.SSID)) {
                continue;
            }

            Logxx.i("APET filtered: %s", scanResult.toString());

            int classifyResult = capabilityClassifier.parseCode(scanResult.capabilities);

            if(classifyResult == 0){
                return  false;
            } else if(classifyResult == -5){
                evilTwinList.add(scanResult);
            } else {
                apList.add(scanResult);
            }
        }

        return true;
    }

    public static String[] getSharedStrings() {
        return sharedStrings;
    }

    public void setScanThreshold(int scanThreshold) {
        this.scanThreshold = scanThreshold;
    }

    /**
     * Example: with the default scanThreshold 1 and unit 1, at least two scan results are needed;
     * with a server threshold of 3, four.
     */
    public boolean hasEnoughScanResults() {
        if(scanResults == null){
            Logxx.i("scan results is empty list, does not need to check for evil twin attack");
            return  false;
        }
        if (scanResults.size() < scanThreshold + unit) {
            Logxx.i("scan results size is smaller than scan threshold, %d", scanResults.size());
            return false;
        }
        return true;
    }

    /**
     * Splits the scan results with the same SSID by capability code and checks that exactly
     * one of them matches the expected BSSID while the remaining group is consistent and has
     * a different OUI.
     */
    public boolean detect(String ssid,
                          String expectedBssid,
                          String capabilities){

        // The target's own capabilities come from the caller and must parse to -5; any other code
        // ends the check before the snapshot is walked.
        int classifyResult = capabilityClassifier.parseCode(capabilities);

        if (classifyResult != -5) {
            return false;
        }

        ArrayList<ScanResult> apList = new ArrayList<>();
        ArrayList<ScanResult> evilTwinList = new ArrayList<>();
        boolean needToBeChecked = classifyApGroup(ssid, evilTwinList, apList);

        if(needToBeChecked){
            return isValidEvilTwin(expectedBssid, evilTwinList, apList);
        }

        return  false;
    }
}
