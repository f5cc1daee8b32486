// Stand-in for Google Play services SafetyNet (com.google.android.gms:play-services-safetynet), which no registry serves.
// Only the members the app calls. Nothing is sent to Google: attestation always fails with an
// ApiException, the Verify Apps state is read from the device setting, and no harmful apps are listed.
package com.google.android.gms.safetynet;

import android.content.Context;
import android.provider.Settings;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Collections;

public class SafetyNetClient {
    /** Settings.Global key of the "Verify apps" (Play Protect) switch. */
    static final String PACKAGE_VERIFIER_ENABLE = "package_verifier_enable";

    private final Context context;

    SafetyNetClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The stand-in cannot obtain an attestation from Google: the task fails with an
     * ApiException (API_NOT_CONNECTED).
     */
    public Task<SafetyNetApi.AttestationResponse> attest(byte[] nonce, String apiKey) {
        TaskCompletionSource<SafetyNetApi.AttestationResponse> source = new TaskCompletionSource<>();
        source.setException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED,
                "SafetyNet attestation is not available")));
        return source.getTask();
    }

    /**
     * Answers from the device setting "package_verifier_enable" (enabled unless it is 0).
     */
    public Task<SafetyNetApi.VerifyAppsUserResponse> isVerifyAppsEnabled() {
        TaskCompletionSource<SafetyNetApi.VerifyAppsUserResponse> source = new TaskCompletionSource<>();
        source.setResult(new SafetyNetApi.VerifyAppsUserResponse(readVerifyAppsSetting()));
        return source.getTask();
    }

    /**
     * Without Google Play services the setting cannot be changed; the task reports the current
     * state of the setting.
     */
    public Task<SafetyNetApi.VerifyAppsUserResponse> enableVerifyApps() {
        return isVerifyAppsEnabled();
    }

    /**
     * Without Google Play Protect there is no harmful app list: the task answers an empty list.
     */
    public Task<SafetyNetApi.HarmfulAppsResponse> listHarmfulApps() {
        TaskCompletionSource<SafetyNetApi.HarmfulAppsResponse> source = new TaskCompletionSource<>();
        source.setResult(new SafetyNetApi.HarmfulAppsResponse(Collections.<HarmfulAppsData>emptyList(), 0L, -1));
        return source.getTask();
    }

    private boolean readVerifyAppsSetting() {
        try {
            return Settings.Global.getInt(context.getContentResolver(), PACKAGE_VERIFIER_ENABLE, 1) != 0;
        } catch (RuntimeException e) {
            return true;
        }
    }
}
