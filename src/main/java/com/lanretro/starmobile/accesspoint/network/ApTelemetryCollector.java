/*
 * Builds Wi-Fi access point telemetry and writes each snapshot as a serialized file in a shared
 * telemetry directory. writeTelemetry is the entry point. It checks that telemetry is allowed,
 * then builds a LocationReport through buildTelemetry, which adds the last known location, a
 * Report on the connected access point (buildConnectedAp) and one ReportBundle per requested
 * category (buildApEntry). The result is wrapped in a ModuleInfo, written to a .tmp file and
 * renamed to .ping. getInstance must run first, because it sets the static telemetryDirectory that
 * writeTelemetry reads.
 */
package com.lanretro.starmobile.accesspoint.network;

import android.content.Context;
import android.location.Location;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.lanretro.starmobile.accesspoint.messages.ClientInfo;
import com.lanretro.starmobile.accesspoint.messages.ClientInfoBuilder;
import com.lanretro.starmobile.accesspoint.messages.EvilTwinInfo;
import com.lanretro.starmobile.accesspoint.messages.ScanResultBuilder;
import com.lanretro.starmobile.accesspoint.messages.LocationReport;
import com.lanretro.starmobile.accesspoint.messages.SnapshotBuilder;
import com.lanretro.starmobile.accesspoint.messages.ModuleInfo;
import com.lanretro.starmobile.accesspoint.messages.ScanRequestBuilder;
import com.lanretro.starmobile.accesspoint.messages.Report;
import com.lanretro.starmobile.accesspoint.messages.ReportBundle;
import com.lanretro.starmobile.accesspoint.messages.RequestBuilder;
import com.lanretro.starmobile.accesspoint.messages.PageBuilder;
import com.lanretro.starmobile.accesspoint.telemetry.TelemetryCollector;
import com.lanretro.starmobile.accesspoint.wifi.WifiStateCache;
import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.stapler.telemetry.TelemetryManager;

import app.identifier.ApKeywordMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static com.lanretro.starmobile.accesspoint.network.NetworkUtils2.getOuiPrefix;
import static com.lanretro.starmobile.accesspoint.network.NetworkUtils2.isConnectedToAccessPoint;
import static com.lanretro.starmobile.accesspoint.network.NetworkUtils2.orDefault;
import static com.lanretro.starmobile.accesspoint.network.NetworkUtils2.scanWifiResults;
import static com.lanretro.starmobile.accesspoint.network.NetworkUtils2.stripQuotes;
import static com.lanretro.starmobile.accesspoint.network.PiiSanitizer.getDnsAddresses;
import static com.lanretro.starmobile.accesspoint.network.PiiSanitizer.getHostname;
import static com.lanretro.starmobile.accesspoint.network.PiiSanitizer.getIpAddress;
import static com.lanretro.starmobile.accesspoint.network.PiiSanitizer.getLocalIpAddress;
import static com.lanretro.starmobile.accesspoint.network.PiiSanitizer.lookupEntry;
import static com.lanretro.starmobile.accesspoint.network.PiiSanitizer.resolveWith;
import static com.lanretro.starmobile.accesspoint.network.PiiSanitizer.sanitizeHostname;
import static com.lanretro.starmobile.accesspoint.network.PiiSanitizer.sanitizeIp;
import static com.lanretro.starmobile.accesspoint.network.PiiSanitizer.sanitizeMac;
import static com.lanretro.starmobile.accesspoint.network.PiiSanitizer.sanitizeMacAddress;
import static com.lanretro.starmobile.common.utils.CommonUtils.getSha2StringFrom;

public class ApTelemetryCollector {
    /**
     * Process-wide singleton, created lazily by getInstance; volatile so the reference is seen
     * across threads.
     */
    public static volatile ApTelemetryCollector instance;

    //category -> keyword
    public static final Map<String, List<String>> categoryMap = new ApKeywordMap();

    // cached result of the last buildConnectedAp call and the time it was built
    public volatile long connectedAt = 0;
    /**
     * Cleared at the start of each buildConnectedAp call, so a build that throws leaves it null
     * and connectedAt at 0 rather than keeping the previous result.
     */
    public Report connectedAp = null;

