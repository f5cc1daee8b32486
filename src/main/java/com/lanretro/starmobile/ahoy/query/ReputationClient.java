/*
 * Queries a cloud reputation service for a batch of calls keyed by integer ID and returns one
 * CallReputationCacheable per ID. queryReputation starts queryWithRetry at attempt 1.
 * queryWithRetry checks the shared RetryPolicy state and the network, then calls queryOnce, which
 * builds the URL, payload and headers, posts them, and either parses and caches the response or
 * hands the HTTP code to handleResponseCode. Retry paths call back into queryWithRetry with a
 * higher attempt, and handled failures end as status-only reputations from withStatus. RetryPolicy
 * is static, so failures counted by one client affect all others.
 */
package com.lanretro.starmobile.ahoy.query;

import android.content.Context;
import android.content.pm.PackageManager;

import com.lanretro.starmobile.ahoy.CallInfo;
import com.lanretro.starmobile.ahoy.CallReputationCacheable;
import com.lanretro.starmobile.ahoy.classify.CacheableReputationBag;
import com.lanretro.starmobile.ahoy.cloud.CloudUrlConnection;
import com.lanretro.starmobile.ahoy.cloud.QueryRequestFactory;
import com.lanretro.starmobile.ahoy.cloud.ReputationResponseParser;
import com.lanretro.starmobile.ahoy.core.AuthTokenGenerator;
import com.lanretro.starmobile.ahoy.core.ReputationCacher;
import com.lanretro.starmobile.ahoy.core.ReputationSession;
import com.lanretro.starmobile.ahoy.proto.ScanResult2;
import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.network.UrlConnectionWrapperAbstract;
import com.lanretro.starmobile.common.utils.CommonUtils;
import com.lanretro.starmobile.stapler.StaplerException;

