package com.lanretro.starmobile.dendrite.checks.integrity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.dendrite.accesspoint.BaseTask;
import com.lanretro.starmobile.dendrite.accesspoint.ScanOutcome;
import com.lanretro.starmobile.dendrite.accesspoint.Verdict;
import com.lanretro.starmobile.dendrite.filewalk.NetworkUtils2;

import app.attest.safetynet.SafetyNetCallback;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONObject;

/**
 * Runs one SafetyNet attestation and records the verdict or error in result. Each instance serves
 * a single request, because responseLatch can only be released once.
 */
public class SafetyNetAttester extends BaseTask implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    public final Random random = new SecureRandom();
    /**
     * performAttestation waits on this with no timeout, so every path that ends the request must
     * count it down exactly once.
     */
    public final CountDownLatch responseLatch = new CountDownLatch(1);
    public GoogleApiClient googleApiClient;
    public String apiKey;
    /**
     * This is read only after the latch is released. If it is still null, parseResponse returns
     * null and verifyResponse records a failure.
     */
    public String jws;
    public byte[] nonce;
    /**
     * This is set just before the request is sent, and the response timestamp is checked against
     * it.
     */
    public long requestTimeMillis;

    public static int[] warmupBuffer;

    static {
        if (warmupBuffer != null) {
            warmupBuffer = new int[2];
        }
    }

    public SafetyNetAttester(Context context, String apiKey) {
        super(context);
        super.setTag("SafetyNet");
        super.setPriority(0);
        this.apiKey = apiKey;
    }

    public static void setJws(SafetyNetAttester attester, String jws) {
        attester.jws = jws;
    }

    public static String getJws(SafetyNetAttester attester) {
        return attester.jws;
    }

    /**
     * The outcome the attestation callback records a failure on.
     */
    public static ScanOutcome getListener(SafetyNetAttester attester) {
        return attester.result;
    }

    public static CountDownLatch getResponseLatch(SafetyNetAttester attester) {
        return attester.responseLatch;
    }

    public static int[] getWarmupBuffer() {
        return warmupBuffer;
    }

    public static void setWarmupBuffer(int[] buffer) {
        warmupBuffer = buffer;
    }

    /**
     * Make the SafetyNet Attest API request, which will produce a response containing a JWS message with the relevant
     * verification information. The response is handled by the callback registered on the returned task.
     */
    private void sendAttestationRequest() {
        Logxx.i("Sending SafetyNet API request.");

        // Create a nonce for this attestation request. This helps prevent replay attacks.
        nonce = createNonce("Safety Net Sample: " + System.currentTimeMillis());
        if (nonce == null) {
            // The nonce creation failed, report the check as failed.
            result.failWith("Compatibility check failed");
            // Without this countdown performAttestation would keep waiting for a response that is
            // never requested.
            responseLatch.countDown();
            return;
        }

        // Call the SafetyNet API asynchronously with the provided nonce and api key.
        byte[] arr = nonce;
        String str = apiKey;
        Task<SafetyNetApi.AttestationResponse> task = SafetyNet.getClient(context).attest(arr, str);
        SafetyNetCallback callback = new SafetyNetCallback(this);
        Executor executor = TaskExecutors.MAIN_THREAD;
        task.addOnCompleteListener(executor, callback);
    }

    @Override
    public boolean skipRevoke() {
        return true;
    }

    @Override
    public void performScan() throws Exception {
        performAttestation();
    }

    /**
     * Check whether Google Play Service status, update result if it is not ready.
     * @return Google Play Service status result.
     */
    private int checkPlayServices() {
        int playServicesResult = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        Logxx.d("Check Google Play Service status code:%d.", Integer.valueOf(playServicesResult));
        if (playServicesResult != ConnectionResult.SUCCESS) {
            // Google Play services is not usable, record the reason.
            switch (playServicesResult) {
                // Updating gets code 10, the same as in onConnectionFailed; unrecognised statuses
                // get 2 and the rest get 1.
                case ConnectionResult.SERVICE_MISSING:
                    result.setError(1, "Google Play services is missing");
                    break;
                case ConnectionResult.SERVICE_DISABLED:
                    result.setError(1, "Google Play services is disabled");
                    break;
                case ConnectionResult.SERVICE_UPDATING:
                    result.setError(10, "Google Play services is updating");
                    break;
                case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
                    result.setError(1, "Google Play services needs to be updated");
                    break;
                case ConnectionResult.SERVICE_INVALID:
                    result.setError(1, "Google Play services is invalid");
                    break;
                default:
                    result.setError(2, "Google Play services error");
                    break;
            }
        }
        else {
            Logxx.d("Google play services is available.");
        }

        return playServicesResult;
    }


    /**
     * Called when Google Play Services is unable to connect.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        int errorCode = connectionResult.getErrorCode();
        String errorMessage = connectionResult.getErrorMessage();
        Logxx.e("Error connecting to Google Play Services, code:%d, message:%s.", Integer.valueOf(errorCode), errorMessage);

        // Setup and account problems map to 11, network errors to 8 (as when no network is
        // present), timeout to 5 and updating to 10. Other codes fail with the reported message.
        switch (errorCode) {
            case ConnectionResult.SERVICE_MISSING:
            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
            case ConnectionResult.SERVICE_DISABLED:
            case ConnectionResult.SIGN_IN_REQUIRED:
            case ConnectionResult.INVALID_ACCOUNT:
            case ConnectionResult.RESOLUTION_REQUIRED:
            case ConnectionResult.SERVICE_INVALID:
            case ConnectionResult.DEVELOPER_ERROR:
            case ConnectionResult.LICENSE_CHECK_FAILED:
            case ConnectionResult.SIGN_IN_FAILED:
            case ConnectionResult.SERVICE_MISSING_PERMISSION:
            case ConnectionResult.RESTRICTED_PROFILE:
                result.setError(11, errorMessage);
                break;
            case ConnectionResult.NETWORK_ERROR:
                result.setError(8, errorMessage);
                break;
            case ConnectionResult.TIMEOUT:
                result.setError(5, errorMessage);
                break;
            case ConnectionResult.SERVICE_UPDATING:
                result.setError(10, errorMessage);
                break;
            default:
                result.failWith(errorMessage);
                break;
        }

        // The count drops only after the error is recorded, so the waiting thread sees a nonzero
        // errorCode and stops without parsing.
        responseLatch.countDown();
    }

    /**
     * Called when GoogleApiClient is connected, it will send attestation request.
     */
    @Override
    public void onConnected(Bundle bundle) {
        Logxx.d("Google play services connected");
        requestTimeMillis = System.currentTimeMillis();
        sendAttestationRequest();
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Nothing to do here so not logging anything.
    }


    private void performAttestation() throws Exception {
        // Preconditions are checked in order and each returns early. Play services and network
        // failures set an error, but cancellation leaves result unchanged.
        if (checkPlayServices() != ConnectionResult.SUCCESS) {
            Logxx.e("Google Play Service is not ready for safetynet check.");
            return;
        }

        if (!NetworkUtils2.isNetworkConnected(context)) {
            Logxx.e("No network is available.");
            result.setError(8, "Network unavailable");
            return;
        }

        if (cancelled.get()) {
            Logxx.e("%s job canceled.", "SafetyNet");
            return;
        }

        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(context);
        builder.addApi(SafetyNet.API);
        builder.addConnectionCallbacks(this);
        builder.addOnConnectionFailedListener(this);
        googleApiClient = builder.build();
        googleApiClient.connect();

        try {
            // Wait for the response, the callbacks set the status code.
            responseLatch.await();

            if (result.errorCode != 0) {
                // Error is handled when received response from GoogleApiClient.
                return;
            }

            if (cancelled.get()) {
                Logxx.e("%s job canceled.", "SafetyNet");
                return;
            }

            // Parse JWS message.
            SafetyNetResponse safetyNetResponse = parseResponse(jws);
            // verifyResponse records its own failure or verdict before returning false, so nothing
            // more is set here.
            if (!verifyResponse(safetyNetResponse)) {
                Logxx.e("Response is invalid or device is not certified. Response:%s", safetyNetResponse);
                return;
            }
            Logxx.d("Got feedback from Google, so verify result...");

            try {
                // The server-side signature check runs only after every local check has passed. A
                // network or JSON failure becomes a failed check rather than an UNSAFE verdict.
                boolean validSignature = verifySignature(apiKey, jws);
                if (validSignature) {
                    Logxx.d("valid signature");
                    result.setVerdict(Verdict.SAFE, "Compatibility issues are not found");
                } else {
                    Logxx.d("invalid signature");
                    result.setVerdict(Verdict.UNSAFE, "Compatibility issue(s) found");
                }
            }
            catch (Exception e) {
                Logxx.e("problem validating JWS Message", e);
                result.failWith("Compatibility check failed");
            }
        }
        catch (InterruptedException e) {
            Logxx.e("Canceled or interrupted by user", e);
            // Interruption gives an UNCERTAIN verdict rather than a failure.
            result.setVerdict(Verdict.UNCERTAIN, "Compatibility check cancelled");
        }
        finally {
            // This runs on every exit once the client has been built, including the early returns
            // inside the try.
            googleApiClient.disconnect();
        }
    }

    /**
     * Verify the SafetyNet response.
     * @param response The SafetyNet response.
     * @return False if the verification is failed, otherwise return true.
     */
    private boolean verifyResponse(SafetyNetResponse response) {
        if (response == null) {
            Logxx.e("SafetyNetResponse is null.");
            result.failWith("SafetyNet check failed");
            return false;
        }

        String errorMessage = response.getErrorMessage();
        if (!TextUtils.isEmpty(errorMessage)) {
            Logxx.e("SafetyNetResponse get error message:%s", errorMessage);
            result.failWith("SafetyNet check failed");
            return false;
        }

        // Basic attestation result verification
        String reasons = response.getReason();
        // Both flags must be true. The response's reasons become the verdict text and
        // result.extra.
        if (!response.isCtsProfileMatch() || !response.isBasicIntegrity()) {
            Logxx.e("Incompatibility found: basicIntegrity=%s, ctsProfileMatch=%s.", response.isBasicIntegrity(), response.isCtsProfileMatch());
            result.setVerdict(Verdict.UNSAFE, reasons);
            result.extra = reasons;
            return false;
        }

        // Check against the nonce that this was sent with.
        // This is to prevent replay attacks.
        String nonceExpected = Base64.encodeToString(nonce, Base64.DEFAULT).trim();
        // Base64.DEFAULT wraps lines at 76 characters and adds a trailing newline, which trim
        // drops. A 56-byte nonce (24 random bytes, 19 prefix characters, 13 timestamp digits)
        // encodes to exactly 76 characters, so it stays on one line.
        if (!nonceExpected.equals(response.getNonce())) {
            Logxx.i("invalid nonce, expected = \"" + nonceExpected + "\"");
            Logxx.i("invalid nonce, response = \"" + response.getNonce() + "\"");
            result.setVerdict(Verdict.UNSAFE, "SafetyNet Request tampering detected");
            return false;
        }

        // check package name
        String localPackageName = context.getPackageName();
        // Package names are compared case-insensitively.
        if (!localPackageName.equalsIgnoreCase(response.getPackageName())) {
            Logxx.i("invalid mPackageName, expected = \"" + localPackageName + "\"");
            Logxx.i("invalid mPackageName, response = \"" + response.getPackageName() + "\"");
            result.setVerdict(Verdict.UNSAFE, "Application tampering detected");
            return false;
        }

        // check timestamp
        long deltaTimeMs = response.getTimestampMs() -  requestTimeMillis;
        // Only a timestamp more than 120000 ms after requestTimeMillis fails; a timestamp before
        // it passes.
        if (deltaTimeMs > 2 * 60 * 1000) {
            Logxx.i("Duration calculated from the timestamp of response \"" + deltaTimeMs + " \" exceeds permitted duration of \"" + 2 * 60 * 1000 + "\"");
            result.setVerdict(Verdict.UNSAFE, "Device time tampering detected");
            return false;
        }

        // check certificate
        List<String> certDigests = ApkDigest.getCertificateDigests(context, localPackageName);
        // Both lists must hold the same digests in the same order.
        if (!Arrays.equals(certDigests.toArray(), response.getCertificateDigests())) {
            Logxx.i("invalid apkCertificateDigest, local/expected = " + Arrays.asList(certDigests));
            Logxx.i("invalid apkCertificateDigest, response = " + Arrays.asList(response.getCertificateDigests()));
            result.setVerdict(Verdict.UNSAFE, "Application certificate tampering detected");
            return false;
        }

        // check digest
        String localApkDigest = ApkDigest.getApkDigest(context);
        if (!localApkDigest.equals(response.getApkDigest())) {
            Logxx.i("invalid ApkDigest, local/expected = \"" + localApkDigest + "\"");
            Logxx.i("invalid ApkDigest, response = \"" + response.getApkDigest() + "\"");
            result.setVerdict(Verdict.UNSAFE, "Application tampering detected");
            return false;
        }

        return true;
    }

    /**
     * Parse SafetyNetResponse from received token, it will be used to verify response.
     * @param token JWS message, or null if an error has occurred.
     * @return SafetyNet response object decoded from JWT body.
     */
    private SafetyNetResponse parseResponse(String token) {
        if (token == null) {
            // An error occurred while communicating with the service.
            return null;
        }

        // Unpack JWS and parse result from payload JSON
        String[] jwtParts = token.split("\\.");
        // Only the payload, the middle of the three dot-separated parts, is decoded. The signature
        // is checked later by verifySignature.
        if (jwtParts.length == 3) {
            String jwtPayloadJsonStr = new String(Base64.decode(jwtParts[1], 0));
            return SafetyNetResponse.parse(jwtPayloadJsonStr);
        }
        return null;
    }

    /**
     * Create nonce from 24 random bytes followed by the bytes of the given data.
     * @return nonce or null if failed to create nonce.
     */
    private byte[] createNonce(String data) {
        // For a 13-digit timestamp the data is 32 characters, giving a 56-byte nonce. The write
        // calls declare IOException, which is the only way this returns null.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] randomBytes = new byte[24];
        random.nextBytes(randomBytes);
        try {
            bytes.write(randomBytes);
            bytes.write(data.getBytes());
        }
        catch (IOException e) {
            Logxx.e("Error creating request nonce from random.");
            return null;
        }
        return bytes.toByteArray();
    }

    /**
     * Verify the signed attestation with SafetyNet server side API:
     * 1. Create a SSL socket factory with the trust managers used for the request
     * 2. Prepare the payload which contains the signed attestation
     * 3. Send an HTTPS POST request to the server
     *
     * @param apiKey application API key
     * @param signJwt signed attestation
     * @return true if signature is valid
     */
    private boolean verifySignature(String apiKey, String signJwt) throws Exception {
        // Returns false when the response has no isValidSignature field. HTTP and JSON errors are
        // thrown to the caller.
        boolean isValidSignature = false;
        String urlString = "https://www.googleapis.com/androidcheck/v1/attestations/verify?key=";

        Logxx.i("Verifying in %s", urlString);
        // The key is appended to the query as is, without URL encoding.
        URL url = new URL(urlString + apiKey);
        SSLContext sslcontext = SSLContext.getInstance("TLS");
        sslcontext.init(null, createTrustManagers(), null);

        HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
        conn.setSSLSocketFactory(sslcontext.getSocketFactory());
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "application/json");

        String json = "{ \"signedAttestation\": \"" + signJwt + "\"}";
        byte[] postData = json.getBytes("UTF-8");
        OutputStream out = conn.getOutputStream();
        out.write(postData);
        out.close();

        conn.connect();
        InputStream in = conn.getInputStream();
        StringBuilder sb = new StringBuilder();
        BufferedReader br = new BufferedReader(new InputStreamReader(in));
        String read;
        String JSONResp;
        try {
            while ((read = br.readLine()) != null) {
                sb.append(read);
            }
            JSONResp = sb.toString();
        } finally {
            br.close();
        }

        JSONObject responseJSONObj = new JSONObject(JSONResp);
        if (responseJSONObj.has("isValidSignature")) {
            isValidSignature = responseJSONObj.getBoolean("isValidSignature");
        }

        return isValidSignature;
    }

    private TrustManager[] createTrustManagers() throws KeyStoreException, NoSuchAlgorithmException {
        // Setup the standard X509 trust manager.
        TrustManagerFactory tmfactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmfactory.init((KeyStore) null);
        TrustManager[] trustManagers = tmfactory.getTrustManagers();
        // The array is grown by one so AttestationTrustManager can sit after the platform default
        // trust managers.
        trustManagers = Arrays.copyOf(trustManagers, trustManagers.length + 1);

        // Our extra "custom" trust manager
        trustManagers[trustManagers.length - 1] = new AttestationTrustManager();
        return trustManagers;
    }
}
