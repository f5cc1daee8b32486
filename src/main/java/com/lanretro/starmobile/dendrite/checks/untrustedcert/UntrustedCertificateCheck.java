/*
 * Finds user-installed CA certificates in the Android CA store that no system CA key has signed.
 * checkUntrustedCertificates walks every alias once, keeping user aliases by name and the public
 * keys of system certificates. It then hands both to scanCertificates, which drops each user alias
 * whose certificate is currently valid and verifies against some system key. Any alias left over
 * makes the verdict UNSAFE and goes into result.extra. While telemetry reports enabled, both
 * methods append to the shared certificates list, which becomes the payload.
 */
package com.lanretro.starmobile.dendrite.checks.untrustedcert;

import android.content.Context;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.utils.CommonUtils;
import com.lanretro.starmobile.common.utils.PreferenceManager;
import com.lanretro.starmobile.dendrite.accesspoint.ApTelemetryRecorder;
import com.lanretro.starmobile.dendrite.accesspoint.BaseTask;
import com.lanretro.starmobile.dendrite.accesspoint.Verdict;

import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.security.auth.x500.X500Principal;

@SuppressWarnings("TryFinallyCanBeTryWithResources")
public class UntrustedCertificateCheck extends BaseTask {

    /**
     * Computes SHA-1 over the certificate's DER encoding and converts it to hex with
     * CommonUtils.bytes2Hex; it returns null on any failure.
     */
    private String fingerprint(X509Certificate cert) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            md.update(cert.getEncoded());
            byte[] dsha1 = md.digest();
            return CommonUtils.bytes2Hex(dsha1);
        } catch (Exception e) {
            Logxx.e("failed to get fingerprint from %s", e, cert.getIssuerDN().getName());
            return null;
        }
    }

    private boolean isUntrusted(X509Certificate cert) {
        String fp = fingerprint(cert);
        // Untrusted means the hex fingerprint is not a key of the known CA map. A null fingerprint
        // returns false, so a certificate that cannot be hashed is never collected as unknown.
        return fp != null && !CertificateFingerprints.fingerprints.containsKey(fp);
    }

    /**
     * Telemetry entries: unknown system certificates come from checkUntrustedCertificates and user
     * certificates from scanCertificates. Both paths publish this list as the payload.
     */
    public List<CertificateEntry> certificates = new ArrayList<>();

    public UntrustedCertificateCheck(Context context) {
        super(context);
        setTag("UntrustedCertificate");
        setPriority(0);
    }

    private void scanCertificates(KeyStore trustStore, ArrayList<String> userCerts,
            HashSet<PublicKey> systemPublicKeys) {
        // The payload is also assigned on this early return.
        if (userCerts.isEmpty()) {
            payload = certificates;
            result.setVerdict(Verdict.SAFE, "Untrusted certificates are not found");
            return;
        }
        // An explicit iterator allows verified aliases to be removed mid-loop; whatever remains in
        // userCerts afterwards is the untrusted set.
        for (Iterator<String> it = userCerts.iterator(); it.hasNext(); ) {
            String certStr = it.next();
            X509Certificate cert = null;
            boolean verificationOK = false;
            try {
                cert = (X509Certificate) trustStore.getCertificate(certStr);

                //check cert validity, if failed, the verification will fail anyway
                cert.checkValidity();

                // a user certificate signed by one of the system CA keys counts as trusted
                // and is removed from the list
                for (PublicKey publicKey : systemPublicKeys) {
                    // verify throws when the signature does not match this key. The first key that
                    // succeeds ends the search, so the iteration order of the set does not change
                    // the outcome.
                    try {
                        cert.verify(publicKey);
                        verificationOK = true;
                        break;
                    } catch(Exception e) {
                        // not signed by this key, try the next one
                    }
                }

                if(verificationOK) {
                    Logxx.d("Verification passed for cert: %s", certStr);
                    it.remove();
                } else {
                    Logxx.w("Verification failed for cert: %s", certStr);
                }
            } catch (Exception ex) {
                // Any exception here, such as a failed validity check, leaves the alias in
                // userCerts, so that certificate counts toward UNSAFE.
                Logxx.w("Validity Check failed for cert: %s", ex, certStr);
            } finally {
                // This block runs after both success and failure, so with telemetry on, every
                // fetched user certificate is recorded with systemCert false and its verification
                // result. cert is null only when fetching it threw or returned nothing.
                boolean flag = ApTelemetryRecorder.getInstance(context).isTelemetryEnabled2();
                if (flag && cert != null) {
                    try {
                        List<byte[]> list = new ArrayList<>();
                        list.add(cert.getEncoded());
                        CertificateEntry certificateEntry = new CertificateEntry(list, false, verificationOK);
                        certificates.add(certificateEntry);
                    } catch (CertificateEncodingException e) {
                        Logxx.e("Certificate encoding exception", e);
                    }
                }
            }
        }
        payload = certificates;

        // Example: with user aliases A and B where only A verifies, A is removed and B remains, so
        // the result is UNSAFE with extra holding B.
        if (userCerts.isEmpty()) {
            //means every present user certificate is verified with system ones
            result.setVerdict(Verdict.SAFE, "User certificate(s) found, but they are not untrusted");
        } else {
            //means verification failed for at least one user certificate
            result.setVerdict(Verdict.UNSAFE, "Untrusted certificate(s) found");
            result.extra = userCerts;
        }
    }

    private void checkUntrustedCertificates() {
        try {
            // AndroidCAStore lists system and user CA certificates under aliases prefixed
            // "system:" and "user:", and load(null, null) must run before aliases can be listed.
            KeyStore trustStore = KeyStore.getInstance("AndroidCAStore");
            if (trustStore == null) {
                result.setVerdict(Verdict.SAFE, "Untrusted certificates are not found");
                return;
            }
            trustStore.load(null, null);

            Enumeration<String> aliases = trustStore.aliases();
            ArrayList<String> userCerts = new ArrayList<>();
            HashSet<PublicKey> systemPublicKeys = new HashSet<>();
            PreferenceManager manager = PreferenceManager.getInstance(context);
            // Boolean.valueOf is true only for the text "true", ignoring case, so any other stored
            // value turns off system certificate collection. It is read once, before the loop.
            boolean firstCollect = Boolean.valueOf(manager.getString("first_ca_cert_collect", "true"));

            for (String a = null; aliases.hasMoreElements(); ) {
                a = aliases.nextElement();
                if (a == null || a.length() == 0) continue; // just in case
                X509Certificate cert = (X509Certificate) trustStore.getCertificate(a);
                Logxx.i("%s:%s:%s", a,
                        cert.getSubjectX500Principal().getName(X500Principal.RFC2253),
                        cert.getIssuerX500Principal().getName(X500Principal.RFC2253));

                if (a.toLowerCase().startsWith("user:")) {
                    userCerts.add(a);
                } else if (a.toLowerCase().startsWith("system:")) {
                    //add current system default certificate public key into set
                    systemPublicKeys.add(cert.getPublicKey());

                    boolean flag = ApTelemetryRecorder.getInstance(context).isTelemetryEnabled2();
                    if (flag) {
                        // Because firstCollect is not re-read, every unknown system certificate
                        // found in this run is collected. The preference becomes "false" only if
                        // at least one was found, so runs that find none keep trying.
                        if (firstCollect) {
                            boolean unknownCa = isUntrusted(cert);
                            if (unknownCa) {
                                Logxx.d("%s: unknown System installed CA cert, thus collect it.",
                                        cert.getIssuerDN().getName());
                                CertificateEntry certificateEntry = new CertificateEntry(Arrays.asList(new byte[][]{cert.getEncoded()}), true);
                                certificates.add(certificateEntry);
                                manager.putString("first_ca_cert_collect", "false");
                            }
                        }
                    }
                }
            }
            // This is called only after all aliases are seen, because each user certificate must
            // be tried against the complete set of system keys.
            scanCertificates(trustStore, userCerts, systemPublicKeys);
        } catch (Exception e) {
            // An exception while opening or walking the store ends with failWith, so
            // scanCertificates does not run and no verdict is set.
            Logxx.e("Unable to verify Untrusted certificate", e);
            result.failWith("Untrusted certificates presence check failed");
        }
    }

    @Override
    protected void performScan() {
        checkUntrustedCertificates();
    }

    @Override
    public boolean skipRevoke() {
        return true;
    }
}
