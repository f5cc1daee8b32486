package app.detection.download;

import com.galrovio.galrovio.alerts_management.alerts.base.AbstractAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.AbstractThreatAlert;

import app.config.RemoteConfig;
import app.core.DeviceDiagnostics;
import app.core.HttpClientFactory;
import app.detection.SessionStore;
import app.detection.SharedVarsCache;
import app.detection.StringListTypeToken;
import app.net.volley.ConfiguredHurlStack;
import app.net.volley.VolleyRequester;
import app.security.detection.ThreatCheck;

import com.android.volley.toolbox.HttpHeaderParser;

import com.android.volley.Response;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.ExecutorDelivery;
import com.android.volley.Cache;
import com.android.volley.toolbox.Volley;
import com.android.volley.toolbox.StringRequest;
import com.google.common.hash.Hashing;
import app.common.AppContext;

import java.net.ProxySelector;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Downloads the latest suspended incident types from the CDN
 */
public class SuspendedIncidentsChecker {
    private static final String DEFAULT_INCIDENT_SUSPENSION_URL = "https://cdn.vendor.example";
    private static final String CONFIG_CHECK_TIME_INTERVAL = "incident_suspension_check_time_interval"; // in minutes
    private static final String CONFIG_CHECK_URL = "incident_suspension_url";
    private static final String CONFIG_DEFAULT_SALT = "SALT_PLACEHOLDER";
    private static final String CONFIG_USER_SALT = "incident_suspension_salt";
    public static final Logger logger = LoggerFactory.getLogger(SuspendedIncidentsChecker.class);
    private static final int TIMEOUT = 60000;
    public RemoteConfig config;
    public SharedVarsCache storage;
    public DeviceDiagnostics incidentMapper;
    public HttpClientFactory httpHolder;
    public SessionStore accountManager;

    /**
     * Constructor for SuspendedIncidentsChecker
     * @param mapper alert mapper
     * @param store storage utility
     * @param suspensionPolicy suspension policies
     * @param httpHolder main httpHolder
     */
    public SuspendedIncidentsChecker(DeviceDiagnostics mapper, SharedVarsCache store, RemoteConfig suspensionPolicy, HttpClientFactory httpHolder, SessionStore accountManager) {
        this.incidentMapper = mapper;
        this.storage = store;
        this.config = suspensionPolicy;
        this.httpHolder = httpHolder;
        this.accountManager = accountManager;
    }

    /**
     * Downloads the suspended incident list from the CDN and saves it, unless it was updated recently.
     * @param callback callback to send after download is complete, even in case of errors.
     */
    public void checkSuspendedIncidents(Callback callback) {
        checkSuspendedIncidents(callback, Collections.<String, Object>emptyMap());
    }

