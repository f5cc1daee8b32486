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

    @Override
    public void onAuthResult(AuthCheck.AuthResult authResult) {
        if (authResult.success) {
            //everything's in place - let's go, we're all set
            SplashActivity.proceedToNext(activity);
        } else {
            // The login screen is shown only when login is required and the package is valid.
            // Every other failure goes to the error screen with the auth message and the
            // showButton flag.
            if (authResult.loginRequired && activity.packageChecker.isPackageValid()) {
                activity.gotoActivity(new Intent(activity, LoginActivity.class));
            } else {
                SplashActivity.startWithIntent(activity, ErrorActivity.createIntent(activity, authResult.getMessage(), authResult.showButton));
            }
        }
    }

    @Override
    public void onAuthComplete(JSONObject remoteConfig, boolean success) {
        // The flow proceeds whatever success is, and remoteConfig is ignored.
        SplashActivity.proceedToNext(activity);
    }
}
