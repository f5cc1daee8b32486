package app.net.volley;

import java.net.ProxySelector;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

public class ConfiguredHurlStack extends ProxyHurlStack {

	public ConfiguredHurlStack(HostnameVerifier hostnameVerifier, ProxySelector proxySelector, i.b.d.p.f_2.b urlRewriter, SSLSocketFactory sslSocketFactory) {
		super(null, sslSocketFactory);
		this.proxySelector = proxySelector;
		this.hostnameVerifier = hostnameVerifier;
	}
}
