/*
 * Sends batches of reputation queries to a server by HTTP POST and turns the replies, or the
 * failures, into response maps keyed like the query maps. getShastaQueryManager keeps one manager
 * per SettingsHolder. streamingQuery drives queryWithRetry, which checks the RetryManager gate,
 * the network and the attempt limit, then calls sendQuery to build the URL, body and headers and
 * post them through a shared UrlConnectionWrapper. A ShastaResponseConsumer captures the status
 * and body of each reply; non-OK statuses go to handleResponse, where a 503 loops back into
 * queryWithRetry. Failures become a result filled with a status code by the payload helper, and
 * streamingQuery always releases the retry gate when it finishes.
 */
package com.lanretro.starmobile.common.shasta.manager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lanretro.starmobile.common.CommonException;
import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.network.UrlConnectionWrapper;
import com.lanretro.starmobile.common.network.UrlConnectionWrapperAbstract;
import com.lanretro.starmobile.common.shasta.IPayloadHelper;
import com.lanretro.starmobile.common.shasta.IQueryInfo;
import com.lanretro.starmobile.common.shasta.IResponseInfo;
import com.lanretro.starmobile.common.shasta.common.KittenGenerator;
import com.lanretro.starmobile.common.shasta.util.SettingsHolder;
import com.lanretro.starmobile.common.utils.CommonUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLHandshakeException;

/**
 * Provide methods to get latest reputation information from Shasta server.
 */
public class ShastaQueryManager {

    /**
     * Static flag shared by every manager; the static block below sets it true when the class
     * loads, so isReleaseMode returns false unless setDebugMode(false) is called later.
     */
    public static boolean debugMode;

    static {
        setDebugMode(true);
    }

    /**
     * Keyed by SettingsHolder, so a lookup relies on its equals and hashCode;
     * getShastaQueryManager reads and writes it under the class lock.
     */
    public static Map<SettingsHolder, ShastaQueryManager> managers
        = new HashMap<SettingsHolder, ShastaQueryManager>();
    public final Context context;
    public final SettingsHolder settings;
    public final IPayloadHelper payloadHelper;
    public String userAgent = null;
    public String packageName = null;
    public int versionCode = 0;
    /**
     * Checked before each attempt through isQueryAllowed and isNetworkAvailable; shouldRetry
     * decides on IO failures, resetFailureCount runs after a successful reply, and allowNextQuery
     * runs at the end of every streamingQuery.
     */
    public RetryManager retryManager;

    /**
     * Return ShastaQueryManager instance.
     *
     * @return ShastaQueryManager instance.
     */
    public static ShastaQueryManager getShastaQueryManager(SettingsHolder settings) {
        // Locking on the class stops two threads with equal settings from both missing the cache
        // and each creating a manager.
        synchronized (ShastaQueryManager.class) {
            ShastaQueryManager result = managers.get(settings);
            if (result == null)  {
                result = new ShastaQueryManager(settings);
                managers.put(settings, result);
            }
            return result;
        }
    }

    /**
     * The package name and version code are read once here, and both feed the User-Agent and the
     * request body built in sendQuery.
     */
    public ShastaQueryManager(SettingsHolder settings) {
        this.context = settings.mContext;
        this.settings = settings;
        retryManager = new RetryManager(settings);
        payloadHelper = settings.mPayloadHelper;
        packageName = context.getPackageName();
        versionCode = getVersionCode();

        // For example, package "a.b", versionCode 12 and module version "3.1" give
        // "a.b/12/Android/3.1".
        userAgent = packageName + "/" + versionCode + "/Android/" + this.settings.getModuleVersion();
    }

