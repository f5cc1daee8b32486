/*
 * Supplies the connection wrapper for the reputation endpoint, with three fixed keep-alive request
 * headers and 5 second connect and read timeouts. getInstance keeps one wrapper in a static field
 * and replaces it only when none exists or the requested URL differs from the stored one's URL.
 * Callers that alternate between two URLs therefore get a new wrapper on every switch.
 */
package com.lanretro.starmobile.ahoy.cloud;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.network.UrlConnectionWrapper;
import com.lanretro.starmobile.common.network.UrlConnectionWrapperAbstract;

import java.net.MalformedURLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Creates the UrlConnectionWrapper used to connect to the call reputation server, with
 * keep-alive request headers and 5 second timeouts.
 */
public class CloudUrlConnection extends UrlConnectionWrapperAbstract {
  /**
   * Filled once by the static block; callers only ever see it through an unmodifiable view.
   */
  public static final Map<String, String> defaultHeaders = new HashMap<>();
  public static UrlConnectionWrapper sharedConnection;

  static {
    defaultHeaders.put("X-Symantec-KeepAlive", "true");
    defaultHeaders.put("connection", "keep-alive");
    defaultHeaders.put("keep-alive", "300");
  }

  public CloudUrlConnection(String endpointUrl) {
    super(endpointUrl);
  }

  // Reuses the shared connection while the URL stays the same.
  public static synchronized UrlConnectionWrapper getInstance(String endpointUrl)
      throws MalformedURLException {

    // The method is synchronized, so concurrent callers cannot both see null here and create
    // separate wrappers.
    if ((sharedConnection == null) || (!sharedConnection.getUrl().equals(endpointUrl))) {
      Logxx.d("Create new URL.");
      sharedConnection = new CloudUrlConnection(endpointUrl);
    }
    return sharedConnection;
  }

  @Override
  public int getConnectTimeoutMs() {
    return 5000;
  }

  @Override
  public int getReadTimeoutMs() {
    return 5000;
  }

  @Override
  public Map<String, String> getDefaultRequestProperties() {
    return Collections.unmodifiableMap(defaultHeaders);
  }
}
