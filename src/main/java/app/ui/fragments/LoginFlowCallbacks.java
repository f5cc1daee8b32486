/*
 * Reacts to the outcome of the welcome screen's authentication flow by driving the
 * WelcomeFragment. If the flow finishes with stored credentials, it starts a verification request;
 * otherwise it shows the login controls. On an error, or when credentials arrive, it notifies the
 * Intune returning package if one is recorded, then sets the LoginActivity result and finishes the
 * activity.
 */
package app.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.galrovio.galrovio.activities.LoginActivity;

import app.device.IntuneActivationInfo;
import app.detection.auth.AuthFlow;

/**
 * Callbacks for the login flow of the welcome screen.
 */
public class LoginFlowCallbacks implements AuthFlow.Callback {

    public final WelcomeFragment loginFragment;

    public LoginFlowCallbacks(WelcomeFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void onFinished() {
        if (WelcomeFragment.hasStoredCredentialsFor(loginFragment)) {
            loginFragment.loginHelper.createRequest(loginFragment.loginListener).sendVerificationRequest(false);
        } else {
            loginFragment.autoLoginDisabled = true;
            // Posted to the main looper so the controls are shown on the UI thread, whichever
            // thread calls onFinished.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    WelcomeFragment.showLoginControls(loginFragment);
                }
            });

        }
    }


    @Override
    public void onError(CharSequence errorMessage) {
        IntuneActivationInfo activationInfo = loginFragment.settings.getMamData();
        LoginActivity activity = (LoginActivity) loginFragment.getActivity();
        // Once the fragment is detached from its activity, nothing is broadcast or finished.
        if (activity == null)
            return;
        // The returning package name is used as the broadcast's action.
        if (activationInfo.intuneReturningPackage != null)
            activity.sendBroadcast(new Intent(activationInfo.intuneReturningPackage));
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
        loginFragment.onAutoLoginFailed(errorMessage, true);
    }

    @Override
    public void onCredentials(String username, String password) {
        // The username is stored as the email address and the password as the device token before
        // the activity finishes.
        loginFragment.deviceState.setEmailAddress(username);
        loginFragment.deviceState.setDeviceToken(password);
        IntuneActivationInfo activationInfo = loginFragment.settings.getMamData();
        LoginActivity activity = (LoginActivity) loginFragment.getActivity();
        if (activity == null)
            return;
        if (activationInfo.intuneReturningPackage != null)
            activity.sendBroadcast(new Intent(activationInfo.intuneReturningPackage));
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
        loginFragment.loginHelper.createRequest(loginFragment.loginListener)
                .sendVerificationRequest(false);
        loginFragment.autoLoginDisabled = true;

    }
}