    /**
     * Falls back to 0, after logging, when the package manager cannot find this app's own package.
     */
    private int getVersionCode() {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Logxx.e(e.getMessage(), e);
            return 0;
        }
    }

    /**
     * Content-Length must equal the byte length of the body that is sent, which sendQuery takes
     * from the built payload.
     */
    private Map<String, String> buildHeaders(int contentLength) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("User-Agent", userAgent);
        headers.put("Content-Type", settings.getContentType());
        headers.put("Content-Length", Integer.toString(contentLength));
        return Collections.unmodifiableMap(headers);
    }

    /**
     * Query reputation information from the cloud-based service.
     *
     * @param queryInfos queryInfos to get reputation info from cloud-based service.
     * @param forceQueryEnabled flag passed on to the payload builder
     * @return query result.
     */
    public Map<Integer, IResponseInfo> streamingQuery(Map<Integer, IQueryInfo> queryInfos, boolean forceQueryEnabled) throws CommonException {
        Map<Integer, IResponseInfo> result;
        try {
            Logxx.d("start query task with id ");
            // Attempts start at 1 and are compared with getMaxFailRetryCount; with a maximum of 3,
            // attempts 1 to 3 can send, and a fourth returns the 706 result.
            result = queryWithRetry(queryInfos, 1, forceQueryEnabled);
            Logxx.d("streaming query get reputation result for files count: %d", result.size());
        } catch (Exception e) {
            Logxx.e("stream query fired network query failed ", e);
            // Anything that is not already a CommonException is wrapped, so callers handle one
            // checked type.
            throw e instanceof CommonException ? (CommonException) e : new CommonException(e);
        } finally {
            Logxx.d("finish query task with id ");
            // This sits in finally so the retry gate is released whether the query succeeded,
            // returned a fallback result or threw.
            retryManager.allowNextQuery();
        }

        return result;
    }

    /**
     * Query with retry ability.
     */
    private Map<Integer, IResponseInfo> queryWithRetry(Map<Integer, IQueryInfo> queryInfos, int attempt, boolean enabledFirst) throws CommonException {
        Map<Integer, IResponseInfo> infoMap;
        // Both checks run on every attempt, including recursive retries, so losing the network
        // midway ends the loop.
        boolean allowed = retryManager.isQueryAllowed();
        boolean network = retryManager.isNetworkAvailable(context);
        // This ends the attempt without throwing; the payload helper fills the whole result with
        // status 706.
        if (!allowed || !network || attempt > settings.getMaxFailRetryCount()) {
            Logxx.i("Terminate query task with id ." + " Allowed? "
                + allowed + ". Network? " + network + ". Attempt? " + attempt);
            return createResponseResult(queryInfos, 706);
        }

        Logxx.d("task with id , attempt #" + attempt);

        try {
            infoMap = sendQuery(queryInfos, attempt, enabledFirst);
        } catch (SSLHandshakeException e) {
            Logxx.d("Query task failed due to failure of handshaking with shasta server.", e);
            infoMap = createResponseResult(queryInfos, 708);
        } catch (IOException e) {
            // A failed host lookup is logged with only the exception class name, while other IO
            // failures also include the message.
            String errMsg = e.getClass().getSimpleName();
            if (!(e instanceof UnknownHostException)) {
                errMsg += ": " + e.getMessage();
            }

            Logxx.i("Query task with id  failed, " + errMsg);
            Logxx.e("Exception happened when requesting reputation information for task with id , " + e.getMessage(), e);
            // A retry recurses with attempt + 1, so the check at the top bounds the depth; when a
            // retry is refused, the resulting CommonException reaches streamingQuery.
            if (retryManager.shouldRetry(e)) {
                Logxx.i("Retry.");
                return queryWithRetry(queryInfos, attempt + 1, enabledFirst);
            } else {
                Logxx.i("No retry.");
                throw new CommonException("Failed to do query.");
            }
        } catch (CommonException e) {
            Logxx.i("Query task with id  failed: " + e.getMessage() + ". No retry.");
            Logxx.e("Exception happened when requesting reputation information for task with id ", e);
            infoMap = createResponseResult(queryInfos, 702);
        }

        return infoMap;
    }

    /**
     * Build a result carrying the given status code for every query.
     *
     * @return query result.
     */
    public Map<Integer, IResponseInfo> createResponseResult(Map<Integer, IQueryInfo> queryInfos,
                                                            Integer httpCode) {
        // Delegates to the payload helper overload that takes a status code instead of a response
        // body.
        return payloadHelper.buildResponseInfos(queryInfos, httpCode);
    }

    /**
     * Same as streamingQuery, but returns an error result instead of throwing.
     *
     * @return query result.
     */
    public Map<Integer, IResponseInfo> streamingQueryWithOutException(Map<Integer, IQueryInfo> queryInfos,
                                                                      boolean forceQueryEnabled) {
        Map<Integer, IResponseInfo> infoMap;
        try {
            // Any failure that streamingQuery would throw is turned into a result filled with 702,
            // so this method never throws CommonException.
            infoMap = streamingQuery(queryInfos, forceQueryEnabled);
        } catch (CommonException e) {
            Logxx.e("Failed to get response.", e);
            infoMap = createResponseResult(queryInfos, 702);
        }

        return infoMap;
    }

    private Map<Integer, IResponseInfo> sendQuery(Map<Integer, IQueryInfo> queryInfos, int attempt, boolean enabledFirst) throws CommonException, IOException {
        // getQueryUrl runs first, so a missing server URL fails before any payload is built.
        String queryUrl = getQueryUrl();
        byte[] requestBody = payloadHelper.buildPostData(queryInfos, settings, packageName, versionCode, enabledFirst);
        Map<String, String> requestHeaders = buildHeaders(requestBody.length);
        ShastaResponseConsumer consumer = getConsumer();
        // The wrapper is shared by all managers and is recreated only when this URL string,
        // including any key parameter, differs from the previous one.
        UrlConnectionWrapper wrapper = UrlConnectionWrapperImpl.getInstance(queryUrl);
        wrapper.post(requestBody, requestHeaders, consumer);

        // post has filled the consumer by now, and its status decides between handleResponse and
        // parsing the body.
        int statusCode = consumer.getStatusCode();
        // check if HTTP session was unsuccessful.
        if (!UrlConnectionWrapperAbstract.isHttpSessionOk(statusCode)) {
            return handleResponse(statusCode, queryInfos, attempt, enabledFirst);
        }

        // successful query, to reset failure count
        retryManager.resetFailureCount();
        // The consumer stores a body only for OK statuses, so this branch parses the bytes read
        // from the reply.
        return payloadHelper.buildResponseInfos(consumer.getLastResponseBodyBytes(), queryInfos);
    }

    private String getQueryUrl() throws CommonException {
        String result = null;
        String url = settings.mServerUrl;
        if (url != null) {
            // append one time token if authentication token is available
            StringBuilder urlBuilder = new StringBuilder(url);
            // A null token leaves the URL bare; otherwise the token bytes are appended as hex text
            // produced by CommonUtils.bytes2Hex.
            byte[] oneTimeToken = createAuthToken();
            if (oneTimeToken != null) {
                urlBuilder.append("?key=").append(CommonUtils.bytes2Hex(oneTimeToken));
            }
            result = urlBuilder.toString();
        } else {
            throw new CommonException("There is no server url provided");
        }

        // Logs the base URL without the key parameter.
        Logxx.d("Start to query server: %s", url);
        return result;
    }

    private Map<Integer, IResponseInfo> handleResponse(int statusCode, Map<Integer, IQueryInfo> queryInfos, int attempt,
                                                       boolean enabledFirst) throws CommonException {
        Map<Integer, IResponseInfo> infoMap;
        Logxx.i("HTTP response code: " + statusCode);

        // 413 and 500 both yield 702 with no retry, 503 retries, and any other non-OK status
        // yields 706.
        if (statusCode == 413) { //HttpStatus.SC_REQUEST_TOO_LONG
            Logxx.e("INTERNAL ERROR: The HTTP request is too large");
            infoMap = createResponseResult(queryInfos, 702);
        } else if (statusCode == 503) {
            // do query with retry if encounter 503.
            infoMap = queryWithRetry(queryInfos, ++attempt, enabledFirst);
        } else if (statusCode == 500) { // error from shasta server
            infoMap = createResponseResult(queryInfos, 702);
        } else {
            infoMap = createResponseResult(queryInfos, 706);
        }
        return infoMap;
    }

    public static void setDebugMode(boolean debugMode) {
        ShastaQueryManager.debugMode = debugMode;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static boolean isReleaseMode() {
        return !isDebugMode();
    }

    /**
     * Generate one-time token to access cloud-based service
     *
     * @return one time token
     */
    private byte[] createAuthToken() throws CommonException {
        // Without a client auth token, no key parameter is added to the query URL.
        byte[] authKey = settings.getClientAuthToken();
        if (authKey != null) {
            // A new generator is built from the stored key on every call.
            return new KittenGenerator(authKey).createOneTimeToken();
        }
        return null;
    }

    /**
     * A fresh consumer for each request keeps one request's status and body apart from another's.
     */
    public ShastaResponseConsumer getConsumer() {
        return new ShastaResponseConsumer();
    }

    /**
     * Collects the status code and, on success, the body of a Shasta response.
     */
    public static class ShastaResponseConsumer implements UrlConnectionWrapper.ResponseConsumer {

        /**
         * Written by consume during post and read by sendQuery after post returns.
         */
        public int statusCode;

        public byte[] responseBody;

        @Override
        public Map<String, String> getInterestedHeaders() {
            // No response headers are requested.
            return null;
        }

        @Override
        public void consume(int statusCode, InputStream responseBody) throws IOException {
            this.statusCode = statusCode;

            // For an error status or a missing stream, any stream is drained quietly and the body
            // is set to null, so getLastResponseBodyBytes is non-null only after an OK reply.
            if (!UrlConnectionWrapperAbstract.isHttpSessionOk(statusCode)
                    || responseBody == null) {
                this.responseBody = null;
                CommonUtils.consumeQuietly(responseBody);
                return;
            }

            // Copies the stream at most 1024 bytes per read until read returns -1; a 2500-byte
            // body needs at least three reads.
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = responseBody.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            bos.flush();

            this.responseBody = bos.toByteArray();
            responseBody.close();
            bos.close();
            Logxx.i("length of response body read : %d", this.responseBody.length);
        }

        public int getStatusCode() {
            return statusCode;
        }

        public byte[] getLastResponseBodyBytes() {
            return responseBody;
        }
    }
}
