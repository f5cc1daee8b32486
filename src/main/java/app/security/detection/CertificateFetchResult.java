/*
 * Carries the outcome of fetching one domain's TLS certificate chain: the handler that fetched it,
 * the server name, the verification result, the self-signed and trusted flags, and the chain,
 * which onCertificateFetched in TargetedSecuredDomainsCheck reads.
 */
package app.security.detection;

import app.core.DeviceDiagnostics;

import java.security.cert.X509Certificate;

public class CertificateFetchResult {
	public String domain;
	public CertificateHandler detector;
	public String serverName;
	public DeviceDiagnostics.CertificateVerifyResult verification;
	public boolean isSelfSigned;
	public boolean isTrusted;
	public X509Certificate[] certificates;
	
	/**
	 * The passed chain is stored as certificates.
	 */
	public CertificateFetchResult(String domain, CertificateHandler detector, String serverName, DeviceDiagnostics.CertificateVerifyResult verification, boolean isSelfSigned, boolean isTrusted, X509Certificate[] chain, byte[] certificate) {
		this.domain = domain;
		this.detector = detector;
		this.serverName = serverName;
		this.verification = verification;
		this.isSelfSigned = isSelfSigned;
		this.isTrusted = isTrusted;
		this.certificates = chain;
	}
}
