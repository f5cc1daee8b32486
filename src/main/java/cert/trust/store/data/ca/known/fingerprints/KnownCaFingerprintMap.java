package cert.trust.store.data.ca.known.fingerprints;

import com.lanretro.starmobile.common.utils.CommonUtils;

import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.HashMap;

/**
 * SHA-1 fingerprints (hex, as CommonUtils.bytes2Hex writes them) of the known CA certificates,
 * mapped to their subject names.
 *
 * The known CAs are the CA certificates the platform ships: the "system:" entries of the
 * AndroidCAStore key store, read once when the map is built. User-installed CAs ("user:" entries)
 * are not known CAs. Where the key store is not available the map stays empty.
 */
public class KnownCaFingerprintMap extends HashMap<String, String> {

    public KnownCaFingerprintMap() {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidCAStore");
            keyStore.load(null, null);
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            Enumeration<String> aliases = keyStore.aliases();
            while (aliases.hasMoreElements()) {
                String alias = aliases.nextElement();
                if (!alias.startsWith("system:")) {
                    continue;
                }
                Certificate cert = keyStore.getCertificate(alias);
                if (cert instanceof X509Certificate) {
                    String fingerprint = CommonUtils.bytes2Hex(md.digest(cert.getEncoded()));
                    put(fingerprint, ((X509Certificate) cert).getSubjectX500Principal().getName());
                }
            }
        } catch (Exception e) {
            // No platform CA store (or it cannot be read): no CA is known.
        }
    }
}
