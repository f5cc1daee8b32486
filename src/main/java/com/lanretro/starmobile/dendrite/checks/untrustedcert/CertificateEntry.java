/*
 * Holds one certificate as DER-encoded bytes inside a list, together with whether it came from the
 * system store and whether a system CA key verified it. UntrustedCertificateCheck creates these
 * for telemetry, and the two-argument constructor leaves verified false.
 */
package com.lanretro.starmobile.dendrite.checks.untrustedcert;

import java.util.ArrayList;
import java.util.List;

public class CertificateEntry {
    public List<byte[]> encodedCerts = new ArrayList<>();
    public boolean systemCert = false;
    public boolean verified = false;

    public CertificateEntry(List<byte[]> encodedCerts, boolean systemCert) {
        this.encodedCerts = encodedCerts;
        this.systemCert = systemCert;
    }

    public CertificateEntry(List<byte[]> encodedCerts, boolean systemCert, boolean verified) {
        this.encodedCerts = encodedCerts;
        this.systemCert = systemCert;
        this.verified = verified;

    }

    public List<byte[]> getEncodedCerts() {
        return encodedCerts;
    }

    public boolean isSystemCert() {
        return systemCert;
    }

    public boolean isVerified() {
        return verified;
    }
}