    /**
     * Static and shared by every instance. It is reassigned on each getInstance call and read by
     * writeTelemetry, and it is null when TelemetryManager gives no path.
     */
    public volatile static File telemetryDirectory;
    /**
     * Supplies the last known device location stamped on each report.
     */
    public LastLocationProvider locationProvider;
    public Context context;

    public ApTelemetryCollector(Context context) {
        this.context = context;
        this.locationProvider = new LastLocationProvider(context);
    }

    /**
     * Resolves the directory and creates it if missing on every call. Only the first call builds
     * the instance and clears leftover .tmp files. The static directory is reassigned each time,
     * so a later call changes where the next write goes.
     */
    public static synchronized ApTelemetryCollector getInstance(Context context) {
        File telemetryDirectory = null;
        String path = getApTelemetryPath(context);
        if (path != null) {
            telemetryDirectory = new File(path);

            if (!telemetryDirectory.exists()) {
                telemetryDirectory.mkdirs();
            }
        }

        if (instance == null) {
            // Leftover .tmp files come from writes that never reached the rename to .ping; they
            // are cleared once, before the instance exists.
            deleteTempFiles(telemetryDirectory);
            instance = new ApTelemetryCollector(context);
        }
        ApTelemetryCollector.telemetryDirectory = telemetryDirectory;
        return instance;
    }

    /**
     * Joins directory, separator, "APTelemetry", current millis, a random 0–9999 padded to five
     * digits and ".tmp". For example, millis 12345 and random 42 give
     * dir/APTelemetry_12345_00042.tmp. A null path yields null.
     */
    private String createTempFilePath(String path) {
        String filePath = null;

        if (path != null) {
            filePath = String.format("%s%s%s_%d_%05d%s", path, File.separator, "APTelemetry",
                    System.currentTimeMillis(), new Random().nextInt(10000), ".tmp");

        }
        return filePath;
    }

    /**
     * Three gates: telemetry enabled in TelemetryManager, directory present, and the total size of
     * every file in it (.tmp and .ping alike) below the cap. For example, files of 1.5 MiB and 0.6
     * MiB together exceed the cap, so the write is skipped.
     */
    private boolean isTelemetryAllowed(File telemetryDirectory) {
        if (!TelemetryManager.getInstance(context).isTelemetryEnabled()) {
            Logxx.i("Telemetry is not allowed.");
            return false;
        }

        if (!telemetryDirectory.exists()) {
            Logxx.i("Telemetry directory not exist.");
            return false;
        }

        long size = 0;
        for (File file : telemetryDirectory.listFiles()) {
            size += file.length();
        }

        // The cap is 2097152 bytes (2 MiB), compared with >=, so a directory of exactly that size
        // already blocks writes.
        if (size >= 2097152L) {
            Logxx.i("Max telemetry file size limit reached : %d", size);
            return false;
        }

        return true;
    }

    /**
     * Each entry in categories maps a category keyword to the reason it was triggered. scanResults
     * is passed on untyped, and buildConnectedAp casts it to a list of TracerouteHop.
     */
    private LocationReport buildTelemetry(Map<String, String> categories, Object scanResults,
                                      final String ssid, final String bssid, final String gatewayMac, final WifiStateCache wifiStateCache) throws Exception {
        long now = System.currentTimeMillis();

        SnapshotBuilder components = LocationReport.newBuilder();

        components.setTimestamp(now);
        components.setSsid("1.0");

        Location last = locationProvider.getLastKnownLocation();
        if (last != null) {

            // Coordinates go through PiiSanitizer, and a null result leaves that coordinate unset.
            Double longitude = PiiSanitizer.sanitizeCoordinate(last.getLongitude());
            if (longitude != null) {
                components.setLongitude(longitude);
            }

            Double latitude = PiiSanitizer.sanitizeCoordinate(last.getLatitude());
            if (latitude != null) {
                components.setLatitude(latitude);
            }

            // Accuracy is set whenever a location exists, even if both coordinates were dropped.
            components.setAccuracy(last.getAccuracy());
        }

        // This call also refreshes the cached connectedAp and connectedAt fields.
        Report connectedAp = buildConnectedAp(now, scanResults, ssid, bssid, gatewayMac, wifiStateCache);
        if (connectedAp != null) {
            components.setLocation(connectedAp);
        }

        for (Map.Entry<String, String> tag : categories.entrySet()) {
            String category = tag.getKey();
            String reason = tag.getValue();
            // A keyword not listed under "apping" is only warned about and is still collected.
            // This includes unknown ones, for which findCategory returns "".
            String parent = findCategory(category);
            if (!parent.equals("apping")) {
                Logxx.w("Unknown telemetry data type : %s", category);
            }

            Logxx.d("collecting telemetry data for %s as a result of %s.", category, reason);
            // The connected SSID becomes buildApEntry's parentId, which filters nearby access
            // points by SSID.
            ReportBundle bundle = buildApEntry(category, reason, scanResults, ssid);
            components.addEntries(bundle);
        }

        return components.build();
    }

