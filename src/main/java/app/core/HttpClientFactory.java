/*
 * Builds and caches Volley request clients, each backed by a differently configured HurlStack, and
 * holds the certificate-pinning trust manager that one of them uses. getPinnedClient combines a
 * TLSv1.2 socket factory built on pinningTrustManager with PinnedHostnameVerifier and the proxy
 * selector from settings. getProxyClient uses only the proxy selector, and getNoProxyClient uses a
 * ProxyHurlStack. Each getter is synchronized and builds its client once, so later changes to the
 * settings affect only clients not yet built. The pin lists, by contrast, are read from pinConfig
 * on every handshake.
 */
package app.core;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.common.base.Charsets;
import com.google.common.hash.Hashing;

import app.config.RemoteConfig;
import app.core2.ConfigHolder;
import app.net.volley.ConfiguredHurlStack;
import app.net.volley.ProxyHurlStack;
import app.net.volley.VolleyRequester;

import java.net.ProxySelector;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HttpClientFactory
{
  public static final Logger LOG = LoggerFactory.getLogger(HttpClientFactory.class);
  public RemoteConfig pinConfig;
  public DeviceDiagnostics certificateHasher;
  public VolleyRequester secondaryClient = null;
  public VolleyRequester pinnedClient = null;
  public VolleyRequester noProxyClient = null;
  public VolleyRequester proxyClient = null;
  public VolleyRequester sslClient = null;
  public ConfigHolder settings;
  /**
   * Accepts a server chain when any of three hashes appears in pinConfig, checked in order, and
   * throws CertificateException otherwise.
   */
  public final TrustManager pinningTrustManager = new X509TrustManager()
    {
      public void checkClientTrusted(X509Certificate[] chain, String authType) {}
      
      public void checkServerTrusted(X509Certificate[] chain, String authType)
        throws CertificateException
      {
        // A null or empty chain fails here, before chain[0] is read.
        if (chain == null || chain.length == 0) {
          throw new CertificateException();
        }
        {
          // Accepted when the hash of the whole chain is pinned
          String chainEncoded = HttpClientFactory.this.certificateHasher.encodeCertificates(chain);
          // SHA-1 over the ASCII text that certificateHasher produces for the full chain, as
          // lowercase hex, checked against getCertificateHashes.
          String chainHash = Hashing.sha1().hashString(chainEncoded, Charsets.US_ASCII).toString();
          if (HttpClientFactory.this.pinConfig.getCertificateHashes().contains(chainHash)) {
            return;
          }
          // Accepted when the hash of the leaf certificate is pinned
          X509Certificate leaf = chain[0];
          String leafEncoded = HttpClientFactory.this.certificateHasher.encodeCertificates(new X509Certificate[] { leaf });
          // The leaf is chain[0], and its SHA-256 is checked against the same getCertificateHashes
          // set. That set can therefore hold both SHA-1 chain hashes and SHA-256 leaf hashes.
          String leafHash = Hashing.sha256().hashString(leafEncoded, Charsets.US_ASCII).toString();
          if (HttpClientFactory.this.pinConfig.getCertificateHashes().contains(leafHash)) {
            return;
          }
          // Otherwise the hash of the leaf's public key has to be pinned
          byte[] publicKey = leaf.getPublicKey().getEncoded();
          // SHA-256 over the leaf's encoded public-key bytes, checked against a separate
          // fingerprint set. A miss here is the only way a non-empty chain is rejected.
          String publicKeyHash = Hashing.sha256().hashBytes(publicKey).toString();
          if (!HttpClientFactory.this.pinConfig.getCertificatePinFingerprints().contains(publicKeyHash)) {
            throw new CertificateException();
          }
        }
      }
      
      public X509Certificate[] getAcceptedIssuers()
      {
        return new X509Certificate[0];
      }
    };
  
  public HttpClientFactory(ConfigHolder settings, RemoteConfig pinConfig, DeviceDiagnostics certificateHasher)
  {
    this.settings = settings;
    this.pinConfig = pinConfig;
    this.certificateHasher = certificateHasher;
  }
  
  /**
   * Both hostname hooks always return true, and their callers ignore the result, so they change no
   * verification outcome.
   */
  public static boolean allowAnyHostname(String hostname, SSLSession session)
  {
    return true;
  }
  
  public static boolean allowHostname(String hostname, SSLSession session)
  {
    return true;
  }
  
  public final SSLSocketFactory createPinnedSocketFactory()
  {
    try
    {
      SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
      TrustManager[] trustManagers = new TrustManager[1];
      trustManagers[0] = this.pinningTrustManager;
      // No key managers are given, so no client certificate is presented. pinningTrustManager is
      // the only trust manager, and it takes the place of the platform's default trust store for
      // these sockets.
      sslContext.init(null, trustManagers, new SecureRandom());
      SSLSocketFactory socketFactory = sslContext.getSocketFactory();
      return socketFactory;
    }
    catch (Exception e)
    {
      // The exception is dropped and null is returned, and getPinnedClient passes that null
      // straight on to ConfiguredHurlStack.
      LOG.error("Couldn't create SSLPinningSocketFactory");
    }
    return null;
  }
  
  public synchronized VolleyRequester getNoProxyClient()
  {
    if (this.noProxyClient == null)
    {
      Context context = app.common.AppContext.getContext();
      RequestQueue queue = Volley.newRequestQueue(context, new ProxyHurlStack());
      this.noProxyClient = new VolleyRequester(queue);
    }
    return this.noProxyClient;
  }
  
  public synchronized VolleyRequester getPinnedClient()
  {
    if (this.pinnedClient == null)
    {
      SSLSocketFactory socketFactory = createPinnedSocketFactory();
      Context context = app.common.AppContext.getContext();
      PinnedHostnameVerifier hostnameVerifier = PinnedHostnameVerifier.INSTANCE;
      ProxySelector proxySelector = this.settings.config.getProxySelector();
      // Built with a null third argument and the pinned socket factory, which may itself be null.
      RequestQueue queue = Volley.newRequestQueue(context, new ConfiguredHurlStack(hostnameVerifier, proxySelector, null, socketFactory));
      this.pinnedClient = new VolleyRequester(queue);
    }
    return this.pinnedClient;
  }
  
  public synchronized VolleyRequester getProxyClient()
  {
    if (this.proxyClient == null)
    {
      Context context = app.common.AppContext.getContext();
      ProxySelector proxySelector = this.settings.config.getProxySelector();
      // Passes no hostname verifier and no socket factory, only the proxy selector read at
      // creation time.
      RequestQueue queue = Volley.newRequestQueue(context, new ConfiguredHurlStack(null, proxySelector, null, null));
      this.proxyClient = new VolleyRequester(queue);
    }
    return this.proxyClient;
  }
}
