package com.lanretro.starmobile.dendrite.checks.integrity;

import com.lanretro.starmobile.common.Logxx;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Payload of a SafetyNet attestation JWS: the request nonce, the time of the attestation, the
 * attested app (package name, certificate and APK digests) and the device integrity verdict.
 */
public class SafetyNetResponse {
    public String nonce;
    public long timestampMs;
    public String packageName;
    public String[] certificateDigests = new String[0];
    public String apkDigest;
    public boolean ctsProfileMatch;
    public boolean basicIntegrity;
    public String advice;
    public String errorMessage;

    /**
     * @param json the decoded JWS payload
     * @return the response, or null if the payload is not valid JSON
     */
    public static SafetyNetResponse parse(String json) {
        try {
            JSONObject root = new JSONObject(json);
            SafetyNetResponse response = new SafetyNetResponse();
            response.nonce = root.optString("nonce", null);
            response.timestampMs = root.optLong("timestampMs", 0L);
            response.packageName = root.optString("apkPackageName", null);
            JSONArray digests = root.optJSONArray("apkCertificateDigestSha256");
            if (digests != null) {
                response.certificateDigests = new String[digests.length()];
                for (int i = 0; i < digests.length(); i++) {
                    response.certificateDigests[i] = digests.getString(i);
                }
            }
            response.apkDigest = root.optString("apkDigestSha256", null);
            response.ctsProfileMatch = root.optBoolean("ctsProfileMatch", false);
            response.basicIntegrity = root.optBoolean("basicIntegrity", false);
            response.advice = root.optString("advice", null);
            response.errorMessage = root.optString("error", null);
            return response;
        } catch (JSONException e) {
            Logxx.e("Failed to parse the SafetyNet response.", e);
            return null;
        }
    }

    public String getNonce() {
        return nonce;
    }

    public long getTimestampMs() {
        return timestampMs;
    }

    public String getPackageName() {
        return packageName;
    }

    public String[] getCertificateDigests() {
        return certificateDigests;
    }

    public String getApkDigest() {
        return apkDigest;
    }

    public boolean isCtsProfileMatch() {
        return ctsProfileMatch;
    }

    public boolean isBasicIntegrity() {
        return basicIntegrity;
    }

    /**
     * @return the advice of the attestation (why the device failed), or null
     */
    public String getReason() {
        return advice;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "SafetyNetResponse{nonce=" + nonce + ", timestampMs=" + timestampMs + ", packageName=" + packageName
                + ", ctsProfileMatch=" + ctsProfileMatch + ", basicIntegrity=" + basicIntegrity
                + ", advice=" + advice + ", error=" + errorMessage + "}";
    }
}