    /**
     * Downloads the suspended incident list from the CDN and saves it, unless it was updated recently.
     * @param callback callback to send after download is complete, even in case of errors.
     */
    public void checkSuspendedIncidents(final Callback callback, final Map<String, Object> params) {
        // Sessions with a customer id never download, but the callback still fires so callers are
        // not left waiting.
        if (accountManager.hasCustomerId()) {
            logger.info("SES Mobile - skipping suspended Incidents check");
            callback.onComplete(params);
            return;
        }
        long timestamp;
        synchronized (storage) {
            timestamp = storage.getLong("suspended_incidents_timestamp");
        }
        // The interval is in minutes and defaults to 5, which is 300000 ms.
        int intervalTime = config.getIntValueOrDefault(CONFIG_CHECK_TIME_INTERVAL, 5);
        long elapsedTime = TimeUnit.MINUTES.toMillis(intervalTime);

        // The timestamp is only written after a successful parse, so failed or unparsable
        // downloads are retried on the next call.
        if ((System.currentTimeMillis() - elapsedTime) < timestamp) {
            logger.info("Updated suspended incidents less than {} minutes ago - ignoring", intervalTime);
            callback.onComplete(params);
            return;
        }
        // A configured URL overrides the built-in default.
        String url = (String) config.getConfigurationMap().get(CONFIG_CHECK_URL);
        if (url == null) {
            url = DEFAULT_INCIDENT_SUSPENSION_URL;
        }

        // Request a download of suspended incident types from the CDN
        Response.Listener<String> success = response -> {
            // Both the list and its timestamp are saved only when the response parses as a JSON
            // array; the callback fires in every case.
            logger.info("Received response from suspended incidents CDN: {}", response);
            List suspendedIncidents;
            try {
                JSONArray array = new JSONArray(response);
                suspendedIncidents = incidentMapper.parseJsonListSafely(array);
                storage.setSuspendedIncidents(suspendedIncidents);
                storage.setSuspendedIncidentsTimestamp(System.currentTimeMillis());
            } catch (JSONException e) {
                logger.error("Failed to parse response: ", e);
            }

            callback.onComplete(params);
        };

        // A failed request leaves the stored list and timestamp unchanged.
        Response.ErrorListener failure = volleyError -> {
            logger.error("Failed to get response from suspended incidents CDN with error: ", volleyError);
            callback.onComplete(params);
        };

        // 0 is the GET method
        StringRequest req = new StringRequest(0, url, success, failure);
        HttpClientFactory holder = this.httpHolder;
        VolleyRequester primary;
        // Locking the holder makes concurrent callers share one lazily built requester instead of
        // each creating a queue.
        synchronized (holder) {
            // lazily build the request queue on first use
            if (holder.sslClient == null) {
                Cache cache = Volley.newRequestQueue(AppContext.getContext()).getCache();
                                SSLSocketFactory sslSocketFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
                HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
                ProxySelector proxySelector = holder.settings.config.getProxySelector();
                ConfiguredHurlStack stack = new ConfiguredHurlStack(hostnameVerifier, proxySelector, null, sslSocketFactory);
                BasicNetwork network = new BasicNetwork(stack);
                ExecutorService executor = Executors.newSingleThreadExecutor();
                ExecutorDelivery delivery = new ExecutorDelivery(executor);
                com.android.volley.RequestQueue queue = new com.android.volley.RequestQueue(cache, network, 4, delivery);
                queue.start();
                holder.sslClient = new VolleyRequester(queue);
            }
            primary = holder.sslClient;
        }
        // TIMEOUT is 60000 ms.
        primary.addRequest(req, TIMEOUT);
    }

    /**
     * Checks whether a threat matches a currently-suspended incident type
     * @param threat High-level threat object
     * @return true if there's a match, false if no match, or if no suspension is known
     */
    public boolean hasSuspendedThreat(ThreatCheck threat) {
        return matchesSuspendedIncidents(threat.getAlerts());
    }

    /**
     * Checks to see if incidents match an alert type that our suspension system
     * wants to suspend
     * @param alerts List of High-level incidents
     * @return true if any match, false otherwise
     */
    public boolean matchesSuspendedIncidents(List<AbstractThreatAlert> alerts) {
        // Uses the configured salt, falling back to the built-in one when none is set.
        String salt = (String) config.getConfigurationMap().get(CONFIG_USER_SALT);
        if (salt == null) {
            salt = CONFIG_DEFAULT_SALT;
        }

        List<String> suspendedIncidents;
        synchronized (storage) {
            // A missing stored list is treated as empty, so no alert matches.
            suspendedIncidents = (List<String>) storage.getJson("suspended_incidents", new StringListTypeToken(storage).getType());
            if (suspendedIncidents == null) {
                suspendedIncidents = Collections.emptyList();
            }
        }
        for (AbstractAlert alert : alerts) {
            // Stored entries are compared with the string derived from the event type followed by
            // the salt, so they match only while the same salt is in effect.
            String saltedHash = alert.getEventType() + salt;
            String hashHex = Hashing.sha256().hashString(saltedHash, Charset.defaultCharset()).toString();
            // Returns on the first match; an empty alert list yields false.
            if (suspendedIncidents.contains(hashHex)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Callback that is invoked when suspended incidents download is done
     */
    public interface Callback {
        void onComplete(Map<String, Object> params);
    }
}
