package app.ui.fragments;

import app.receiver.MdmConfigReceiver;

/**
 * Receives the outcome of the AirWatch managed configuration (MdmConfigReceiver) for the welcome
 * screen: an error ends the automatic login with the message, an expired session falls back to
 * the manual login.
 */
public class SessionListener implements MdmConfigReceiver.ConfigCallback {
    public final WelcomeFragment fragment;

    public SessionListener(WelcomeFragment fragment) {
        this.fragment = fragment;
    }

    public void onSessionError(CharSequence message) {
        fragment.unregisterConfigReceiver();
        fragment.onAutoLoginFailed(message, true);
    }

    public void onSessionExpired() {
        fragment.unregisterConfigReceiver();
        fragment.setLoginControlsVisible(true);
    }
}
