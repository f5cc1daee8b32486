/*
 * Handles the outcome of an MDM auto-login for a WelcomeFragment. It keeps the network details of
 * the attempt so that a retry calls the login again with the same values. Received credentials are
 * stored in the fragment's device state and then verified, while a skip or a message hands control
 * back to the fragment's manual login flow.
 */
package app.ui.fragments;

import app.detection.MdmAutoLogin;

public class DashboardCallback implements MdmAutoLogin.MdmLoginCallbacks {

    public final WelcomeFragment screen;

    public final String ssid;

    public final String bssid;

    public final String securityType;

    public final String countryCode;

    public final String extra;

    public DashboardCallback(WelcomeFragment screen, String ssid, String bssid, String securityType, String countryCode, String extra) {
        this.screen = screen;
        this.ssid = ssid;
        this.bssid = bssid;
        this.securityType = securityType;
        this.countryCode = countryCode;
        this.extra = extra;
    }

    @Override
    public void onRetry() {
        // Repeats the XenMobile login with the exact network values given to the constructor.
        screen.xenmobileLogin.login(ssid, bssid, securityType, countryCode, extra);
    }

    @Override
    public void onCredentials(String username, String password) {
        // The username is stored as the email address and the password as the device token, before
        // the verification request reads them.
        this.screen.deviceState.setEmailAddress(username);
        this.screen.deviceState.setDeviceToken(password);

        final WelcomeFragment fragment = this.screen;
        fragment.loginHelper
                .createRequest(fragment.loginListener)
                .sendVerificationRequest(false);
    }

    @Override
    public void onSkip() {
        // A skip only makes the manual login controls visible again.
        screen.setLoginControlsVisible(true);
    }

    @Override
    public void onMessage(CharSequence message) {
        // The message is passed on as an auto-login failure, with the flag set to true.
        screen.onAutoLoginFailed(message, true);
    }
}
