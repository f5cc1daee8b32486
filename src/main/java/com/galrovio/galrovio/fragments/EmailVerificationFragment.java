/*
 * Shows the code-entry screen that follows an email submission and checks the code the user types.
 * onCreateView sets the prompt text and icon from the stored "verificationMethod" preference and
 * bolds the stored email address in the message. It then wires the code watcher, the resend button
 * and the re-enter button. Once enough characters are typed, the watcher takes one of two paths.
 * If the session store has a customer id, it enrolls through CDMEnrollment. Otherwise it POSTs the
 * code to a management-server endpoint and, on success, hands off to submitEnrollment. The resend
 * listener issues a new ManualLogin for the stored email, and the re-enter button swaps in
 * ReenterEmailFragment. The public collaborator fields are used without null checks, so they must
 * be assigned before onCreateView runs.
 */
package com.galrovio.galrovio.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import com.galrovio.galrovio.ui.IconTextView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.android.volley.AuthFailureError;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.galrovio.galrovio.CDM.CDMEnrollment;
import com.galrovio.galrovio.R;
import com.galrovio.galrovio.activities.LoginActivity;

import app.common.AppContext;
import app.core.DeviceDiagnostics;
import app.core.HttpClientFactory;
import app.detection.ManualLogin;
import app.detection.DeviceAdminChecker;
import app.detection.SessionStore;
import app.ui.base.NavigationDrawerActivity;
import app.popup.SimplePopupDialog;
import agent.policy.ServerUrls;
import app.config.RemoteConfig;
import app.core2.RequestFactory;
import app.ui.fragments.TrackedFragment;
import app.ui.fragments.EmailVerificationCallback;

import java.util.List;

