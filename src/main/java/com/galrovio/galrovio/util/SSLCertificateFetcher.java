package com.galrovio.galrovio.util;

import com.google.common.io.ByteStreams;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Completable;

import app.core.DeviceDiagnostics;
import app.core.DeviceDiagnostics.CertificateVerifyResult;
import app.config.RemoteConfig;
import app.detection.download.TlsPinningHandler;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.concurrent.Callable;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;


import org.apache.http.conn.ssl.SSLSocketFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SSLCertificateFetcher {
	public static final Logger logger = LoggerFactory.getLogger(SSLCertificateFetcher.class);
	public RemoteConfig settings;

	/**
	 * Read & writable results
	 */
	public String certFingerprint = null;
	public X509Certificate[] certificateChain = null;
	public CertificateVerifyResult verifyResult = CertificateVerifyResult.CertificateVerifyFailedOther;
	public boolean certificateOk = true;
	public boolean hostnameVerified = false;
	public boolean verifySuccessful = false;
	public boolean fetchDone = false;
	public boolean checksRunning = false;

	/**
	 * Response data
	 */
	public byte[] responseBytes = null;
	public int responseCode = 0;

	/**
	 * Listeners & callbacks
	 */
	public TlsPinningHandler resultListener;

	public CertificateTrustManager trustManager = new CertificateTrustManager();
	public boolean connectionOk = true;
	public DeviceDiagnostics certVerifier;
	public HostnameVerifier hostnameVerifier = null;

	public SSLCertificateFetcher(RemoteConfig settings, DeviceDiagnostics certVerifier)
	{
		this.settings = settings;
		this.certVerifier = certVerifier;
	}

	public synchronized void fetch(TlsPinningHandler listener, String url)
	{
		this.startFetch(listener, url, null);
	}

	public synchronized void startFetch(TlsPinningHandler listener, final String url, HostnameVerifier hostnameVerifier)
	{
		if (checksRunning) {
			logger.error("Checks are already running, please wait until they finish doing so");
			throw new CertificateFetchingRunningException();
		}

		checksRunning = true;
		resultListener = listener;
		this.hostnameVerifier = hostnameVerifier;

		Callable<Object> callable = () -> doFetch(url);

		// Runs doFetch in the background and reports the result once it completes.
		Completable.fromCallable(callable)
				.subscribeOn(Schedulers.io())
				.doOnComplete(this::notifyResult)
				.subscribe();
	}

	public final void notifyResult()
	{
		if(verifyResult == CertificateVerifyResult.CertificateVerifySuccessful && !hostnameVerified)
		{
			logger.warn("Should not happen, bad hostname without proper verify result");
			verifyResult = CertificateVerifyResult.CertificateVerifyFailedWrongHost;
		}

		HashMap<String, String> updatedHeaders = new HashMap<>();
		updatedHeaders.put("response_code", String.valueOf(responseCode));

		resultListener.handleCertificateCheck(certFingerprint, certificateChain, verifyResult, hostnameVerified,
				verifySuccessful, responseBytes, connectionOk, updatedHeaders);

		synchronized(this) {
			checksRunning = false;
		}
	}

	public class CertificateTrustManager implements X509TrustManager
	{
		public CertificateTrustManager()
		{
		}

		@Override
		public X509Certificate[] getAcceptedIssuers()
		{
			return new X509Certificate[0];
		}

		@Override
		public void checkClientTrusted(X509Certificate[] chain, String authType)
		{
		}

		@Override
		public void checkServerTrusted(X509Certificate[] certsChain, String authType) throws CertificateEncodingException
		{
			if (fetchDone)
			{
				logger.warn("Fetching already done, skipping.");
				return ;
			}

			if (certsChain != null) {
				certificateChain = certsChain;
				certFingerprint = certVerifier.encodePemChain(certsChain);
				verifyResult = certVerifier.verifyCertificateChain(certsChain, authType);
				verifySuccessful = verifyResult == CertificateVerifyResult.CertificateVerifySuccessful;
				logger.trace("certValidity = {}", verifyResult.name());
				certificateOk = resultListener.validateCertificate(certFingerprint, certsChain, verifyResult) == TlsPinningHandler.CertificateResult.CERTIFICATE_OK;
			}
		}
	}

	public Object doFetch(String urlStr)
	{
		verifyResult = CertificateVerifyResult.CertificateVerifyFailedOther;
		certFingerprint = null;

		certificateOk = true;
		hostnameVerified = false;
		verifySuccessful = false;
		fetchDone = false;
		responseBytes = null;

		final long connTimeout = settings.getLongValueOrDefault("socket_timeout", 60L);

		HttpURLConnection connection;
		try {
			final URL url = new URL(urlStr);
			if (url.getProtocol().toLowerCase().equals("https"))
			{
				HttpsURLConnection httpsConn = (HttpsURLConnection) url.openConnection();
				connection = httpsConn;
				httpsConn.setReadTimeout((int) connTimeout * 1000);
				httpsConn.setConnectTimeout((int) connTimeout * 1000);
				if (hostnameVerifier == null)
				{
					hostnameVerifier = (hostname, session) -> {
						hostnameVerified = HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
						logger.info("Verified hostname {} for HTTPS url connection, got: {}", hostname, hostnameVerified);

						boolean diagnosticTlsVerified = SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER.verify(hostname, session);
						boolean diagnosticTlsStrictVerified = SSLSocketFactory.STRICT_HOSTNAME_VERIFIER.verify(hostname, session);

						logger.trace("browser compatible: {}, strict: {}", diagnosticTlsVerified, diagnosticTlsStrictVerified);

						if(!hostnameVerified)
							verifyResult = CertificateVerifyResult.CertificateVerifyFailedWrongHost;
						fetchDone = true;
						return certificateOk && hostnameVerified;
					};
				}
				httpsConn.setHostnameVerifier(hostnameVerifier);

				SSLContext sslContext = SSLContext.getInstance("TLS");
				javax.net.ssl.TrustManager[] tm = new javax.net.ssl.TrustManager[]{trustManager};
				sslContext.init(null, tm, new java.security.SecureRandom());

				javax.net.ssl.SSLSocketFactory socketFactory = sslContext.getSocketFactory();
				httpsConn.setSSLSocketFactory(socketFactory);
			}
			else
			{
				connection = (HttpURLConnection) url.openConnection();
				connection.setReadTimeout((int) connTimeout * 1000);
				connection.setConnectTimeout((int) connTimeout * 1000);
			}

			connection.setRequestMethod("GET");
			connection.setInstanceFollowRedirects(false);
			connection.setUseCaches(false);

			resultListener.configureConnection(connection);

		} catch (Exception e) {
			logger.warn("Got exception while fetching certificate", e);
			verifyResult = CertificateVerifyResult.CertificateVerifyFailedOther;
			connectionOk = false;
			return null;
		}

		try {
			connection.connect();
			responseBytes = ByteStreams.toByteArray(connection.getInputStream());
			resultListener.writeBody(connection, responseBytes);
			responseCode = connection.getResponseCode();

		} catch (IOException e) {
			if (fetchDone)
			{
				// After hostname verified, it throws this exception.
				if (!certificateOk && e instanceof SSLPeerUnverifiedException)
				{
					logger.info("SSL fetching connection aborted");

				} else {
					logger.info("SSL fetching connection aborted", e);
				}

			} else {
				connectionOk = false;

				// A failed connection cannot keep a successful verify result.
				if (verifyResult == CertificateVerifyResult.CertificateVerifySuccessful){
					verifyResult = CertificateVerifyResult.CertificateVerifyFailedOther;
				}
			}
		}

		connection.disconnect();
		return null;
	}

	public class CertificateFetchingRunningException extends RuntimeException {}
}
