/*
 * Handles the result of a contact-support request on a ContactSupportFragment screen: success logs
 * and closes the screen, and failure shows an error text on it. view is cast to
 * ContactSupportFragment in both callbacks and is not set by the constructor, so it must be
 * assigned before either runs.
 */
package app.detection;

import com.android.volley.VolleyError;
import com.galrovio.galrovio.R;
import com.galrovio.galrovio.fragments.ContactSupportFragment;

import app.common.AppContext;
import app.core.DeviceDiagnostics;
import app.core.HttpClientFactory;
import app.config.RemoteConfig;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SupportContactSender {
    public static final Logger LOG = LoggerFactory.getLogger(SupportContactSender.class);
    public RemoteConfig eventState;
    public DeviceDiagnostics appService;
    public HttpClientFactory sessionState;
    public SessionStore sessionStore;
    public SupportView view;

    public interface SupportView {
    }

    public SupportContactSender(HttpClientFactory newSessionState, RemoteConfig newEventState, SessionStore newPrefs, DeviceDiagnostics newAppService) {
        this.sessionState = newSessionState;
        this.eventState = newEventState;
        this.sessionStore = newPrefs;
        this.appService = newAppService;
    }

    public void onQuestionSent(JSONObject response) {
        ContactSupportFragment typedView = (ContactSupportFragment) this.view;
        ContactSupportFragment.LOG.info("Question sent successfully");
        // Goes through the activity's back handling, so the screen closes as if the user had
        // pressed back.
        typedView.getActivity().onBackPressed();
    }

    public void onQuestionError(VolleyError error) {
        CharSequence errorMessage;
        // A null error.networkResponse is shown as a connection problem. Any status, including 401, gets the
        // generic message, and the body is never read.
        if (error.networkResponse == null) {
            LOG.error("Failed to contact support with some network error", error);
            // getText returns the resource as a CharSequence with any styling kept; the else
            // branch uses the plain string from getString.
            errorMessage = AppContext.getContext().getText(R.string.error_check_connection);
        } else {
            LOG.error("Failed to contact support with status code " + error.networkResponse.statusCode, error);
            errorMessage = AppContext.getContext().getString(R.string.generic_connection_error);
        }

        ((ContactSupportFragment) view).showError(errorMessage);
    }
}