import javax.inject.Provider;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EmailVerificationFragment extends TrackedFragment {
    public static final Logger LOG = LoggerFactory.getLogger(EmailVerificationFragment.class);
    public View rootView;
    public EditText codeInput;
    public ProgressBar progressBar;

    public SessionStore preferences;

    public HttpClientFactory requestQueue;
    public DeviceDiagnostics urlBuilder;
    public ManualLogin pendingRequest;

    public Provider<ManualLogin> requestProvider;

    public DeviceAdminChecker sessionInfo;

    public RemoteConfig config;
    public Button resendButton;
    public Button reenterEmailButton;

    public RequestFactory enrollmentService;
    public CDMEnrollment cdmEnrollment;

    /**
     * Only afterTextChanged does work, and it runs after every edit; on the non-customer path each
     * keystroke at or beyond five characters sends another verification request.
     */
    public final TextWatcher codeTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Removes the red warning icon that a failed attempt leaves behind, so the field looks
            // neutral again as soon as the user edits it.
            codeInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

            if (s.length() < 5) {
                // No point sending a request yet
                return;
            }
            // With a customer id the code must be 8 characters long, the same limit the
            // LengthFilter in onCreateView sets. For example, lengths 5 to 7 return at the next
            // check, and only the eighth character calls enrollWithPin.
            if (preferences.hasCustomerId()) {
                int customerTokenLength = 8;
                if (s.length() < customerTokenLength) return;
                progressBar.setVisibility(View.VISIBLE);
                // The stored customer id and domain id are passed as the second and third
                // arguments of enrollWithPin, after the email address.
                String emailAddr = preferences.getEmailAddress();
                String contentServerUrl = preferences.getCustomerId();
                String loginServerUrl = preferences.getDomainId();
                // The listener is set again before every enrollWithPin call. Only onError and
                // onSuccess act; the customer-list and pin-sent callbacks are left empty.
                cdmEnrollment.setListener(new CDMEnrollment.EnrollmentListener() {
                    @Override
                    public void onCustomersFound(List<ServerUrls> customerUrlsList) {

                    }

                    @Override
                    public void onPinSent(String domainId) {

                    }

                    @Override
                    public void onError(String errorMessage) {
                        // A rejected code hides the spinner, shakes the field and shows the red
                        // triangle, but leaves the typed text so the user can correct it.
                        progressBar.setVisibility(View.GONE);
                        LOG.error("Failed to verify code");
                        codeInput.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.shake));
                        codeInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable
                                .hazzard_triangle_red, 0);
                    }

                    @Override
                    public void onSuccess() {
                        // The verified flag is stored before switching screens; the cast requires
                        // the host activity to be a LoginActivity.
                        preferences.setEmailVerified(true);
                        ((LoginActivity) EmailVerificationFragment.this.getActivity())
                                .showLoginFragment();
                    }
                });
                cdmEnrollment.enrollWithPin(emailAddr, contentServerUrl, loginServerUrl, s.toString());
            }
            else {
                try {
                    progressBar.setVisibility(View.VISIBLE);
                    // Verify the code
                    final String deviceToken = preferences.getDeviceToken();
                    LOG.trace("Code entered, trying to verify");

                    // The endpoint path is read from the remote configuration map under
                    // "url_email_verification", and the built-in path is used only when that key
                    // is absent.
                    String path = (String) config.getConfigurationMap().get("url_email_verification");
                    if (path == null) {
                        path = "api/app/v1/code_verify";
                    }
                    // The device token travels in the query string as device_token, while the
                    // typed code goes in the JSON body as {"code": ...}.
                    Pair[] params = {Pair.create("device_token", deviceToken)};
                    // The URL is built on the management server's base URI, and the path and query
                    // are appended by urlBuilder.
                    Uri.Builder uriBuilder = urlBuilder.endpoint.buildManagementUriBuilder();
                    urlBuilder.appendPathAndQuery(uriBuilder, path, params);
                    String url = uriBuilder.build().toString();

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("code", s.toString());
                    // The success handler ignores the response body and continues with
                    // submitEnrollment. The error handler treats AuthFailureError as a wrong code;
                    // every other error counts as a connection problem.
                    JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                            response -> {
                                // Verification successful
                                LOG.trace("Code verified successfully");
                                EmailVerificationFragment.submitEnrollment(EmailVerificationFragment.this);
                            }, error -> {
                        progressBar.setVisibility(View.GONE);
                        if (error instanceof AuthFailureError) {
                            LOG.error("Failed to verify code");
                            codeInput.setAnimation(AnimationUtils.loadAnimation
                                    (getActivity(), R.anim.shake));
                            codeInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable
                                    .hazzard_triangle_red, 0);
                        } else {
                            LOG.error("Failed to connect to server", error);
                            // Clearing the text fires afterTextChanged again with length 0, which
                            // returns at the length check, so this does not send a new request.
                            codeInput.getText().clear();
                            EmailVerificationFragment.this.showErrorPopup(R.string
                                    .error_popup_title, error);
                        }
                    });

                    // The request goes through the pinned client from requestQueue, with 60000
                    // passed as the second argument.
                    requestQueue.getPinnedClient().addRequest(jsonRequest, 60000); // 60s
                }
                catch (JSONException e) {
                    LOG.error("Failed to send the Json", e);
                }
            }
        }
    };

    /**
     * Both buttons are disabled while the request is pending. dismissProgress re-enables them only
     * from showError and onTokenReceived.
     */
    public final View.OnClickListener resendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            resendButton.setEnabled(false);
            reenterEmailButton.setEnabled(false);
            String customerId = preferences.getCustomerId();
            String domainId = preferences.getDomainId();
            ServerUrls urls = null;
            // Server URLs are sent only when both stored ids are non-null and non-empty. For
            // example, an empty customer id leaves urls null, and login then receives null.
            if (customerId != null && domainId != null && !customerId.isEmpty() && !domainId.isEmpty()) {
                urls = new ServerUrls();
                // The customer id is stored in regionName and the domain id in r3Url.
                urls.regionName = customerId;
                urls.r3Url = domainId;
            }
            final ProgressDialog progress = new ProgressDialog(getActivity());
            progress.show();
            ManualLogin request = requestProvider.get();
            request.listener = new ManualLogin
                    .ManualLoginListener() {
                private void dismissProgress() {
                    progress.dismiss();
                    resendButton.setEnabled(true);
                    reenterEmailButton.setEnabled(true);
                }

                @Override
                public void onRedirect() {
                    // Uses pendingRequest, which is the object returned by request.login below, so
                    // it relies on that assignment having finished before the redirect arrives.
                    pendingRequest.requestManualLogin(null, null, preferences.getEmailAddress(), 4);
                }

                @Override
                public void showError(CharSequence error) {
                    LOG.trace("Request failed");
                    dismissProgress();
                    showPopup(R.string.error_popup_title, R.string
                            .generic_connection_error);
                }

                @Override
                public void onTokenReceived(String deviceToken) {
                    LOG.trace("Request succeed");
                    dismissProgress();
                    // The new token replaces the stored device token, which the code check in
                    // codeTextWatcher later sends as device_token.
                    preferences.setDeviceToken(deviceToken);
                    showPopup(R.string.thank_you_popup_title, R.string
                            .verification_thank_you_popup_body);
                }

                @Override
                public void onDevicesReceived(List<ServerUrls> customerUrlsList) {

                }
            };
            // Keeps what login returns, because onRedirect calls requestManualLogin on that
            // object.
            pendingRequest = request.login(null, null,
                    preferences.getEmailAddress(), urls, false);
        }
    };

    /**
     * Called from the verification success handler. It builds a request from enrollmentService,
     * with an EmailVerificationCallback wrapping the fragment, and sends it with false.
     */
    public static void submitEnrollment(EmailVerificationFragment fragment) {
        fragment.enrollmentService.createRequest(new EmailVerificationCallback(fragment)).sendVerificationRequest(false);
    }

    /**
     * Starts the intent from the host activity, then finishes that activity; the fragment must
     * still be attached or getActivity returns null.
     */
    public static void startActivityAndFinish(EmailVerificationFragment f, Intent intent) {
        Activity activity = f.getActivity();
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_email_verification, container, false);
        ((NavigationDrawerActivity) getActivity()).drawerToggle.setDrawerIndicatorEnabled(true);

        // Keeps the soft keyboard hidden when this window gains focus.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams
                .SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        resendButton = (Button) rootView.findViewById(R.id.button_resend);
        reenterEmailButton = (Button) rootView.findViewById(R.id.button_reenter_email);
        codeInput = (EditText) rootView.findViewById(R.id.edit_text_passcode);
        progressBar = (ProgressBar) rootView.findViewById(R.id
                .edit_text_passcode_progress);

        // With a customer id the field accepts at most 8 characters, matching the exact length the
        // watcher waits for before enrolling.
        if(preferences.hasCustomerId()) {
            InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new InputFilter.LengthFilter(8);
            codeInput.setFilters(FilterArray);
        }

        TextView emailMessage = (TextView) rootView.findViewById(R.id.email_text);
        String emailAddr = preferences.getEmailAddress();
        final SpannableStringBuilder sb;
        String message = emailMessage.getText().toString();
        final int startIndex = message.indexOf("[EMAIL]");
        message = message.replace("[EMAIL]", emailAddr);

        try {
            sb = new SpannableStringBuilder(message);
            final StyleSpan bss = new StyleSpan(android.graphics.Typeface.BOLD);
            sb.setSpan(bss, startIndex, startIndex + emailAddr.length(), Spannable
                    .SPAN_INCLUSIVE_INCLUSIVE);
            emailMessage.setText(sb);
        }
        catch (Exception e) {
            LOG.error("Unable to display bold email address", e);
        }

        resendButton.setOnClickListener(resendClickListener);
        reenterEmailButton.setOnClickListener(this::onReenterEmailClick);

        codeInput.addTextChangedListener(codeTextWatcher);
        String iconId;
        int bodyTextId = 0;
        int enterCodeTextId = 0;
        boolean showResend = true;

        // "email" is used when no method is stored. An unrecognised value keeps the layout's own
        // texts, because both ids stay 0, but it sets the icon text to null.
        String verificationMethod = preferences.prefs.getString("verificationMethod", "email");
        switch (verificationMethod) {
            case "email":
                iconId = "{fa-envelope}";
                enterCodeTextId = R.string.email_verification_enter_code;
                bodyTextId = R.string.email_verification_body;
                break;
            case "fixed_code":
                bodyTextId = R.string.fixed_code_verification_body;
                iconId = "{fa-key}";
                enterCodeTextId = R.string.fixed_code_verification_enter_code;
                // A fixed code cannot be resent, so this case hides the resend button.
                showResend = false;
                break;
            case "sms":
                bodyTextId = R.string.sms_verification_body;
                iconId = "{fa-commenting}";
                enterCodeTextId = R.string.sms_verification_enter_code;
                break;
            default:
                iconId = null;
                break;
        }

        TextView tv = (TextView) rootView.findViewById(R.id.popup_body);
        TextView enterCode = (TextView) rootView.findViewById(R.id.enter_code);
        IconTextView verificationIcon = (IconTextView) rootView.findViewById(R.id.verify_mail_icon);
        if (bodyTextId != 0) tv.setText(bodyTextId);
        if (enterCodeTextId != 0) enterCode.setText(enterCodeTextId);
        verificationIcon.setText(iconId);

        resendButton.setVisibility(showResend ? View.VISIBLE : View.GONE);

        return rootView;
    }

    /**
     * Replaces the shared container with ReenterEmailFragment and adds the change to the back
     * stack; ReenterEmailFragment.goBack returns here with onBackPressed.
     */
    public void onReenterEmailClick(View v) {
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.container, new ReenterEmailFragment());
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Strings are resolved through AppContext, and nothing is shown when the fragment is detached,
     * for example when a network callback arrives after the user has left.
     */
    public void showPopup(int titleId, int body) {
        if (getActivity() != null) {
            SimplePopupDialog.newInstance(AppContext
                    .getContext()
                    .getString(titleId), AppContext
                    .getContext()
                    .getText(body)).showDialog(getActivity().getSupportFragmentManager(), null, true);
        }
    }

    /**
     * A NoConnectionError gets the check-connection message; any other exception gets the generic
     * connection error.
     */
    public void showErrorPopup(int titleId, Exception e) {
        if (e instanceof NoConnectionError) {
            showPopup(titleId, R.string.error_check_connection);
        }
        else {
            showPopup(titleId, R.string.generic_connection_error);
        }
    }
}
