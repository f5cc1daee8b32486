/*
 * Form for sending a question to support. The send action checks the text, marks a request as in
 * flight, builds a POST with a JSON body to the configured or default support path carrying the
 * device token, and queues it on the pinned client. The response and error callbacks go to the
 * SupportContactSender, which reaches back through its view field. showError clears the in-flight
 * state and opens ErrorActivity.
 */
package com.galrovio.galrovio.fragments;

import app.common.AppContext;

import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.galrovio.galrovio.R;
import com.galrovio.galrovio.activities.ErrorActivity;

import app.core.DeviceDiagnostics;
import app.detection.SupportContactSender;
import app.ui.fragments.TrackedFragment;
import com.android.volley.toolbox.JsonObjectRequest;

import javax.inject.Provider;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ContactSupportFragment extends TrackedFragment implements SupportContactSender.SupportView {

    public static final Logger LOG = LoggerFactory.getLogger(ContactSupportFragment.class);

    public Provider<SupportContactSender> supportRequestProvider;

    /**
     * Read when the menu is rebuilt to disable the send item; invalidateOptionsMenu triggers that
     * rebuild.
     */
    public boolean sending = false;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.actionbar_send, menu);
        MenuItem item = menu.findItem(R.id.action_send);
        item.setEnabled(!sending);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        View contentView = inflater.inflate(R.layout.fragment_contact_support, container, false);

        return contentView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.action_send:
                // An empty field only shows a toast and sends nothing.
                if (((EditText) getView().findViewById(R.id.reason_edit_text)).length() > 0) {

                    final String question = ((EditText) getView().findViewById(R.id.reason_edit_text)).getText().toString();
                    LOG.info("Sending question to support: {}", question);

                    sending = true;
                    getActivity().invalidateOptionsMenu();

                    //Init request
                    SupportContactSender sm = supportRequestProvider.get();
                    // Lets the sender's callbacks reach this fragment.
                    sm.view = this;
                    String deviceToken = sm.sessionStore.getDeviceToken();
                    DeviceDiagnostics diagnostics = sm.appService;
                    String configuredPath = (String) sm.eventState.getConfigurationMap().get("url_support_sender");
                    // Falls back to the built-in path when the configuration has no
                    // "url_support_sender" entry.
                    String path = configuredPath == null ? "api/app/v1/support" : configuredPath;
                    Pair[] params = {Pair.create("device_token", deviceToken)};
                    Uri uri = diagnostics.buildUrl(path, params);
                    JSONObject body = new JSONObject();
                    try {
                        body.put("question", question);
                    } catch (JSONException e) {
                        // If the JSON body cannot be built, a generic connection error goes
                        // through showError, which also re-enables sending.
                        SupportContactSender.SupportView view = sm.view;
                        String message = AppContext.getContext().getString(R.string.generic_connection_error);
                        ((ContactSupportFragment) view).showError(message);
                        return true;
                    }
                    // Method 1 is Volley's POST; success and error are passed to the sender's
                    // handlers.
                    JsonObjectRequest request = new JsonObjectRequest(1, uri.toString(), body, response -> sm.onQuestionSent(response), error -> sm.onQuestionError(error));
                    sm.sessionState.getPinnedClient().addRequest(request, 60000);

                } else {
                    Toast.makeText(getActivity(), R.string.support_empty_question_toast, Toast.LENGTH_SHORT).show();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void showError(CharSequence message) {

        LOG.info("Failed to send the question due to error: {}", message);

        sending = false;
        getActivity().invalidateOptionsMenu();
        startActivity(ErrorActivity.createIntent(getActivity(), message, false));
    }
}
