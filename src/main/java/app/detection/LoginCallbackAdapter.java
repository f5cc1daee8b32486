/*
 * Adapts ManagedConfigLogin's login listener onto an MdmAutoLogin's callbacks: loading maps to
 * onSkip, errors to onMessage, and success to onCredentials with the stored username.
 */
package app.detection;

public class LoginCallbackAdapter implements ManagedConfigLogin.LoginListener {
    public final MdmAutoLogin owner;
    public final String username;

    public LoginCallbackAdapter(MdmAutoLogin owner, String username) {
        this.owner = owner;
        this.username = username;
    }

    @Override
    public void showLoading() {
        owner.callbacks.onSkip();
    }

    @Override
    public void showError(CharSequence text) {
        owner.callbacks.onMessage(text);
    }

    @Override
    public void onSuccess() {
        // The device token passed here is an empty string, not null.
        owner.callbacks.onCredentials(username, "");
    }

    @Override
    public void onDismiss() {

    }
}