    /**
     * Synchronized so concurrent builds do not interleave updates to the cached fields. Identity
     * fields (SSID, sanitized BSSID, SHA-2 of the BSSID, OUI prefix, gateway MAC) are always set.
     * Network details are added only when a fresh scan lists the same SSID, quotes ignored, and
     * BSSID, and isConnectedToAccessPoint confirms the link. orDefault turns nulls into empty
     * strings.
     */
    private synchronized Report buildConnectedAp(long now, Object scanResults, String ssid, String bssid,
                                                 String gatewayMac, final WifiStateCache wifiStateCache) throws Exception {
        connectedAt = 0;
        connectedAp = null;

        Logxx.d("buildConnectedAp ssid %s bssid %s", ssid, bssid);

        RequestBuilder bundle = Report.newBuilder();

        bundle.setName(orDefault(ssid, ""));
        bundle.setUrl(orDefault(sanitizeMac(bssid), ""));
        bundle.setKey(orDefault(getSha2StringFrom(bssid), ""));
        bundle.setValue(orDefault(getOuiPrefix(bssid), ""));
        bundle.setHost(orDefault(gatewayMac, ""));

        List<ScanResult> rs = scanWifiResults(context);
        // Without scan results, only the identity fields are returned, and they are still cached
        // with this timestamp.
        if (rs == null) {
            Logxx.d("scanResults is null");
            connectedAp = bundle.build();
            connectedAt = now;
            return connectedAp;
        }

        for (ScanResult r : rs) {
            if (r.SSID != null && r.BSSID != null
                    && NetworkUtils2.equalsIgnoringQuotes(r.SSID, ssid) && r.BSSID.equals(bssid)) {

                // Frequency is recorded for the matching scan entry even when the connection check
                // below fails.
                bundle.setVersion(r.frequency);
                Logxx.d("is currentConnected ssid %s bssid %s", ssid, bssid);
                if (isConnectedToAccessPoint(ssid, bssid, gatewayMac, wifiStateCache)) {
                    bundle.setPriority(NetworkUtils2.getActiveNetworkType(context));

                    WifiInfo info = NetworkUtils2.getWifiInfo(context);
                    if (info != null) {
                        String macAddress = info.getMacAddress();
                        bundle.setLabel(orDefault(sanitizeMacAddress(macAddress), ""));
                    }

                    bundle.setDescription(orDefault(getLocalIpAddress(), ""));

                    // The gateway IP and its resolved entry are best effort. An IOException leaves
                    // summary and path unset, but the rest of the record is still built.
                    try {
                        String ipAddress = getIpAddress(context);

                        bundle.setSummary(orDefault(ipAddress, ""));

                        PiiValueHolder gatewayEntry = resolveWith(ipAddress, new PiiValueHolder());
                        String hostname = gatewayEntry.getText();
                        bundle.setPath(orDefault(sanitizeMacAddress(hostname), ""));
                    } catch (IOException e) {
                        Logxx.e("Failed to get gateway IP or MAC.", e);
                    }

                    bundle.addAllTags(getDnsAddresses(context));
                    bundle.setToken(orDefault(getHostname(context), ""));

                    Logxx.d("try to get captive portal ssid %s bssid %s", ssid, bssid);
                    // A null lookup result for the captive portal URL leaves options unset.
                    HostAddress meta = lookupEntry(TelemetryCollector.captivePortalUrl);

                    if (meta != null) {
                        ClientInfoBuilder payload = ClientInfo.newBuilder();
                        payload.setName(orDefault(sanitizeIp(meta.getIp()), ""));
                        payload.setVersion(orDefault(sanitizeHostname(meta.getHostname()), ""));

                        bundle.setOptions(payload.build());
                    }


                    // When non-null, scanResults must be a List of TracerouteHop. Each hop becomes
                    // one record: latency as score, hop count as version, reachability as enabled,
                    // and the sanitized host as details.
                    if (scanResults != null) {
                        List<TracerouteHop> list = (List<TracerouteHop>) scanResults;
                        for (TracerouteHop result : list) {
                            ScanResultBuilder scoredBuilder = EvilTwinInfo.newBuilder();
                            scoredBuilder.setScore(result.milliseconds);

                            ClientInfoBuilder builder = ClientInfo.newBuilder();
                            builder.setVersion(orDefault(sanitizeHostname(result.getHost().getHostname()), ""));
                            builder.setName(orDefault(sanitizeIp(result.getHost().getIp()), ""));

                            scoredBuilder.setDetails(builder.build());

                            scoredBuilder.setVersion(result.hopCount);
                            scoredBuilder.setEnabled(result.reachable);

                            bundle.addRecords(scoredBuilder.build());
                        }

                        // Only the first hop's gateway fills defaults; the gateways of the other
                        // hops are ignored.
                        if (list.size() > 0) {
                            TracerouteHop result = list.get(0);
                            ClientInfoBuilder builder = ClientInfo.newBuilder();

                            builder.setName(orDefault(sanitizeIp(result.getGateway().getIp()), ""));
                            builder.setVersion(orDefault(sanitizeHostname(result.getGateway().getHostname()), ""));

                            bundle.setDefaults(builder.build());

                        }
                    }


                }

                // Stops at the first scan entry matching SSID and BSSID, so a duplicate entry is
                // not processed twice.
                break;
            }
        }

        connectedAp = bundle.build();
        connectedAt = now;
        return connectedAp;
    }

