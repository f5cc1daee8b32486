/*
 * Checks hostnames with the platform's default HttpsURLConnection verifier and serves as the
 * verifier of the pinned client. The allowHostname call before it always returns true, and its
 * result is ignored.
 */
package app.core;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class PinnedHostnameVerifier
  implements HostnameVerifier
{
  public static final PinnedHostnameVerifier INSTANCE = new PinnedHostnameVerifier();
  
  private PinnedHostnameVerifier() {}
  
  public final boolean verify(String hostname, SSLSession session)
  {
    HttpClientFactory.allowHostname(hostname, session);
    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
  }
}
