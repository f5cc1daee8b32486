/*
 * Signs in in two stages. MsalTokenHelper gets an access token interactively, then a new
 * ActiveDirectoryLogin from the provider trades it for credentials, and every outcome ends at
 * callback. The caller must set callback before start, since any stage may invoke it. The static
 * MsalTokenHelper.inProgress flag allows one token request at a time across all flows.
 */
package app.detection.auth;

import androidx.fragment.app.Fragment;

import app.detection.SharedVarsCache;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Provider;

import org.slf4j.LoggerFactory;

public class AuthFlow {
    static {
        LoggerFactory.getLogger(AuthFlow.class);
    }

    public MsalTokenHelper msalHelper;
    public ActiveDirectoryLogin adLogin;
    public Provider<ActiveDirectoryLogin> loginProvider;
    public Fragment fragment;

    public Callback callback;

    public interface Callback {
        /**
         * Calls the callback with credentials from Active Directory.
         */
        void onCredentials(String email, String deviceToken);

        /**
         * Shows an error to the user
         * @param errorText error description
         */
        void onError(CharSequence errorText);

        /**
         * The flow finished without credentials
         */
        void onFinished();
    }

    public AuthFlow(Fragment fragment, Provider<ActiveDirectoryLogin> loginProvider, SharedVarsCache prefs) {
        this.fragment = fragment;
        this.loginProvider = loginProvider;
    }

    /**
     * Start the flow from the beginning
     * @return itself
     */
    public AuthFlow start() {
        MsalTokenHelper helper = new MsalTokenHelper(fragment, new MsalTokenHelper.Listener() {
            @Override
            public void onTokenAcquired(String token) {
                // Kept in adLogin so AdLoginListener can restart the same object on redirect.
                adLogin = loginProvider.get();
                adLogin.listener = new AdLoginListener(AuthFlow.this);
                adLogin.token = token;
                adLogin.startLogin(4);
            }

            @Override
            public void onError(CharSequence errorMessage) {
                callback.onError(errorMessage);
            }

            @Override
            public void onFailed() {
                callback.onFinished();
            }
        });

        msalHelper = helper;
        MsalTokenHelper.logger.info("Start acquiring access token");
        // If another request is running, nothing starts and this flow gets no result, though
        // msalHelper is still replaced.
        if (!MsalTokenHelper.inProgress) {
            if (helper.listener == null) {
                throw new IllegalArgumentException("Listener argument is required");
            }
            MsalTokenHelper.inProgress = true;
            // create the MSAL application, then acquire the token on the main thread
            Single<Boolean> application = MsalTokenHelper.createApplication();
            // Creation errors become FALSE, so acquireToken always runs on the main thread and
            // reports misconfiguration itself. doOnError then only sees exceptions thrown by
            // acquireToken, and clears the flag.
            Single<Boolean> observed = application.observeOn(AndroidSchedulers.mainThread()).onErrorReturnItem(Boolean.FALSE).doOnSuccess(helper::acquireToken);
            ResetLoginFlagOnError onError = ResetLoginFlagOnError.instance;
            Single<Boolean> withErrorHandler = observed.doOnError(onError);
            withErrorHandler.subscribe();
        }
        return this;
    }
}
