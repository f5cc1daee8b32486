/*
 * Wraps MSAL for one interactive access-token request. createApplication builds the
 * multiple-account client application from the bundled configuration on first use and caches it in
 * a static field. It turns the asynchronous creation into a Single that always succeeds with TRUE
 * or FALSE. acquireToken takes that result and starts the request from the fragment's activity,
 * and MsalAuthCallback delivers the outcome to listener.
 */
package app.detection.auth;

import androidx.fragment.app.Fragment;

import com.microsoft.identity.client.AcquireTokenParameters;
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication;
import com.microsoft.identity.client.IPublicClientApplication;
import com.microsoft.identity.client.PublicClientApplication;
import com.microsoft.identity.client.claims.ClaimsRequest;
import com.microsoft.identity.client.claims.RequestedClaimAdditionalInformation;
import com.microsoft.identity.client.exception.MsalException;
import com.galrovio.galrovio.R;

import app.common.AppContext;

import java.util.Arrays;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MsalTokenHelper {
    public static final Logger logger = LoggerFactory.getLogger(MsalTokenHelper.class);

    /**
     * Set by AuthFlow.start. It is cleared on every terminal path: the MSAL callbacks, a failed
     * setup in acquireToken, or an error in the Rx chain.
     */
    public static boolean inProgress = false;

    public static IMultipleAccountPublicClientApplication msalApplication;

    public Fragment fragment;
    public Listener listener;

    public interface Listener {
        void onTokenAcquired(String token);
        void onError(CharSequence errorMessage);
        void onFailed();
    }

    public MsalTokenHelper(Fragment fragment, Listener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    public static Single<Boolean> createApplication() {
        // A created application is reused. A failed creation leaves the field null, so the next
        // call tries again.
        if (msalApplication != null) {
            Boolean result = Boolean.TRUE;
            return Single.just(result);
        }

        SingleOnSubscribe<Boolean> source = emitter -> PublicClientApplication.createMultipleAccountPublicClientApplication(AppContext.getContext(), R.raw.msal,
                new IPublicClientApplication.IMultipleAccountApplicationCreatedListener() {
                    @Override
                    public void onCreated(IMultipleAccountPublicClientApplication application) {
                        msalApplication = application;
                        emitter.onSuccess(Boolean.TRUE);
                    }

                    @Override
                    public void onError(MsalException exception) {
                        logger.error("Unable to query MSAL", exception);
                        // Failure is emitted as FALSE, not as an error, so it reaches
                        // acquireToken, which reports it.
                        emitter.onSuccess(Boolean.FALSE);
                    }
                });
        return Single.create(source);
    }

    public final void acquireToken(Boolean success) {
        // Needs both a cached application and a successful creation result. Otherwise the user
        // gets the misconfiguration message and the flag is released.
        if (msalApplication != null && success) {
            final String[] scopes = {"00000000-0000-0000-0000-000000000000/.default"};
            AcquireTokenParameters.Builder builder = new AcquireTokenParameters
                    .Builder()
                    .startAuthorizationFromActivity(fragment.getActivity())
                    .withScopes(Arrays.asList(scopes))
                    .withCallback(new MsalAuthCallback(this));

            ClaimsRequest claimsRequest = new ClaimsRequest();
            RequestedClaimAdditionalInformation deviceId = new RequestedClaimAdditionalInformation();
            deviceId.setEssential(true);
            // Marking the claim essential asks the token service to put a deviceid claim into the
            // access token.
            claimsRequest.requestClaimInAccessToken("deviceid", deviceId);
            builder.withClaims(claimsRequest);

            AcquireTokenParameters parameters = builder.build();
            msalApplication.acquireToken(parameters);
        } else {
            logger.error("Could not set up MSAL");
            inProgress = false;
            listener.onError(AppContext.getContext().getString(R.string.app_misconfigured));
        }
    }
}
