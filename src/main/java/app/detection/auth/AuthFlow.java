package app.detection.auth;

import androidx.fragment.app.Fragment;

import app.detection.SharedVarsCache;

import k.a.p.e_2;

import l.a.a;

import org.slf4j.LoggerFactory;

public class AuthFlow {
    static {
        LoggerFactory.getLogger(AuthFlow.class);
    }

    public MsalTokenHelper msalHelper;
    public ActiveDirectoryLogin adLogin;
    public a<ActiveDirectoryLogin> loginProvider;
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

    public AuthFlow(Fragment fragment, a<ActiveDirectoryLogin> loginProvider, SharedVarsCache prefs) {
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
        if (!MsalTokenHelper.inProgress) {
            if (helper.listener == null) {
                throw new IllegalArgumentException("Listener argument is required");
            }
            MsalTokenHelper.inProgress = true;
            // create the MSAL application, then acquire the token on the main thread
            k.a.j_2<Boolean> application = MsalTokenHelper.createApplication();
            k.a.i_2 scheduler = k.a.n.a.a.a();
            k.a.q.b.b.a(scheduler, "scheduler is null");
            k.a.j_2 observed = new k.a.q.e.d.f_2<>(application, scheduler).c(helper::acquireToken);
            ResetLoginFlagOnError onError = ResetLoginFlagOnError.instance;
            k.a.q.b.b.a(onError, "onError is null");
            k.a.j_2 withErrorHandler = new k.a.q.e.d.b<>(observed, onError);
            e_2 successConsumer = k.a.q.b.a.d;
            e_2 errorConsumer = k.a.q.b.a.e;
            k.a.q.b.b.a(successConsumer, "onSuccess is null");
            k.a.q.b.b.a(errorConsumer, "onError is null");
            withErrorHandler.d(new k.a.q.d.e_2<>(successConsumer, errorConsumer));
        }
        return this;
    }
}
