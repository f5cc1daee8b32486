/*
 * Supplies nearby incident data for a location and reuses the last result when the location is
 * close enough. fetchNearbyThreats serves the cached array if the new location is under 300 meters
 * from the last fetched one. Otherwise it delegates to HotspotFetcher when the session has a
 * customer id, or builds a management URL and queues a JSON array request on the pinned client.
 * lastFetch is written only by that request's success callback, so results from HotspotFetcher
 * never fill the cache.
 */
package app.detection.download;

import android.location.Location;
import android.net.Uri;
import android.util.Pair;

import app.core.DeviceDiagnostics;
import app.core.HttpClientFactory;
import app.config.RemoteConfig;
import agent.policy.HotspotFetcher;
import app.detection.SessionStore;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;

import org.json.JSONArray;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IncidentsMapFetcher {
    public static final Logger LOG = LoggerFactory.getLogger(IncidentsMapFetcher.class);

    public HttpClientFactory requestQueue;
    public RemoteConfig configuration;
    public SessionStore deviceInfo;
    public DeviceDiagnostics apiUrlBuilder;
    public HotspotFetcher nearbyThreatsFetcher;

    /**
     * Location and response of the last successful request made here; null until the first one
     * succeeds.
     */
    public Pair<Location, JSONArray> lastFetch;

    public IncidentsMapFetcher(HttpClientFactory requestQueue,
                               RemoteConfig configuration,
                               SessionStore deviceInfo,
                               DeviceDiagnostics apiUrlBuilder,
                               HotspotFetcher nearbyThreatsFetcher) {
        this.requestQueue = requestQueue;
        this.configuration = configuration;
        this.deviceInfo = deviceInfo;
        this.apiUrlBuilder = apiUrlBuilder;
        this.nearbyThreatsFetcher = nearbyThreatsFetcher;
    }

    public synchronized void fetchNearbyThreats(final Location location,
                                                final Response.Listener<JSONArray> successCallback,
                                                final Response.ErrorListener errorCallback) {

        // A previous fetch within 300 meters is reused
        boolean performFetch = lastFetch == null || location.distanceTo(lastFetch.first) >= 300.0F * 1f;
        // Example: a point 250 m from the cached location gives 250 < 300, so the cached array
        // goes straight to successCallback with no network call.
        if (!performFetch) {
            LOG.trace("Skipping nearby threats fetch, recent fetch was good enough.");
            successCallback.onResponse(lastFetch.second);
        } else if (deviceInfo.hasCustomerId()) {
            nearbyThreatsFetcher.fetchNearbyHotspots(location, successCallback, errorCallback);
        } else {
            final String configuredPath = (String) configuration.getConfigurationMap().get("url_incidents_map");
            // The built-in default path is used when the remote config holds no url_incidents_map
            // string.
            final String path = configuredPath == null ? "api/app/v1/incidents_map" : configuredPath;
            // Query parameters are the device token, the coordinates and divide_by_date, which is
            // always true.
            final Pair[] params = {Pair.create("device_token", deviceInfo.getDeviceToken()),
                    Pair.create("lat", String.valueOf(location.getLatitude())),
                    Pair.create("lng", String.valueOf(location.getLongitude())),
                    Pair.create("divide_by_date", String.valueOf(true))};
            final Uri.Builder builder = apiUrlBuilder.config.buildManagementUriBuilder();
            apiUrlBuilder.appendPathAndQuery(builder, path, params);
            final Uri uri = builder.build();

            LOG.trace("Loading incident locations for {}:{}", location.getLatitude(), location.getLongitude());
            JsonArrayRequest request = new JsonArrayRequest(uri.toString(),
                    json -> {
                        // The cache is updated when the response arrives, after the synchronized
                        // method has returned, so this write happens outside its lock.
                        lastFetch = new Pair<>(location, json);
                        successCallback.onResponse(json);
                    },
                    errorCallback);
            requestQueue.getPinnedClient().addRequest(request, 60000);
        }
    }

}
