/*
 * Builds a local database of Wi-Fi reputation records from scan results and uploads them in
 * batches. updateIfDue throttles updateReputations to one scan per interval inside a database
 * transaction; each visible network gets a row with its encryption, nearby networks and, for the
 * connected network, gateway, DHCP and DNS details, while updateExternalIp adds the external
 * address later. uploadPendingData loads rows through loadPendingData, enqueues them as one upload
 * named with a .json file and deletes them only when the job is created. A prefs counter of
 * networks attempted lets an unfinished upload shrink the next batch and trigger cleanup of stale
 * rows.
 */
package app.detection.download;

import android.database.sqlite.SQLiteDatabase;
import android.net.wifi.ScanResult;
import android.util.Pair;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;
import com.galrovio.galrovio.database.raw_object.WifiReputationData;
import com.galrovio.galrovio.database.util.DatabaseHelper;
import com.galrovio.galrovio.util.NetworkSnapshot;

import app.core2.NetworkSnapshotFactory;
import app.core2.UploadJobCreator;
import app.detection.SharedVarsCache;
import app.network.probe.ExternalIpProbe;
import app.common.AppContext;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WifiReputationManager {

    public static final Logger log = LoggerFactory.getLogger(WifiReputationManager.class);
    public ExternalIpProbe callbacks;
    public UploadJobCreator uploader;
    public NetworkSnapshotFactory connectivity;
    public SharedVarsCache prefs;
    /**
     * 15 * 60 * 1000 = 900000 ms, so updateIfDue scans at most once per 15 minutes.
     */
    public static int scanIntervalMs = 15 * 60 * 1000;
    /**
     * Caps how many other networks are stored as one row's neighbours.
     */
    public static int maxNearbyNetworks = 100;
    /**
     * -1 marks that no scan has succeeded yet, which makes the first updateIfDue call scan at
     * once.
     */
    public long lastScanTime;
    /**
     * Static, so every instance shares the helper assigned by the most recent constructor.
     */
    public static DatabaseHelper dbHelper;

    /**
     * Carries the size of the unfinished batch into logs; loadPendingData passes it to the logger
     * and Crashlytics instead of throwing it.
     */
    public class PreviousUploadFailedException extends RuntimeException {
        public int numberOfNetworks;
        public PreviousUploadFailedException(final int numberOfNetworks) {
            this.numberOfNetworks = numberOfNetworks;
        }

        @Override
        public String toString() {
            final StringBuilder sb =
                    new StringBuilder("PreviousWifiReputationUploadFailedException{");
            sb.append("NumberOfNetworks=").append(this.numberOfNetworks);
            sb.append('}');
            return sb.toString();
        }
    }

    public WifiReputationManager(ExternalIpProbe callbacks, SharedVarsCache prefs,
                                 NetworkSnapshotFactory connectivity, UploadJobCreator uploader) {
        this.callbacks = callbacks;
        this.prefs = prefs;
        this.connectivity = connectivity;
        this.uploader = uploader;
        this.dbHelper = OpenHelperManager.getHelper(AppContext.getContext(), DatabaseHelper.class);
        this.lastScanTime = -1L;
    }

    public final Dao<WifiReputationData, Integer> getDao() {
        return this.dbHelper.getDaoWithCache(WifiReputationData.class);
    }

    public final List<WifiReputationData> loadPendingData() throws SQLException {
        // Rows timestamped more than seven days before now count as stale.
        long threshold = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(7);
        int numberOfNetworksTried;
        synchronized (prefs) {
            numberOfNetworksTried = prefs.getInt(
                    "last_wifi_reputation_network_count_attempt", 0);
        }

        // a count left over from the last attempt means that upload did not finish;
        // retry with half as many networks
        int halfNetworksAttempt = numberOfNetworksTried / 2;
        // With a halved count of zero, as when one network or none was tried, the stale check is
        // skipped.
        if ((halfNetworksAttempt > 0)) {
            long latestTimestampAdded;
            synchronized (prefs) {
                latestTimestampAdded = prefs.getLong("wifi_reputation_timestamp_added");
            }

            // Cleanup happens only when the newest addition recorded in prefs is older than the
            // threshold; it deletes rows with a null or older timestamp before the batch is
            // chosen.
            if (threshold > latestTimestampAdded) {
                PreviousUploadFailedException e =
                        new PreviousUploadFailedException(numberOfNetworksTried);
                getDao().delete(getDao().queryBuilder().where().isNull("timestamp").or().
                        lt("timestamp", threshold).query());
                log.error(String.format("previous WifiReputationData upload failed, tried " +
                        "uploading %d networks. deleting old networks to future crashes",
                        numberOfNetworksTried), e);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        List<WifiReputationData> list;
        // Batch size: 50 networks tried gives a limit of 25, while 20 tried halves to 10, which is
        // not over 10, so every row is loaded.
        if (halfNetworksAttempt > 10) {
            list = getDao().queryBuilder().limit((long) halfNetworksAttempt).query();
        } else {
            list = getDao().queryBuilder().query();
        }

        int networksUploadAttempted;
        // The size written here stays in prefs until uploadPendingData resets it to 0 after a
        // successful enqueue.
        synchronized (prefs) {
            networksUploadAttempted = list.size();
            prefs.putInt2("last_wifi_reputation_network_count_attempt", networksUploadAttempted);
        }

        return list;
    }

    /**
     * Values are bound as SelectArg parameters, and the first row matching both SSID and BSSID is
     * returned, or null when none exists.
     */
    public final WifiReputationData findByNetwork(String ssid, String bssid) throws SQLException {
        return getDao().queryBuilder().where()
                .eq("ssid", new SelectArg(ssid)).and()
                .eq("bssid", new SelectArg(bssid)).queryForFirst();
    }

    public synchronized void uploadPendingData() {
        try {
            // Keeps the loaded rows beside their serialized forms so exactly these rows can be
            // deleted after the job is enqueued.
            List payload = new ArrayList();
            List<WifiReputationData> successfullyUploaded = new ArrayList<>();
            for (WifiReputationData wrd : loadPendingData()) {
                payload.add(wrd.serializeWifiData());
                successfullyUploaded.add(wrd);
            }

            if (!payload.isEmpty()) {
                UploadJobCreator uploadJobCreator = this.uploader;
                String lastUploadLink;
                synchronized (prefs) {
                    lastUploadLink =
                            prefs.getStringOrDefault("last_wifi_reputation_upload_link", "");
                }

                // A false return leaves both the rows and the attempt count in place, so the next
                // call loads half as many.
                if (uploadJobCreator.enqueueUpload(payload, "sep_mobile_wifi_reputation_data.json",
                        lastUploadLink, false)) {
                    log.info("Upload job created successfully for wifi reputation, clearing db");
                    payload.clear();
                    getDao().delete(successfullyUploaded);
                    synchronized (prefs) {
                        prefs.putInt2("last_wifi_reputation_network_count_attempt", 0);
                    }
                }
            }
        } catch (SQLException e) {
                log.error("Failed to send wifi reputation information", e);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
    }

    /**
     * Filters four placeholder literals; matching networks are skipped in scans, nearby lists and
     * external IP updates.
     */
    public final boolean isIgnoredNetwork(String ssid, String bssid) {
        return "None".equals(ssid) || "None".equals(bssid) ||
                "<unknown ssid>".equals(ssid) ||
                "02:00:00:00:00:00".equals(bssid);
    }

    public final void updateReputations() throws SQLException {
        // Every row written in this pass is built from this one snapshot.
        NetworkSnapshot snapshot = new NetworkSnapshot(false, connectivity.deviceInfoProvider);
        List<ScanResult> scanResults = snapshot.scanResults;
        Dao<WifiReputationData, Integer> dao = getDao();
        DeviceInfo.NetworkDetails networkDetails = snapshot.networkInfo;
        for (ScanResult result : scanResults) {
            if (!isIgnoredNetwork(result.SSID, result.BSSID)) {
                // Existing rows are reused by SSID and BSSID, so repeated scans update one record
                // per network instead of adding rows.
                WifiReputationData wrd = findByNetwork(result.SSID, result.BSSID);
                if (wrd == null) {
                    wrd = new WifiReputationData();
                    wrd.ssid = result.SSID;
                    wrd.bssid = result.BSSID;
                }

                wrd.timestamp = System.currentTimeMillis();
                HashSet nearbyNetworks = new HashSet();
                List<Pair<String, String>> networksForIteration = new ArrayList<>();
                for (ScanResult nearby : scanResults) {
                    // A nearby entry is kept when it differs in SSID or BSSID from the current
                    // result and is not ignored.
                    if (!result.SSID.equals(nearby.SSID) || !result.BSSID.equals(nearby.BSSID)) {
                        if (!isIgnoredNetwork(nearby.SSID, nearby.BSSID)) {
                            networksForIteration.add(new Pair(nearby.SSID, nearby.BSSID));
                        }
                    }
                }

                for (Pair<String, String> otherNet : networksForIteration) {
                    // The HashSet ignores duplicate pairs, so the cap counts distinct neighbours
                    // and at most 100 are stored.
                    if (nearbyNetworks.size() >= maxNearbyNetworks) {
                        break;
                    }

                    nearbyNetworks.add(new WifiReputationData.SerializablePair<>(otherNet.first, otherNet.second));
                }

                wrd.nearbyNetworks = nearbyNetworks;
                // First match wins, so WPA2 is checked before WPA, which it contains as a
                // substring; "[WPA2-PSK-CCMP][ESS]" yields WPA2, "[WPA-PSK-TKIP]" yields WPA, and
                // capabilities with none of the five give None and encrypted false.
                String[] encryptionTypes = new String[]{"WEP", "WPA2", "WPA", "EAP", "PSK"};
                String encryption = "None";
                String capabilities = result.capabilities;
                for (String encry : encryptionTypes) {
                    if (capabilities.contains(encry)) {
                        encryption = encry;
                        break;
                    }
                }

                wrd.encryptionType = encryption;
                wrd.encrypted = !encryption.equals("None");
                String bssid = networkDetails.bssid;
                String ssid = networkDetails.ssid;
                boolean equalSsid = ssid.equals(result.SSID);
                boolean equalBssid = bssid.equals(result.BSSID);
                // A row counts as connected only when the device is on Wi-Fi and both SSID and
                // BSSID equal this scan result.
                boolean connected = networkDetails.isWifi() && equalSsid && equalBssid;
                if (connected) {
                    // A set, so identical primary and secondary DNS addresses are stored once.
                    HashSet<String> dnsIps = new HashSet<>();
                    dnsIps.add(snapshot.getDns1());
                    dnsIps.add(snapshot.getDns2());
                    wrd.gatewayIp = snapshot.getGateway();
                    wrd.gatewayMac = snapshot.getGatewayMac();
                    wrd.dhcpIp = snapshot.getServerAddress();
                    wrd.dhcpMac = snapshot.lookupMac(snapshot.getServerAddress());
                    wrd.dnsIps = dnsIps;
                    wrd.connected = true;
                    ExternalIpProbe probe = callbacks;
                    // The external IP is requested through callbacks handed to the probe while
                    // holding its lock; the answer is not written to the row here.
                    synchronized (probe) {
                        probe.requestExternalIp(
                                response -> probe.onSuccess(response),
                                error -> probe.onFailure(error));
                    }
                } else {
                    // A network that is not the connected one has connected reset to false on each
                    // scan, even if an earlier scan set it.
                    wrd.connected = false;
                }

                dao.createOrUpdate(wrd);
            }
        }
    }

    public synchronized void updateIfDue() {
        // Runs when no scan has succeeded yet or more than scanIntervalMs has passed, so 900001 ms
        // after the last scan qualifies but exactly 900000 does not.
        if (lastScanTime == -1L || System.currentTimeMillis() - lastScanTime > scanIntervalMs) {
            SQLiteDatabase db = this.dbHelper.getReadableDatabase();
            // All row writes of one scan go into a single transaction; unless
            // setTransactionSuccessful is reached, endTransaction rolls them back.
            db.beginTransaction();
            try{
                updateReputations();
                // Updated only after a successful scan, so after a failure the next call tries
                // again immediately.
                lastScanTime = System.currentTimeMillis();
                db.setTransactionSuccessful();
            } catch (SQLException e) {
                log.error("Failed to update wifi reputation information", e);
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (NullPointerException e){
                log.error("Failed to update wifi reputation information", e);
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (NetworkSnapshot.FailedToCreatedNetworkSnapshotException e){
                log.error("Failed to update wifi reputation information", e);
                FirebaseCrashlytics.getInstance().recordException(e);
            } finally {
                db.endTransaction();
            }
        }
    }

    public synchronized void updateExternalIp(DeviceInfo.NetworkDetails networkDetails, String externalIp) {
        String ssid = networkDetails.ssid;
        String bssid = networkDetails.bssid;

        String extractedIP = "";
        try {
            String IP_PATTERN =
                    "^([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." +
                            "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])$";
            Pattern p = Pattern.compile(IP_PATTERN);
            Matcher matcher;
            matcher = p.matcher(externalIp);
            if (matcher.find()) {
                extractedIP = matcher.group();
            }
        } catch (PatternSyntaxException | IllegalStateException e) {
            log.error("Failed to extract external ip", e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        String ip = extractedIP;
        if (!isIgnoredNetwork(ssid, bssid)) {
            // An empty result writes nothing; otherwise the network's row is found or created and
            // its timestamp refreshed along with the new address.
            if (!ip.isEmpty()) {
                try {
                    Dao<WifiReputationData, Integer> dao = getDao();
                    WifiReputationData wrd = findByNetwork(ssid, bssid);
                    if (wrd == null) {
                        wrd = new WifiReputationData();
                        wrd.ssid = ssid;
                        wrd.bssid = bssid;
                    }

                    wrd.timestamp = System.currentTimeMillis();
                    wrd.externalIp = ip;
                    dao.createOrUpdate(wrd);
                } catch (SQLException e) {
                    log.error("Failed to update wifi reputation external ip", e);
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }
    }
}
