package com.lanretro.starmobile.dendrite.checks.untrustedcert;

import java.util.Map;

import cert.trust.store.data.ca.known.fingerprints.KnownCaFingerprintMap;

/**
 * SHA-1 fingerprints of known CA certificates.
 */
public interface CertificateFingerprints {
    /**
     * Keys must match the output of CommonUtils.bytes2Hex. Only containsKey is used.
     */
    Map<String, String> fingerprints = new KnownCaFingerprintMap();

}
