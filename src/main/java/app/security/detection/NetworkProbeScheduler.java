/*
 * Runs remotely defined network probes against the active network. The constructor registers the
 * scheduler with ListenerRegistry, and each onNotify calls scheduleProbes, which reads unexpired,
 * unfinished probes from NetworkProbeStore, keeps those whose SSID and BSSID patterns fit the
 * current network, and starts one ProbeTask per match. Each task records local and external
 * addresses, expands gateway, DNS and DHCP placeholders in the probe URL, resolves the host and
 * hands the request to an SSLCertificateFetcher, which calls the task back to set headers, judge
 * the certificate and deliver the response. saveResult then queues the collected map as a network
 * event, fills the probe's next empty result row, increments its tests_performed counter and
 * schedules an upload. The currentNetwork field is shared: scheduleProbes writes it, and every
 * task reads it at save time.
 */
package app.security.detection;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.RequestFuture;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import javax.inject.Provider;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.text.format.Formatter;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;
import com.galrovio.galrovio.database.raw_object.NetworkProbeData;
import com.galrovio.galrovio.database.raw_object.NetworkProbeResultData;
import com.galrovio.galrovio.events_management.PendingEventsManager;
import com.galrovio.galrovio.util.SSLCertificateFetcher;

import app.config.RemoteConfig;
import app.core.DeviceDiagnostics;
import app.core.HttpClientFactory;
import app.core.ListenerRegistry;
import app.detection.download.DeviceInfo;
import app.detection.download.NetworkProbeStore;
import app.detection.download.TlsPinningHandler;

import app.common.AppContext;