    /**
     * Every call yields a bundle titled with the condition and summarized with the reason. Only
     * "ApEvilTwin", while TelemetryCollector.threatFound is set, also lists access points whose
     * SSID equals parentId.
     */
    private ReportBundle buildApEntry(
            String condition, String reason, Object scanResults, String parentId) throws Exception {
        PageBuilder builder = ReportBundle.newBuilder();
        builder.setTitle(orDefault(condition, ""));
        builder.setSummary(orDefault(reason, ""));

        if ("ApEvilTwin".equals(condition)
                && TelemetryCollector.threatFound) {

            Logxx.d("collect ap in range");
            List<Report> inRangeList = buildApsInRange(parentId);

            builder.addAllLocations(inRangeList);
        }

        return builder.build();
    }


    // Build list of AP info for those has same ssid as the connected ssid
    private List<Report> buildApsInRange(String ssid) throws Exception {
        // Uses the scan results WifiManager already holds. A missing manager or null results give
        // an empty list rather than an error.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(
                Context.WIFI_SERVICE);

        List<Report> summary = new ArrayList<>();

        if (wifiManager == null) {
            Logxx.e("buildApInRange: failed to get WifiManager.");
            return summary;
        }

        List<ScanResult> rs = wifiManager.getScanResults();
        if (rs == null) {
            return summary;
        }

