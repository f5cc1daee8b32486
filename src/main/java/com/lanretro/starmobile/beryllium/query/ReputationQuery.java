/*
 * Asks a reputation service over HTTP about a batch of files keyed by int and returns one
 * reputation per key. query starts at attempt 1 in queryAttempt, which checks NetworkGate and
 * connectivity. postQuery then builds the URL, payload and headers, posts them and parses the
 * reply. Most failures become a map giving every key the same status, 2 or 8. A 503 reply or a
 * retryable I/O error instead recurses with the attempt number raised, until it passes 3. A good
 * reply resets NetworkGate's failure count, and query always re-enables the gate when it finishes.
 */
package com.lanretro.starmobile.beryllium.query;

import android.content.Context;
import android.content.pm.PackageManager;

import com.lanretro.starmobile.beryllium.CachedApkFile;
import com.lanretro.starmobile.beryllium.ScanFileInfo;
import com.lanretro.starmobile.beryllium.attribute.FileReputationBag;
import com.lanretro.starmobile.beryllium.client.KittenTokenGenerator;
import com.lanretro.starmobile.beryllium.client.ReputationCacheLoader;
import com.lanretro.starmobile.beryllium.client.ReputationClient;
import com.lanretro.starmobile.beryllium.proto.ScanReport2;
import com.lanretro.starmobile.beryllium.server.QueryRequestBuilder;
import com.lanretro.starmobile.beryllium.server.ReputationResultParser;
import com.lanretro.starmobile.beryllium.server.ServerConnection;
import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.network.UrlConnectionWrapperAbstract;
import com.lanretro.starmobile.common.utils.CommonUtils;
import com.lanretro.starmobile.engine.FileInfo;
import com.lanretro.starmobile.msecommon.FileReputationCacheable;
import com.lanretro.starmobile.stapler.StaplerException;
import app.net.response.HttpResponseConsumer;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import lombok.SneakyThrows;

public class ReputationQuery {

  /**
   * Used when config.endpointUrl is null.
   */
  private static final String DEFAULT_ENDPOINT = "https://reputation-service.example/insight";
  private static final String ANDROID = "Android";
  private static final String APPLICATION_OCTET_STREAM =
      "application/octet-stream";
  public String userAgent = null;
  public String packageName = null;
  public int versionCode = 0; // Default is 0.
  public final ReputationClient config;
  public final Context context;

  /**
   * The user agent joins package name, version code and platform; for example, version code 42
   * gives "<package>/42/Android".
   */
  public ReputationQuery(Context context, ReputationClient config) {
    this.context = context;
    this.config = config;
    packageName = this.context.getPackageName();
    versionCode = getVersionCode();
    userAgent = packageName + "/" + versionCode + "/" + ANDROID;
  }

  /**
   * Returns 0 when the package manager cannot find this package.
   */
  private int getVersionCode() {
    int code = 0;
    try {
      code =
          context.getPackageManager().getPackageInfo(
              context.getPackageName(), 0).versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      Logxx.e(e.getMessage(), e);
    }
    return code;
  }

  /**
   * Builds a fallback reputation from local data. It stores the status under key 1, the manifest
   * under key 100 only when getCalculatedSet is false (null otherwise), and copies info's key 105
   * value. info must be a ScanFileInfo, and the current file is closed even when parseManifest
   * throws.
   */
  public static FileReputationCacheable toReputation(FileInfo info, int status) {
    FileReputationCacheable reputation = null;
    CachedApkFile currentFile = ((ScanFileInfo) info).getCurrentFile();
    try {
      final byte[] manifest = currentFile.parseManifest();
      byte[] m = null;
      if (!currentFile.getCalculatedSet()) {
        m = manifest;
      }
      FileReputationBag bag = new FileReputationBag();
      bag.set(1, status);
      bag.set(100, m);
      bag.set(105, info.get(105));
      reputation = bag;
    } finally {
      CommonUtils.closeQuietly(currentFile);
    }
    return reputation;
  }

  private Map<Integer, FileReputationCacheable> postQuery(Map<Integer, FileInfo> data, int tries,
      boolean runInBackground) throws IOException, StaplerException {
    final String uri = buildUrl();
    final byte[] message = buildPayload(data, runInBackground);
    final Map<String, String> headers = buildHeaders(message.length);

    // Make a request.
    final HttpResponseConsumer resultConsumer = new HttpResponseConsumer(null);
    // post fills statusCode and result on the consumer, and both are read right after.
    ServerConnection.getInstance(uri).post(message, headers, resultConsumer);

    // Read response.
    final int resultCode = resultConsumer.statusCode;
    final ScanReport2 result = resultConsumer.result;
    // Success needs both an OK status and a parsed report. An OK status with no report goes to
    // handleResponse and, for a 200 reply, gives status 8 for every key.
    if (UrlConnectionWrapperAbstract.isHttpSessionOk(resultCode) && result != null){
      NetworkGate.resetFailures();
      final ReputationResultParser resultParser = new ReputationResultParser(result, data);
      // Revoke rules from the reply are applied to the rule store only for background queries.
      if (runInBackground) {
        config.ruleStore.applyRevokeRules(resultParser.getRevokeRules(), resultParser
            .getLatestRevokeSequence());
      }
      ReputationCacheLoader.applyCachedReputations(data, resultParser, config);
      return resultParser.getReputations();
    } else {
      return handleResponse(resultCode, data, tries, runInBackground);
    }
  }

