package app.ui.fragments;

import app.detection.MdmAutoLogin;

/**
 * Receives the outcome of the CDM enrollment started from install referrer data (SES product)
 * for the welcome screen.
 */
public class SettingsCallbacks implements MdmAutoLogin.MdmLoginCallbacks {
    public final WelcomeFragment fragment;

    public SettingsCallbacks(WelcomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCredentials(String username, String deviceToken) {
        fragment.deviceState.setEmailAddress(username);
        WelcomeFragment.onAutoLoginCompleted(fragment);
    }

    @Override
    public void onSkip() {
        fragment.setLoginControlsVisible(true);
    }

    @Override
    public void onMessage(CharSequence message) {
        fragment.onAutoLoginFailed(message, true);
    }

    @Override
    public void onRetry() {
        fragment.attemptLogin(fragment.loginType);
    }
}