import app.response.HttpResponseConsumer;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ReputationClient {

    public final Context context;
    public final ReputationSession config;

    /**
     * Last ScanResult2 seen by queryOnce, overwritten on every attempt, including with null when
     * the post produced none.
     */
    public ScanResult2 response;

    public String userAgent = null;
    public String packageName = null;
    public int versionCode = 0;

    public static boolean enabled;

    public ReputationClient(Context context, ReputationSession config) {
        this.context = context;
        this.config = config;
        this.packageName = context.getPackageName();
        this.versionCode = readVersionCode();
        // Needs packageName and versionCode assigned first; for example, package app with version
        // 42 gives app/42/Android.
        this.userAgent = packageName + "/"
                + versionCode
                + "/Android";
    }

    /**
     * Returns 0 after logging when the package manager cannot find this package.
     */
    private int readVersionCode() {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (final PackageManager.NameNotFoundException e) {
            Logxx.e(e.getMessage(), e);
        }
        return versionCode;
    }

    /**
     * Builds a status-only reputation: key 1 gets the given status and key 104 is copied from the
     * call.
     */
    public static CallReputationCacheable toReputation(CallInfo call, int finalStatus) {
        CacheableReputationBag reputation = new CacheableReputationBag();
        reputation.set(1, finalStatus);
        reputation.set(104, call.get(104));
        return reputation;
    }

    /*
     * Map a failed HTTP response code to reputations, retrying when the service is unavailable.
     */
    private Map<Integer, CallReputationCacheable> handleResponseCode(int responseCode, Map<Integer, CallInfo> calls,
                                                                     int attempt, boolean disableCache) {
        Logxx.i("HTTP response code: " + responseCode);

        // Example outcomes: 413 and 500 give status 2 without retry, 503 retries with the next
        // attempt number, and any other code gives 8, including an accepted code that came with a
        // null response.
        if (responseCode == HttpURLConnection.HTTP_ENTITY_TOO_LARGE) {
            Logxx.e("INTERNAL ERROR: The HTTP request is too large");
            return ReputationClient.withStatus(calls, 2);
        } else if (responseCode == HttpURLConnection.HTTP_UNAVAILABLE) {
            // This retry does not go through RetryPolicy.shouldRetry, so it does not add to the
            // consecutive failure count; the attempt limit in queryWithRetry still stops it.
            return queryWithRetry(calls, ++attempt, disableCache);
        } else if (responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            return ReputationClient.withStatus(calls, 2);
        } else {
            return ReputationClient.withStatus(calls, 8);
        }
    }

    /**
     * The result has exactly the keys of calls, each with the same status; an empty map gives an
     * empty result.
     */
    public static Map<Integer, CallReputationCacheable> withStatus(Map<Integer, CallInfo> calls, int final_status) {
        Map<Integer, CallReputationCacheable> reputations = new HashMap<>(calls.size());
        for (Map.Entry<Integer, CallInfo> it : calls.entrySet()) {
            CallInfo call = it.getValue();
            CallReputationCacheable reputation = ReputationClient.toReputation(call, final_status);
            reputations.put(it.getKey(), reputation);
        }
        return reputations;
    }

    /*
     * Get reputations and cache them if the query succeeds.
     */
    private Map<Integer, CallReputationCacheable> queryWithRetry(Map<Integer, CallInfo> calls, int attempt,
                                                                 boolean disableCache) {

        boolean allowed = RetryPolicy.isAllowed();
        boolean hasNetwork = RetryPolicy.hasNetwork(context);
        // Attempts are numbered from 1, so at most three posts are made per queryReputation;
        // attempt 4 takes the terminate branch.
        int maxAttempts = 3;

        if (allowed && hasNetwork && attempt <= maxAttempts) {
            Logxx.d("task with id , attempt #" + attempt);

            try {
                Map<Integer, CallReputationCacheable> response = queryOnce(calls, attempt, disableCache);
                return response;
            } catch (IOException e) {
                String cause = e.getClass().getSimpleName();
                if (!(e instanceof UnknownHostException)) {
                    cause = cause + ": " + e.getMessage();
                }

                Logxx.i("Query task with id  failed, " + cause);
                Logxx.e("Exception happened when requesting reputation information for task with id , "
                        + e.getMessage(), e);

                // Example with a fresh counter: IOExceptions on attempts 1 and 2 raise the count
                // to 1 and 2 and retry, and the third raises it to 3, which disables queries
                // globally and ends with status 8. Permission-denied SocketExceptions and
                // MalformedURLException are never retried.
                if (RetryPolicy.shouldRetry(e)) {
                    Logxx.i("Retry.");
                    return queryWithRetry(calls, ++attempt, disableCache);
                }
                Logxx.i("No retry.");
            } catch (StaplerException e) {
                Logxx.i("Query task with id  failed, AhoyException: " + e.getMessage() + ". No retry.");
                Logxx.e("Exception happened when requesting reputation information for task with id ", e);
                // Not retried and not counted as a consecutive failure.
                return ReputationClient.withStatus(calls, 2);
            }
        } else {
            String desc = "Terminate";
            Logxx.i(desc + " query task with id . Allowed? " + allowed + ". Network? " + hasNetwork +
                    ". Attempt? " + attempt);
        }
        // Reached when shouldRetry refused a retry or when the policy, network or attempt limit
        // stopped the query; every call gets status 8.
        return ReputationClient.withStatus(calls, 8);
    }

    private void setResponse(ScanResult2 response) {
        this.response = response;
    }

    private byte[] readConfigBytes() {
        // Returns null when the session has no client token, which makes buildUrl use the bare
        // endpoint.
        byte[] merchantToken = config.getClientAuthToken();
        if (merchantToken != null) {
            return new AuthTokenGenerator(merchantToken).generateToken();
        }
        return null;
    }

    /*
     * Read raw bytes of the payload to be communicated
     */
    private byte[] buildPayload(Map<Integer, CallInfo> calls, boolean disableCache) {
        // The constant makes the factory always receive 1; the payload is rebuilt on every attempt
        // from the same calls and disableCache flag.
        boolean streamingMode = true;
        // we always use streaming mode
        byte[] payload = new QueryRequestFactory(config, context, streamingMode ? 1 : 0, packageName, versionCode,
                calls).serialize(disableCache);
        Logxx.d("Query with payload length as " + payload.length);
        return payload;
    }

    /*
     * Determine the fully qualified request URL.
     */
    private String buildUrl() {
        String endpointUrl = config.endpointUrl;
        if (endpointUrl == null) {
            endpointUrl = "https://reputation-service.example/care";
        }
        byte[] authToken = readConfigBytes();
        if (authToken == null) {
            // Without a client token the plain endpoint is used.
            return endpointUrl;
        }
        // A new AuthTokenGenerator produces the token on each call, and the token is sent
        // hex-encoded in the key query parameter.
        return endpointUrl + "?key=" + CommonUtils.bytes2Hex(authToken);
    }

    /**
     * Query reputations for series of hashes at one time.
     *
     * @param callList       the query file list.
     * @param shouldDisCache true if disable caching reputation.
     * @return Map Mapping from ID to Reputation.
     * @throws StaplerException Query fails in network IO or file IO errors or internal errors.
     */

    public Map<Integer, CallReputationCacheable> queryReputation(Map<Integer, CallInfo> callList,
                                                                 boolean shouldDisCache) throws StaplerException {
        Map<Integer, CallReputationCacheable> reformedReputations;
        try {
            Logxx.d("start query task with id ");
            reformedReputations = queryWithRetry(callList, 1, shouldDisCache);
            Logxx.d("streaming query get reputation result for files count: %d",
                    reformedReputations.size());
        } catch (Exception e) {
            Logxx.e("stream query fired network query failed ", e);
            // An exception that escapes queryWithRetry is rethrown as a StaplerException, and any
            // other exception type is wrapped with code 2.
            throw (e instanceof StaplerException) ? (StaplerException) e :
                    new StaplerException(e, 2);
        } finally {
            Logxx.d("finish query task with id ");
            // Re-enables queries even after this run disabled them, but leaves consecutiveFailures
            // unchanged; with the count at 3, the next IOException raises it to 4 and is not
            // retried unless a success reset it in between.
            RetryPolicy.allowNextQuery();
        }
        return reformedReputations;
    }

    /**
     * Send one query and match the response back to the queried calls.
     */
    public Map<Integer, CallReputationCacheable> queryOnce(Map<Integer, CallInfo> calls, int attempt,
                                                           boolean disableCache)
            throws IOException, StaplerException {
        // build cloud url, payload and headers
        String url = buildUrl();
        byte[] payload = buildPayload(calls, disableCache);
        // The headers depend on the payload length, so the payload must be built first.
        Map<String, String> headers = buildHeaders(payload.length);

        // The consumer's httpStatus and response fields are read right after post returns and
        // decide the outcome.
        HttpResponseConsumer l = new HttpResponseConsumer(this, null);
        CloudUrlConnection.getInstance(url).post(payload, headers, l);
        int responseCode = l.httpStatus;
        ScanResult2 response = l.response;
        setResponse(response);

        // Success needs both an accepted HTTP code and a parsed response; anything else is routed
        // through handleResponseCode.
        if (UrlConnectionWrapperAbstract.isHttpSessionOk(responseCode) && response != null) {
            // A success clears the shared failure count and re-enables queries for every client.
            RetryPolicy.resetFailures();

            // Match response back to query and update final status.
            ReputationResponseParser parsedResponse = new ReputationResponseParser(response, calls);

            // cache reputation
            ReputationCacher.cacheReputations(calls, parsedResponse, config);
            // The parsed reputations were already handed to ReputationCacher with the session
            // config before being returned.
            return parsedResponse.getReputations();
        } else {
            return handleResponseCode(responseCode, calls, attempt, disableCache);
        }

    }

    /**
     * Content-Length comes from the caller's payload length, and the returned map cannot be
     * modified.
     */
    private Map<String, String> buildHeaders(int length) {
        Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", userAgent);
        headers.put("Content-Type", "application/octet-stream");
        headers.put("Content-Length", Integer.toString(length));
        return Collections.unmodifiableMap(headers);
    }

}
