/*
 * Forwards AD login results to the owning AuthFlow's callback. A redirect restarts the same login
 * object, which keeps its token and listener, with a fresh budget of four retries.
 */
package app.detection.auth;

public class AdLoginListener implements ActiveDirectoryLogin.Listener {
    public final AuthFlow flow;

    public AdLoginListener(AuthFlow flow) {
        this.flow = flow;
    }

    @Override
    public void showError(CharSequence errorText) {
        flow.callback.onError(errorText);
    }

    @Override
    public void onSkip() {
        flow.callback.onFinished();
    }

    @Override
    public void onCredentials(String email, String deviceToken) {
        flow.callback.onCredentials(email, deviceToken);
    }

    @Override
    public void onRedirect() {
        flow.adLogin.startLogin(4);
    }
}