  /**
   * Maps failure codes: 413 and 500 give status 2, 503 retries with the attempt number raised, and
   * anything else gives 8. A 503 does not pass through NetworkGate.shouldRetry, so it adds nothing
   * to the failure count.
   */
  private Map<Integer, FileReputationCacheable> handleResponse(int resultCode,
      Map<Integer, FileInfo> data, int tries, boolean runInBackground) {
    Logxx.i("HTTP response code: " + resultCode);
    if (resultCode == HttpURLConnection.HTTP_ENTITY_TOO_LARGE) {
      Logxx.e("INTERNAL ERROR: The HTTP request is too large");
      return toReputationMap(data, 2);
    }
    if (resultCode == HttpURLConnection.HTTP_UNAVAILABLE) {
      return queryAttempt(data, tries + 1, runInBackground);
    }
    if (resultCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
      return toReputationMap(data, 2);
    }
    return toReputationMap(data, 8);
  }

  /**
   * Every key gets the same status; an empty input gives an empty map.
   */
  public static Map<Integer, FileReputationCacheable> toReputationMap(
      Map<Integer, FileInfo> allData, int status) {
    final Map<Integer, FileReputationCacheable> results = new HashMap<Integer, FileReputationCacheable>(
        allData.size());
    for (Map.Entry<Integer, FileInfo> each : allData.entrySet()) {
      results.put(each.getKey(), toReputation(each.getValue(), status));
    }
    return results;
  }

  /**
   * Attempts 1 to 3 may post. A fourth call, a disabled gate or no network returns status 8 for
   * all keys. For example, three 503 replies raise tries to 4 and end in the else branch.
   */
  private Map<Integer, FileReputationCacheable> queryAttempt(Map<Integer, FileInfo> data,
      int tries, boolean runInBackground) {
    final boolean allowed = NetworkGate.isEnabled();
    final boolean network = NetworkGate.hasNetworkAccess(context);
    if (allowed && network && tries <= 3) {
      Logxx.d("task with id , attempt #" + tries);
      String error = "unknown";
      try {
        return postQuery(data, tries, runInBackground);
      } catch (IOException e) {
        error = e.getClass().getSimpleName();
        Logxx.ai("Query task with id  failed, " + error);
        Logxx.e(
            "Exception happened when requesting reputation "
                + "information for task with id " + e.getMessage(), e);
        // shouldRetry also counts this failure and may disable the gate, which then stops the next
        // attempt at the check above.
        if (NetworkGate.shouldRetry(e)) {
          Logxx.i("Retry.");
          return queryAttempt(data, tries + 1, runInBackground);
        }
        Logxx.i("No retry.");
        return toReputationMap(data, 8);
      } catch (StaplerException e) {
        error = "BerylliumException: " + e.getMessage();
        Logxx.i("Query task with id  failed, "
            + error + ". No retry.");
        Logxx.e(
            "Exception happened when requesting reputation "
                + "information for task with id ", e);
        return toReputationMap(data, 2);
      }
    } else {
      Logxx.ai("Terminate query task with id "
          + ". Allowed? " + allowed + ". Network? "
          + network + ". Attempt? " + tries);
      return toReputationMap(data, 8);
    }
  }

  /**
   * Appends ?key= with the hex token when a client auth token exists; otherwise the URL is sent
   * without a key.
   */
  private String buildUrl() {
    String uri = config.endpointUrl;
    if (uri == null) {
      uri = DEFAULT_ENDPOINT;
    }
    final byte[] authToken = buildKey(); // maybe null.
    if (authToken != null) {
      uri += "?key=" + CommonUtils.bytes2Hex(authToken);
    }
    return uri;
  }

  @SneakyThrows
  private byte[] buildPayload(
      Map<Integer, FileInfo> data, boolean runInBackground) {
    final QueryRequestBuilder queryEncoder = new QueryRequestBuilder(config, context, 1, packageName, versionCode, data);
    final byte[] queryData = queryEncoder.getQueryBytes(runInBackground);
    Logxx.d("Query with payload length as " + queryData.length);
    return queryData;
  }

  private byte[] buildKey() {
    final byte[] authToken = config.getClientAuthToken();
    final byte[] token;
    if (authToken != null) {
      token = new KittenTokenGenerator(authToken).generateToken();
    } else {
      token = null;
    }
    return token;
  }

  /**
   * Content-Length comes from the payload size, and the map is wrapped as unmodifiable before the
   * post.
   */
  private Map<String, String> buildHeaders(final int length) {
    final Map<String, String> headers = new HashMap<String, String>();
    headers.put("User-Agent", userAgent);
    headers.put("Content-Type", APPLICATION_OCTET_STREAM);
    headers.put("Content-Length", Integer.toString(length));
    return Collections.unmodifiableMap(headers);
  }

  /**
   * Queries the Beryllium service with specific files.
   *
   * @param data the files to query.
   * @param runInBackground Request is running in background or not.
   * @return The result.
   */
  public Map<Integer, FileReputationCacheable> query(
      Map<Integer, FileInfo> data, boolean runInBackground) throws StaplerException {
    // Any exception from the attempts is rethrown as a StaplerException with code 2, unless it
    // already is one.
    try {
      Logxx.d("start query task with id ");
      final Map<Integer, FileReputationCacheable> result = queryAttempt(data, 1, runInBackground);
      Logxx.d(
          "streaming query get reputation result for files count: %d", result.size());
      return result;
    } catch (Exception e) {
      Logxx.e("stream query fired network query failed ", e);
      if (e instanceof StaplerException) {
        throw (StaplerException) e;
      }
      throw new StaplerException(e, 2);
    } finally {
      Logxx.d("finish query task with id ");
      // Re-enables the gate for the next query without clearing the failure count.
      NetworkGate.allowNextQuery();
    }
  }

}
