/*
 * Routes MdmAutoLogin callbacks to a ManagedConfigLogin and keeps the name and email so a retry
 * replays the same login through the owner's login handler; skip and message events go straight to
 * the owner's listener.
 */
package app.detection;

public class LoginCallback implements MdmAutoLogin.MdmLoginCallbacks {

    public final ManagedConfigLogin owner;
    public final String firstName;
    public final String lastName;
    public final String email;

    public LoginCallback(ManagedConfigLogin owner, String firstName, String lastName, String email) {
        this.owner = owner;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
    }

    @Override
    public void onRetry() {
        owner.loginHandler.login(firstName, lastName, email);
    }

    @Override
    public void onCredentials(String emailAddress, String deviceToken) {
        // Both values are written before onSuccess, so the listener sees them already stored.
        owner.userSettings.setEmailAddress(emailAddress);
        owner.userSettings.setDeviceToken(deviceToken);
        owner.listener.onSuccess();
    }

    @Override
    public void onSkip() {
        owner.listener.showLoading();
    }

    @Override
    public void onMessage(CharSequence errorMessage) {
        owner.listener.showError(errorMessage);
    }
}
