/*
 * Supplies the ExternalIP extra for pending events by asking a what-is-my-IP service through the
 * no-proxy HTTP client and caching the answer per network BSSID. The request field marks a request
 * in flight: requestExternalIp returns early while it is set, and each callback clears it. When
 * the answer arrives, onExternalIp records it in WifiReputationManager, stores it in the inherited
 * cache and calls applyCachedData. onQueueEmpty cancels whatever is still outstanding.
 */
package app.network.probe;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;
import dagger.Lazy;
import com.android.volley.VolleyError;
import com.galrovio.galrovio.database.raw_object.PendingEventData;

import app.detection.download.DeviceInfo;
import app.detection.download.WifiReputationManager;
import app.apkinfo.NetworkConnectionDao;
import app.core.HttpClientFactory;
import app.core.DeviceDiagnostics;
import app.config.RemoteConfig;


import java.io.Serializable;
import java.util.HashMap;

public class ExternalIpProbe extends CachedExtraHandler {
  public final DeviceInfo session;
  public RemoteConfig settings;
  public Lazy<WifiReputationManager> recorderProvider;
  public HttpClientFactory httpClients;
  public NetworkConnectionDao ipHandler;

  public StringRequest request = null;

  public ExternalIpProbe(ProbeContext eventManager, DeviceInfo session, Lazy<WifiReputationManager> recorderProvider,
                  HttpClientFactory httpClients, RemoteConfig settings, NetworkConnectionDao ipHandler) {
    super(eventManager);
    this.session = session;
    this.recorderProvider = recorderProvider;

    this.httpClients = httpClients;
    this.settings = settings;
    this.ipHandler = ipHandler;
  }

  @Override
  public PendingEventData.ExtraFieldType getExtraFieldType() {
    return PendingEventData.ExtraFieldType.ExternalIP;
  }

  @Override
  public synchronized boolean start(PendingEvent pendingEvent) {
    // The error listener only clears the request, so that a later start can issue a new one.
    if (!requestExternalIp(this::onExternalIp, error -> request = null))
      return false;

    return true;
  }

  @Override
  public synchronized void onQueueEmpty() {
    // Cancels by the tag set in requestExternalIp, then clears the field so that the next start
    // sends a fresh request.
    httpClients.getNoProxyClient().cancelAll(this);
    request = null;
  }

  /**
   * Returns true both when a request is already pending and after queuing a new one.
   */
  public final synchronized boolean requestExternalIp(Response.Listener<String> callback, Response.ErrorListener errorCallback) {
    if (request != null) {
      return true;
    }

    // The whatismyip setting overrides the URL; when it is absent, DeviceDiagnostics.ipLookupUrl
    // is used.
    String whatIsMyIp = (String) settings.getConfigurationMap().get("whatismyip");
    if (whatIsMyIp == null) {
      whatIsMyIp = DeviceDiagnostics.ipLookupUrl;
    }

    // Method 0 is a GET request
    request = new StringRequest(0, whatIsMyIp,
      callback, errorCallback);
    request.setTag(this);
    httpClients.getNoProxyClient().addRequest(request, 60000);

    return true;
  }

  /**
   * Writes the address for the network connection with the given id through NetworkConnectionDao.
   */
  public void reportResult(Integer networkConnectionId, String externalIp) {
    ipHandler.updateExternalIp(networkConnectionId, externalIp);
  }

  public void onError(VolleyError error) {
    request = null;
  }

  public void onSuccess(String s) {
    request = null;
    // Save the external IP in WifiReputationManager
    recorderProvider.get().updateExternalIp(session.getActiveNetwork(), s);
  }

  public void onFailure(VolleyError error) {
    request = null;
  }

  public void onExternalIp(String externalIp) {
    // Clearing the field first lets the next start send a new request.
    request = null;
    HashMap<String, Serializable> data = new HashMap<>();
    data.put("external_ip", externalIp);
    // Save the external IP in WifiReputationManager
    recorderProvider.get().updateExternalIp(session.getActiveNetwork(), externalIp);

    // The cache key is the BSSID of whichever network is active when the response arrives, not
    // when the request was sent.
    cache.put(session.getActiveNetwork().bssid, data);
    applyCachedData();
  }
}
