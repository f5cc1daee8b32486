/*
 * Volley HTTP stack that routes each connection through the first proxy returned by an optional
 * ProxySelector and applies an optional hostname verifier. Both are public fields, set after
 * construction as ConfiguredHurlStack does, and both are read on every createConnection call.
 */
package app.net.volley;

import com.android.volley.toolbox.HurlStack;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ProxySelector;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public class ProxyHurlStack extends HurlStack {
	public ProxySelector proxySelector;
	public HostnameVerifier hostnameVerifier;

	public ProxyHurlStack() {
		super(null, null);
	}

	@Override
	public HttpURLConnection createConnection(URL url) throws IOException {
		HttpURLConnection urlConnection;

		if (proxySelector == null)
			urlConnection = super.createConnection(url);
		else {
			// Any failure while choosing or opening the proxied connection, such as an empty
			// selection list or a bad URI, falls back to the parent's direct connection.
			try {
				// the proxy comes from the set selector
				URLConnection openConnection =
						url.openConnection(proxySelector.select(
								url.toURI()).get(0));
				urlConnection = (HttpURLConnection) openConnection;
			} catch (Exception e) {
				urlConnection = super.createConnection(url);
			}
		}

		if (hostnameVerifier != null) {
			// The cast fails for plain HTTP connections. That failure is only printed, and the
			// connection is returned without a verifier.
			try {
				((HttpsURLConnection) urlConnection).setHostnameVerifier(hostnameVerifier);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return urlConnection;
	}

	public ProxyHurlStack(HurlStack.UrlRewriter urlRewriter, SSLSocketFactory sslSocketFactory) {
		super(urlRewriter, sslSocketFactory);
	}
}
