/*
 * Turns a TLS pinning callback into one CertificateFetchResult: handleCertificateCheck wraps the
 * host name given at construction, this handler, the checked host, the verify result, the expiry
 * and self-signed flags, the chain and the raw bytes, and passes them to callback with a success
 * flag of true. The callback field has to be set before a check is handled. validateCertificate
 * answers NOT_TRUSTED for every input, and the two connection hooks leave the connection and body
 * untouched.
 */
package app.security.detection;

import app.core.DeviceDiagnostics;
import app.di.dependencies.NetworkDependencies;
import app.detection.download.TlsPinningHandler;

import java.net.HttpURLConnection;
import java.security.cert.X509Certificate;
import java.util.HashMap;

public class CertificateHandler implements TlsPinningHandler {
    public ResultCallback<CertificateFetchResult> callback;
    public String hostName;
    public NetworkDependencies connectionSettings;

    public CertificateHandler(String hostName, NetworkDependencies connectionSettings) {
        this.hostName = hostName;
        this.connectionSettings = connectionSettings;
    }

    @Override
    public void handleCertificateCheck(String host, X509Certificate[] chain, DeviceDiagnostics.CertificateVerifyResult verifyResult, boolean isExpired, boolean isSelfSigned, byte[] bytes, boolean isTrusted, HashMap<String, String> tlsInfo) {
        // isTrusted and tlsInfo are not carried into the result.
        callback.onResult(true, new CertificateFetchResult(hostName, this, host, verifyResult, isExpired, isSelfSigned, chain, bytes));
    }

    @Override
    public CertificateResult validateCertificate(String host, X509Certificate[] certs, DeviceDiagnostics.CertificateVerifyResult verifyResult) {
        return CertificateResult.NOT_TRUSTED;
    }

    @Override
    public void writeBody(HttpURLConnection conn, byte[] body) {

    }

    @Override
    public void configureConnection(HttpURLConnection conn) {

    }
}
