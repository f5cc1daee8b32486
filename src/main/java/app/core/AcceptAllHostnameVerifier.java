/*
 * A hostname verifier that returns true for every host and session. The result of
 * HttpClientFactory.allowAnyHostname is ignored.
 */
package app.core;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public final class AcceptAllHostnameVerifier
  implements HostnameVerifier
{
  public static final AcceptAllHostnameVerifier INSTANCE = new AcceptAllHostnameVerifier();
  
  private AcceptAllHostnameVerifier() {}
  
  public final boolean verify(String hostname, SSLSession session)
  {
    HttpClientFactory.allowAnyHostname(hostname, session);
    return true;
  }
}
