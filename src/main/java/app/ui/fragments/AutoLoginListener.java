package app.ui.fragments;

import app.detection.MdmUdidLogin;

import java.util.List;

/**
 * Receives the outcome of the UDID login (MdmUdidLogin) for the welcome screen. The installed MDM
 * apps the login was tried with are kept for a retry.
 */
public class AutoLoginListener implements MdmUdidLogin.LoginListener {
    public final WelcomeFragment fragment;
    public final List<String> installedManagedApps;

    public AutoLoginListener(WelcomeFragment fragment, List<String> installedManagedApps) {
        this.fragment = fragment;
        this.installedManagedApps = installedManagedApps;
    }

    /**
     * The server knows the device: its email and device token are stored and the login
     * completes.
     */
    public void onCredentialsEntered(String email, String deviceToken) {
        fragment.deviceState.setEmailAddress(email);
        fragment.deviceState.setDeviceToken(deviceToken);
        WelcomeFragment.onAutoLoginCompleted(fragment);
    }

    public void onLoginSkipped() {
        fragment.setLoginControlsVisible(true);
    }

    public void onCancel() {
        fragment.setLoginControlsVisible(true);
    }

    public void onError(CharSequence errorMessage) {
        fragment.onAutoLoginFailed(errorMessage, true);
    }
}
