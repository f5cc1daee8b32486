/*
 * HTTP stack that passes the URL rewriter and SSL socket factory to its parent, then fills in the
 * proxy selector and hostname verifier that ProxyHurlStack reads on every connection.
 */
package app.net.volley;

import java.net.ProxySelector;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

public class ConfiguredHurlStack extends ProxyHurlStack {

	public ConfiguredHurlStack(HostnameVerifier hostnameVerifier, ProxySelector proxySelector, com.android.volley.toolbox.HurlStack.UrlRewriter urlRewriter, SSLSocketFactory sslSocketFactory) {
		super(urlRewriter, sslSocketFactory);
		this.proxySelector = proxySelector;
		this.hostnameVerifier = hostnameVerifier;
	}
}
