/*
 * Turns the MSAL interactive result into MsalTokenHelper.Listener calls, then clears the shared
 * inProgress flag so another flow can start. The flag is cleared only after the listener returns,
 * so a start made inside the listener still sees it set and does nothing.
 */
package app.detection.auth;

import com.microsoft.identity.client.AuthenticationCallback;
import com.microsoft.identity.client.IAuthenticationResult;
import com.microsoft.identity.client.exception.MsalClientException;
import com.microsoft.identity.client.exception.MsalException;
import com.microsoft.identity.client.exception.MsalServiceException;

public class MsalAuthCallback implements AuthenticationCallback {
    public final MsalTokenHelper helper;

    public MsalAuthCallback(MsalTokenHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onSuccess(IAuthenticationResult authenticationResult) {
        String jwt = authenticationResult.getAccessToken();
        MsalTokenHelper.logger.info("JWT received successfully");
        helper.listener.onTokenAcquired(jwt);
        MsalTokenHelper.inProgress = false;
    }

    @Override
    public void onError(MsalException exception) {
        if (exception instanceof MsalClientException) {
            MsalTokenHelper.logger.error("Client exception requesting an access token", exception);
        } else if (exception instanceof MsalServiceException) {
            MsalTokenHelper.logger.error("Server exception requesting an access token", exception);
        } else {
            MsalTokenHelper.logger.error("Failed acquiring an access token", exception);
        }

        helper.listener.onFailed();
        MsalTokenHelper.inProgress = false;
    }

    @Override
    public void onCancel() {
        MsalTokenHelper.logger.error("User canceled MSAL auth");
        // Cancellation goes through onTokenAcquired rather than onFailed, so AuthFlow still
        // continues to the AD login.
        helper.listener.onTokenAcquired("");
        MsalTokenHelper.inProgress = false;
    }
}
