/*
 * Defines certificate handling for HTTPS connections. Implementations grade a host's chain into
 * one of three results, act on a check given its mode flags and request data, configure a
 * connection and write a request body.
 */
package app.detection.download;

import app.core.DeviceDiagnostics;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.security.cert.X509Certificate;
import java.util.HashMap;

public interface TlsPinningHandler {
	enum CertificateResult { CERTIFICATE_OK, WRONG_CA, NOT_TRUSTED }
	void handleCertificateCheck(String host, X509Certificate[] chain, DeviceDiagnostics.CertificateVerifyResult verifyResult, boolean strictMode, boolean logging, byte[] origData, boolean fallbackMode, HashMap<String, String> params);
	CertificateResult validateCertificate(String host, X509Certificate[] chain, DeviceDiagnostics.CertificateVerifyResult verifyResult);
	void configureConnection(HttpURLConnection httpConnection);
	void writeBody(HttpURLConnection httpConnection, byte[] body) throws IOException;
}
