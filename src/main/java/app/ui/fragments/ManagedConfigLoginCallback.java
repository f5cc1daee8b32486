package app.ui.fragments;

import app.detection.ManagedConfigLogin;

/**
 * Receives the outcome of a login from managed configuration (app restrictions, also the WSS
 * customer lookup) for the welcome screen.
 */
public class ManagedConfigLoginCallback implements ManagedConfigLogin.LoginListener {
    public final WelcomeFragment fragment;

    public ManagedConfigLoginCallback(WelcomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void showLoading() {
        fragment.showAutoLoginUi();
    }

    @Override
    public void showError(CharSequence errorMessage) {
        fragment.onAutoLoginFailed(errorMessage, true);
    }

    @Override
    public void onSuccess() {
        WelcomeFragment.onAutoLoginCompleted(fragment);
    }

    /**
     * No managed configuration to log in with: the manual login is offered.
     */
    @Override
    public void onDismiss() {
        fragment.setLoginControlsVisible(true);
    }
}
