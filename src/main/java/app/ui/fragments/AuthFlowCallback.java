package app.ui.fragments;

import app.detection.auth.AuthFlow;

/**
 * Receives the outcome of the Intune (Active Directory) automatic login for the welcome screen.
 */
public class AuthFlowCallback implements AuthFlow.Callback {
    public final WelcomeFragment fragment;

    public AuthFlowCallback(WelcomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCredentials(String email, String deviceToken) {
        fragment.deviceState.setEmailAddress(email);
        fragment.deviceState.setDeviceToken(deviceToken);
        WelcomeFragment.onAutoLoginCompleted(fragment);
    }

    @Override
    public void onError(CharSequence errorText) {
        fragment.onAutoLoginFailed(errorText, true);
    }

    /**
     * The flow ended without credentials: the manual login is offered.
     */
    @Override
    public void onFinished() {
        fragment.autoLoginDisabled = true;
        fragment.handler.post(() -> fragment.setLoginControlsVisible(true));
    }
}
