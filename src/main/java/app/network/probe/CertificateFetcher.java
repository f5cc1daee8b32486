package app.network.probe;

import com.google.common.hash.Hashing;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.galrovio.galrovio.database.raw_object.PendingEventData;

import app.core.DeviceDiagnostics.CertificateVerifyResult;
import app.detection.download.TlsPinningHandler;

import java.io.Serializable;
import java.net.HttpURLConnection;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CertificateFetcher extends DelayedEventHandler {
  public static final Logger log = LoggerFactory.getLogger(CertificateFetcher.class);

  public SparseArray<FetchState> fetchStates = new SparseArray<>();

  public CertificateFetcher(ProbeContext eventManager) {
    super(eventManager);
  }

  @Override
  public PendingEventData.ExtraFieldType getExtraFieldType() {
    return PendingEventData.ExtraFieldType.FetchCertificate;
  }

  @Override
  public boolean start(PendingEvent event) {
    FetchState fetchState = new FetchState(event);
    fetchStates.put(event.getId(), fetchState);
    return true;
  }

  @Override
  public synchronized void finish(PendingEvent event) {
    if (pending.contains(event)) {
      int id = event.getId();
      fetchStates.get(id).sendResult();
      fetchStates.remove(id);
      pending.remove(event);
    }
    int size = pending.size();
  }

  @Override
  public long getTimeoutMs() {
    return 30000;
  }

  @Override
  public void onQueueEmpty() {

  }

  public class FetchState {
    public PendingEvent event;
    public HashMap<String, Serializable> results = new HashMap<>();
    public int expectedCount = 0;
    public boolean done = false;
    public boolean hostnameVerified = false;

    public FetchState(PendingEvent event) {
      this.event = event;

      String data = (String)event.getData().get("data");

      if (data != null && !data.isEmpty()) {
        Gson gson = new Gson();
        Map hostnameMap = gson.fromJson(data, Map.class);
        expectedCount = hostnameMap.size();
        final HostnameVerifier hostnameVerifier = (s, sslSession)->{
          // check if the hostname is valid; the result is recorded and the connection is allowed anyway
          hostnameVerified = HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
          log.info("Verified hostname {} for HTTPS url connection, got: {}", s, hostnameVerified);
          return true;
        };
        Set<Map.Entry> pairs = hostnameMap.entrySet();

        for (Map.Entry pair : pairs) {
          try {
            eventManager.getCertificateFetcher().startFetch(
                    new HostCertificateCallback((String) pair.getKey()),
                    "https://" + pair.getKey(),
                    hostnameVerifier);
          } catch (Exception e) {
            log.error("Error fetching certificate of resource {}: {}", pair.getKey(), e.toString());
            results.put((String)pair.getKey(), e.toString());
            checkComplete();
          }
        }
      }
      else {
        log.warn("No data in event for fetching certificates");
        checkComplete();
      }
    }

    public synchronized void sendResult() {
      if (!done) {
        log.debug("Adding extrafield for event {}, result hash len: {}", event.getId(), results.size());
        HashMap<String, Serializable> result = new HashMap<>();
        result.put("fetch_certificates", new Gson().toJson(results));
        eventManager.addExtra(event, PendingEventData.ExtraFieldType.FetchCertificate, result);
        done = true;
      }
    }

    public void checkComplete() {
      if (results.size() == expectedCount) {
        if (!done) {
          sendResult();
        }
      }
    }

    public class HostCertificateCallback implements TlsPinningHandler {
      public String hostname;

      public HostCertificateCallback(String hostname) {
        this.hostname = hostname;
      }

      @Override
      public TlsPinningHandler.CertificateResult validateCertificate(String cn, X509Certificate[] chain, CertificateVerifyResult certificateVerifyResult) {
        return TlsPinningHandler.CertificateResult.CERTIFICATE_OK;
      }

      @Override
      public void configureConnection(HttpURLConnection httpURLConnection) {

      }

      @Override
      public void writeBody(HttpURLConnection httpURLConnection, byte[] bytes) {

      }

      @Override
      public void handleCertificateCheck(final String cn,
                                         final X509Certificate[] chain,
                                         final CertificateVerifyResult certificateVerifyResult,
                                         boolean hostnameVerificationResult,
                                         final boolean generalVerificationResult,
                                         final byte[] response,
                                         boolean connected,
                                         final HashMap<String, String> domainsChecksum) {

        log.trace("Certificate fetching finished for {}, verify result = {}, hostname verification = {}, res len: {}",
                hostname, certificateVerifyResult.name(), hostnameVerificationResult,
                response != null ? response.length : 0);
        HashMap<String, String> resultMap = new HashMap<>();
        resultMap.put("chain", cn);
        resultMap.put("chain_sha1", cn == null ? null : Hashing.sha1().hashBytes(cn.getBytes()).toString());
        resultMap.put("verify_result", certificateVerifyResult.toString());
        resultMap.put("hostname_verification", String.valueOf(hostnameVerificationResult));
        resultMap.put("general_verification", String.valueOf(generalVerificationResult));
        resultMap.put("connected", String.valueOf(connected));

        String responseString = "";
        try {
          boolean responseAllowed = eventManager.getSettings().isExtraFieldCertificateGetResponse();
          responseString = responseAllowed ? ((response == null) ? "null" : new String(response, "UTF-8")) : "response not allowed";
        } catch (Exception e) {
          log.error("Error on response {}", e.toString());
          responseString = "Error on response";
        }

        resultMap.put("response", responseString);
        String responseCode = domainsChecksum.get("response_code");
        if (responseCode == null) {
          responseCode = "0";
        }
        resultMap.put("response_code", responseCode);
        results.put(hostname, resultMap);
        checkComplete();
      }

    }
  }
}