        for (ScanResult r :  rs) {
            if (r.SSID != null && r.BSSID != null) {

                // A null ssid matches every entry. Otherwise both sides are compared with quotes
                // stripped, so a quoted "Home" matches Home.
                if (ssid == null || stripQuotes(ssid).equals(stripQuotes(r.SSID))) {
                    RequestBuilder bundle = Report.newBuilder();
                    bundle.setName(orDefault(r.SSID, ""));
                    bundle.setUrl(orDefault(sanitizeMac(r.BSSID), ""));
                    bundle.setKey(orDefault(getSha2StringFrom(r.BSSID), ""));
                    bundle.setValue(orDefault(getOuiPrefix(r.BSSID), ""));

                    bundle.setVersion(r.frequency);
                    // Here host holds the security capabilities string, whereas buildConnectedAp
                    // puts the gateway MAC in the same field.
                    bundle.setHost(orDefault(r.capabilities, ""));

                    summary.add(bundle.build());
                }
            }
        }


        return summary;
    }



    /**
     * Writes at most one file per call. IOExceptions are logged and swallowed, while other
     * exceptions from building propagate. The .tmp file survives only as the renamed .ping on
     * success; every other path deletes it unless closing the stream failed.
     */
    public void writeTelemetry(Map<String, String> map, Object scanResults,
                               String ssid, String bssid, String gatewayMac, final WifiStateCache wifiStateCache) throws Exception {
        FileOutputStream fos = null;
        File file = null;
        boolean closeFailed = false;

        try {
            // Read once into a local, so a concurrent getInstance cannot switch directories
            // partway through this write.
            File telemetryDirectory = ApTelemetryCollector.telemetryDirectory;

            if (!isTelemetryAllowed(telemetryDirectory)) {
                return;
            }

            String path = createTempFilePath(telemetryDirectory.getPath());
            if (path == null) {
                return;
            }

            file = new File(path);
            fos = new FileOutputStream(file);

            ScanRequestBuilder builder = ModuleInfo.newBuilder();

            // populate telemetry bundle models(transport format)
            LocationReport bundle = buildTelemetry(map, scanResults, ssid, bssid, gatewayMac, wifiStateCache);
            if (bundle != null) {
                builder.setOptions(bundle);
            }


            // If neither options nor limit is set, nothing is serialized and an empty file is still
            // renamed to .ping.
            if (builder.hasOptions() || builder.hasLimit()) {
                ModuleInfo appTelemetry = builder.build();
                // serialize
                appTelemetry.writeTo(fos);
            }

            // Closed before renaming and set to null so the finally block does not close it again.
            fos.close();
            fos = null;

            // For example, APTelemetry_12345_00042.tmp becomes APTelemetry_12345_00042.ping.
            String pingPath = path.replace(".tmp", ".ping");
            File pingFile = new File(pingPath);
            Logxx.d("telemetry path %s", pingFile.getAbsolutePath());
            // rename to ping file; the temp file is deleted below if this fails
            if (file.renameTo(pingFile)) {
                // Clearing file marks success so the finally block does not delete the renamed
                // output.
                file = null;
            } else {
                Logxx.e("Failed to rename file : %s", file);
            }

        } catch (IOException e) {
            Logxx.e("Failed to populate telemetry data. %s", e);

        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    closeFailed = true;
                }
            }

            // the temp file is kept when the stream could not be closed
            if (file != null && !closeFailed) {
                file.delete();
            }
        }
    }


    /**
     * May return null; getInstance then leaves the directory null and creates nothing.
     */
    public static String getApTelemetryPath(Context context) {
        return TelemetryManager.getInstance(context).getApTelemetryPath();
    }

    /**
     * Returns the first category whose list contains type, or "" when none does. With several
     * matches, the map's iteration order decides.
     */
    private String findCategory(String type) {
        for (Map.Entry<String, List<String>> mapEntry : categoryMap.entrySet()) {
            List<String> items = mapEntry.getValue();
            if (items.contains(type)) {
                return mapEntry.getKey();
            }
        }

        return "";
    }

    /**
     * Deletes only names ending in ".tmp" and keeps finished .ping files; a null directory is
     * ignored.
     */
    public static void deleteTempFiles(File directory) {
        if (directory == null) {
            return;
        }

        File[] files = directory.listFiles();
        for (File file : files) {
            if (file.getName().endsWith(".tmp")) {
                file.delete();
            }
        }
    }

}