import java.io.IOException;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.cert.X509Certificate;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NetworkProbeScheduler implements ListenerRegistry.Callback {
    public static final Logger logger = LoggerFactory.getLogger(NetworkProbeScheduler.class);
    public PendingEventsManager eventsManager;
    public DeviceInfo.NetworkDetails currentNetwork;
    public DeviceInfo networkMonitor;
    public NetworkProbeStore dbHelper;
    public HttpClientFactory requestQueue;
    public RemoteConfig config;
    public Provider<SSLCertificateFetcher> certFetcherProvider;

    public NetworkProbeScheduler(DeviceInfo networkMonitor, NetworkProbeStore dbHelper, PendingEventsManager eventsManager, HttpClientFactory requestQueue, RemoteConfig config, Provider<SSLCertificateFetcher> certFetcher) {
        this.networkMonitor = networkMonitor;
        this.dbHelper = dbHelper;
        this.eventsManager = eventsManager;
        this.requestQueue = requestQueue;
        this.config = config;
        this.certFetcherProvider = certFetcher;
        // Registering here lets each ListenerRegistry notification reach onNotify and so
        // scheduleProbes.
        ListenerRegistry.addListener(this);
    }

    /**
     * Walks interfaces in enumeration order and returns the first IPv4 address of a non-loopback
     * interface; IPv6 addresses are passed over, and the result is null when none is found or
     * enumeration fails.
     */
    public String getLocalAddress() {
        try {
            Enumeration<NetworkInterface> interfaces = java.net.NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface iface = interfaces.nextElement();
                try {
                    if (iface.isLoopback())
                        continue;
                } catch (SocketException e) {
                    logger.error("Failed to determine interface properties", e);
                    continue;
                }
                for (Enumeration<InetAddress> addresses = (Enumeration<InetAddress>)iface.getInetAddresses(); addresses.hasMoreElements(); ) {
                    InetAddress address = addresses.nextElement();
                    String hostAddress = address.getHostAddress();
                    if (address instanceof Inet4Address) {
                        return hostAddress;
                    }
                }
            }

        } catch (SocketException e) {
            logger.error("Failed to enumerate interfaces", e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return null;
    }

    /**
     * Sends a GET (Volley method 0) to the URL under the whatismyip config key, or to
     * DeviceDiagnostics.ipLookupUrl when that key is absent, and blocks until the response text
     * arrives; the future is both listener and error listener, so request errors surface as
     * ExecutionException.
     */
    public String getExternalAddress() {

        RequestFuture<String> future = RequestFuture.newFuture();

        String step = null;
        StringRequest request = new StringRequest(0,
                ((step = (String)config.getConfigurationMap().get("whatismyip")) != null
                        ? step
                        : DeviceDiagnostics.ipLookupUrl), future, future);
        requestQueue.getPinnedClient().addRequest(request, 60000);

        try {
            // Waits at most 15 seconds; interruption, timeout or a request error all give null, so
            // this must run off the main thread, as it does from doInBackground.
            return future.get(15L, TimeUnit.SECONDS);
        } catch (InterruptedException | TimeoutException | ExecutionException e) {
            // no external address available
        }

        return null;
    }

    /**
     * Each call asks WifiManager again, so expandPlaceholders may query it up to three times.
     */
    public final DhcpInfo getDhcpInfo2() {
        return ((WifiManager)AppContext.getInstance().getApplicationContext().
                getSystemService(Context.WIFI_SERVICE)).getDhcpInfo();
    }

    public String expandPlaceholders(String resource) {
        try {
            if (resource.contains("<defaultgw>"))
                resource = resource.replace("<defaultgw>", Formatter.formatIpAddress(getDhcpInfo2().gateway));
            if (resource.contains("<dns>"))
                resource = resource.replace("<dns>", Formatter.formatIpAddress(getDhcpInfo2().dns1));
            if (resource.contains("<dhcp>"))
                resource = resource.replace("<dhcp>", Formatter.formatIpAddress(getDhcpInfo2().serverAddress));

        } catch (NullPointerException e) {
            logger.error(String.format("NPE getting a modifier for %s", resource), e);
            FirebaseCrashlytics.getInstance().recordException(e);
            resource = null;
        }

        return resource;
    }

    public void scheduleProbes() {

        // Assigned before the None check, so currentNetwork reflects the latest call even when no
        // probes run.
        currentNetwork = networkMonitor.getActiveNetwork();

        if (currentNetwork.networkType.equals(DeviceInfo.NetworkType.None)) {
            logger.debug("Skipping network");
            return;
        }

        NetworkProbeStore store = dbHelper;
        DeviceInfo.NetworkDetails network = currentNetwork;
        List<NetworkProbeData> probes;

        // pending probes are matched against the current network while holding the store lock
        synchronized (store) {
            probes = new LinkedList<>();
            try {
                // Keeps probes with expire_date not before now whose two counters differ; a probe
                // with tests_to_perform 3 and tests_performed 3 is no longer returned.
                List<NetworkProbeData> pending = store.probeDao().queryBuilder().where()
                        .ge("expire_date", new Date()).and()
                        .raw(String.format("%s != %s", "tests_to_perform", "tests_performed")).query();
                String ssid = network.ssid;
                String bssid = network.bssid;
                for (NetworkProbeData probeData : pending) {
                    try {
                        // A null probe SSID matches any network; otherwise the name must equal it
                        // or fully match it as a regex, so Office.* matches Office-5G. The
                        // equality test runs first so that a literal name such as Cafe (Guest)
                        // still matches itself.
                        if (probeData.ssid != null && !ssid.equals(probeData.ssid) && !Pattern.matches(probeData.ssid, ssid)) {
                            continue;
                        }
                        if (probeData.bssid != null && !bssid.equals(probeData.bssid) && !Pattern.matches(probeData.bssid, bssid)) {
                            continue;
                        }
                    } catch (PatternSyntaxException e) {
                        NetworkProbeStore.LOG.error("Invalid regular expression given", e);
                        continue;
                    }
                    // one-time probes are skipped once they already ran on this network
                    if (probeData.oncePerSsid && store.hasProbeResult(probeData, "ssid", ssid)
                            || probeData.oncePerBssid && store.hasProbeResult(probeData, "bssid", bssid)) {
                        continue;
                    }
                    probes.add(probeData);
                }
            } catch (SQLException e) {
                NetworkProbeStore.LOG.error("Pending probes query failed", e);
                FirebaseCrashlytics.getInstance().recordException(e);
                // Null marks the failed query, so no tasks start.
                probes = null;
            }
        }

        if (probes != null && !probes.isEmpty()) {
            for (NetworkProbeData probeData : probes) {
                // Each probe gets its own task, passed as the single execute argument.
                new ProbeTask().execute(probeData);
            }
        }
    }

    @Override
    public void onNotify() {

        scheduleProbes();
    }

    public class ProbeTask extends AsyncTask<NetworkProbeData, Void, Object> implements TlsPinningHandler {

        public NetworkProbeData probe;
        /**
         * A LinkedHashMap keeps the fields in the order they were recorded; the map collects
         * everything sent with the probe result.
         */
        public HashMap<String, Serializable> results = new LinkedHashMap<>();
        public boolean useHttps;
        public long startNanos;

        /**
         * On a null or bad resource the loop stops before fetch, so saveResult never runs and the
         * probe's counter is not incremented; the probe is therefore selected again by a later
         * scheduleProbes.
         */
        protected Object doInBackground(NetworkProbeData... params) {
            for (NetworkProbeData data : params) {
                probe = data;

                try {

                    results.put("local_address", getLocalAddress());
                    // Both address lookups happen before start_time, so the external lookup's wait
                    // of up to 15 seconds is not counted in load_time.
                    results.put("external_address", getExternalAddress());

                    String resource = expandPlaceholders(data.resource);

                    if (resource != null) {

                        URL url = new URL(resource);

                        // A failed DNS lookup ends up in the UnknownHostException handler below.
                        InetAddress ip = InetAddress.getByName(url.getHost());
                        results.put("resolved_ip", ip.getHostAddress());

                        results.put("start_time", System.currentTimeMillis());
                        // startNanos uses the monotonic clock for load_time, while start_time is
                        // wall-clock milliseconds.
                        startNanos = System.nanoTime();

                        // This decides which callback saves the result: writeBody for plain HTTP,
                        // handleCertificateCheck for HTTPS.
                        useHttps = url.getProtocol().equalsIgnoreCase("https");
                        // The task passes itself as the TlsPinningHandler, so the fetcher calls
                        // back into the methods below.
                        certFetcherProvider.get().fetch(this, resource);

                    } else {
                        logger.error("NULL resource, skipping");
                        break;
                    }

                } catch (UnknownHostException | MalformedURLException e) {
                    logger.error("Bad resource requested", e);
                    break;
                }
            }
            return null;
        }

        @Override
        public void configureConnection(HttpURLConnection urlConnection) {
            // Applies the probe's configured headers, replacing any request property of the same
            // name.
            for (Map.Entry<String, String> header : probe.headers.entrySet()) {
                urlConnection.setRequestProperty(header.getKey(), header.getValue());
            }
        }

        @Override
        public CertificateResult validateCertificate(String s, X509Certificate[] x509Certificates, DeviceDiagnostics.CertificateVerifyResult certificateVerifyResult) {
            // Only CertificateVerifySuccessful is accepted; every other verify result maps to
            // NOT_TRUSTED.
            return (certificateVerifyResult.equals(DeviceDiagnostics.CertificateVerifyResult.CertificateVerifySuccessful)
                    ? CertificateResult.CERTIFICATE_OK
                    : CertificateResult.NOT_TRUSTED);
        }

        @Override
        public void writeBody(HttpURLConnection conn, byte[] body) throws IOException {
            results.put("status_code", conn.getResponseCode());
            results.put("response_message", conn.getResponseMessage());
            HashMap<String, ArrayList<String>> headers = new HashMap<>();
            for (Map.Entry<String, List<String>> header : conn.getHeaderFields().entrySet()) {
                // HttpURLConnection lists the status line under a null key, which is left out here
                // because it is already recorded as status_code and response_message.
                if (header.getKey() != null) {
                    headers.put(header.getKey(), new ArrayList<>(header.getValue()));
                }
            }
            results.put("headers", headers);

            // For HTTPS the body is not stored here; handleCertificateCheck stores it and saves.
            if (!useHttps) {
                byte[] compressed = DeviceDiagnostics.compressBytes(body);
                results.put("response_data", compressed);
                saveResult();
            }
        }

        @Override
        public void handleCertificateCheck(String hostname, X509Certificate[] chain, DeviceDiagnostics.CertificateVerifyResult certificateVerifyResult, boolean hostnameVerified, boolean generalVerified, byte[] body, boolean httpsError, HashMap<String, String> extendedInfo) {
            // The certificate key holds the hostname string, not the chain.
            results.put("certificate", hostname);
            results.put("verify_result", certificateVerifyResult);
            results.put("hostname_verification", hostnameVerified);
            results.put("general_verification", generalVerified);

            if (body != null) {
                results.put("response_data", DeviceDiagnostics.compressBytes(body));
            }

            saveResult();
        }

        public final void saveResult() {

            // load_time is in nanoseconds; a response arriving 250 ms after startNanos records
            // 250000000.
            results.put("load_time", System.nanoTime() - startNanos);
            results.put("finish_time", System.currentTimeMillis());

            // The event is tied to currentNetwork as it stands now, which is whatever the latest
            // scheduleProbes stored.
            eventsManager.putNetworkInfo(currentNetwork, results);

            NetworkProbeStore store = dbHelper;
            try {
                Dao<NetworkProbeResultData, Integer> resultDao = store.probeResultDao();
                // the first result slot of this probe that has not been filled yet
                NetworkProbeResultData result = resultDao.queryBuilder().where().isNull("executed_at")
                        .and().eq("probe_id", new SelectArg(probe)).queryForFirst();
                // With no free slot the result is only logged, and the probe's counter is left
                // unchanged.
                if (result == null) {
                    NetworkProbeStore.LOG.error("Saving response failed! no available responses found");
                } else {
                    result.executedAt = new Date();
                    // No method of this task puts ssid or bssid into results, so these values are
                    // present only if putNetworkInfo adds them.
                    result.ssid = (String) results.get("ssid");
                    result.bssid = (String) results.get("bssid");
                    result.data = results;
                    // Incrementing tests_performed by id is what eventually makes scheduleProbes
                    // stop selecting the probe, once the counter equals tests_to_perform.
                    store.probeDao().updateRaw(String.format("UPDATE network_probes SET %s = %s + 1 WHERE %s = %d",
                            "tests_performed", "tests_performed", "id", probe.id));
                    resultDao.update(result);
                    // A failed upload-job creation is only logged; scheduleUpload is still called.
                    if (!store.uploadProbeResult(result)) {
                        NetworkProbeStore.LOG.error("Unable to create upload job");
                    }
                    store.scheduleUpload();
                }
            } catch (SQLException e) {
                NetworkProbeStore.LOG.error("Error saving probe response", e);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

}
