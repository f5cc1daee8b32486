/*
 * Implements an X509 trust manager that judges a server chain as of a moment two years before now.
 * checkServerTrusted first checks the leaf's validity window at that moment. Then validateChain
 * builds PKIX trust anchors from the platform's default trust store and validates the chain
 * against them, with revocation checking off. Any failure in either step is rethrown with the one
 * message "Certificate is expired.", so the message does not tell an untrusted chain from a date
 * problem.
 */
package app.security.detection;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidator;
import java.security.cert.CertificateFactory;
import java.security.cert.PKIXParameters;
import java.security.cert.TrustAnchor;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

// Accepts a server certificate that chains to a trusted root and was still valid two years ago.
public class OldCertTrustManager implements X509TrustManager {
    // The check that created it (ExpiredCertificateCheck.CheckTask, not in the tree) was passed in
    // and never used, so the constructor takes no argument.
    public OldCertTrustManager() {
    }

    @Override
    public void checkClientTrusted(java.security.cert.X509Certificate[] chain, String authType) {
        // client certificates are not checked
    }

    @Override
    public void checkServerTrusted(java.security.cert.X509Certificate[] chain, String authType) throws java.security.cert.CertificateException {

        try {
            java.util.Calendar older = java.util.Calendar.getInstance();
            // The reference time is now minus two calendar years. A leaf issued three years ago
            // that expired last year passes, while a leaf issued within the last two years fails
            // as not yet valid.
            older.add(java.util.Calendar.YEAR, -2);
            java.util.Date date = older.getTime();

            // An empty chain throws here too, and is reported through the same catch-all.
            chain[0].checkValidity(date);
            validateChain(chain, date);
        } catch (Exception e) {
            throw new java.security.cert.CertificateException("Certificate is expired.");
        }
    }

    @Override
    public java.security.cert.X509Certificate[] getAcceptedIssuers() {
        return new java.security.cert.X509Certificate[0];
    }

    private static void validateChain(java.security.cert.X509Certificate[] chain, java.util.Date date) throws GeneralSecurityException {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory load the platform's default trusted CAs.
        tmf.init((KeyStore) null);
        Set<TrustAnchor> anchors = new HashSet<>();
        List<java.security.cert.X509Certificate> roots = new ArrayList<>();
        for (TrustManager tm : tmf.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                for (java.security.cert.X509Certificate ca : ((X509TrustManager) tm).getAcceptedIssuers()) {
                    anchors.add(new TrustAnchor(ca, null));
                    roots.add(ca);
                }
            }
        }
        List<java.security.cert.X509Certificate> path = new ArrayList<>();
        // The path is the leading certificates up to, but not including, the first one that is
        // itself a trusted root; for example, [leaf, intermediate, root] gives [leaf,
        // intermediate].
        for (java.security.cert.X509Certificate cert : chain) {
            if (roots.contains(cert)) {
                break;
            }
            path.add(cert);
        }
        // When chain[0] is itself a trusted root, nothing remains to validate.
        if (path.isEmpty()) {
            return;
        }
        PKIXParameters params = new PKIXParameters(anchors);
        params.setRevocationEnabled(false);
        // Intermediates are also judged at the past date, with no revocation lookups.
        params.setDate(date);
        CertPath certPath = CertificateFactory.getInstance("X.509").generateCertPath(path);
        CertPathValidator.getInstance("PKIX").validate(certPath, params);
    }
}
