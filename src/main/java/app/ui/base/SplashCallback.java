package app.ui.base;

import android.content.Intent;

import com.galrovio.galrovio.activities.ErrorActivity;
import com.galrovio.galrovio.activities.LoginActivity;
import com.galrovio.galrovio.activities.SplashActivity;

import app.detection.AuthCheck;

import org.json.JSONObject;

public class SplashCallback implements AuthCheck.AuthListener {
    public final SplashActivity activity;

    public SplashCallback(SplashActivity activity) {
        this.activity = activity;
    }

    /**
     * Reports a failed verification; a successful one arrives in onResponse.
     */
    @Override
    public void onResult(AuthCheck.AuthResult authResult) {
        // The login screen is shown only when login is required on a managed device.
        // Every other failure goes to the error screen with the auth message and the
        // showButton flag.
        if (authResult.reloginRequired && activity.packageChecker.isManagedDevice()) {
            activity.gotoActivity(new Intent(activity, LoginActivity.class));
        } else {
            SplashActivity.startWithIntent(activity, ErrorActivity.createIntent(activity, authResult.getMessage(), authResult.showErrorButton));
        }
    }

    @Override
    public void onResponse(JSONObject remoteConfig, boolean shouldUpdate) {
        //everything's in place - let's go, we're all set. remoteConfig is ignored.
        SplashActivity.proceedToNext(activity);
    }
}
