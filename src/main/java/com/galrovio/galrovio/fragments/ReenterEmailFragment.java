/*
 * Lets the user enter a different email address and ask for a new verification for it. The text
 * watcher enables the submit button only while the text matches DeviceDiagnostics.emailPattern.
 * Submitting, by button or by keyboard Done/Enter, resets the stored server URLs to the defaults,
 * creates a ManualLogin with a listener and calls submitEmail. A returned customer list fills and
 * shows the spinner, so the next submit sends the chosen customer's URLs. A token saves the new
 * address and shows a popup that goes back on dismiss, and an error restores the previous URLs.
 */
package com.galrovio.galrovio.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;

import com.galrovio.galrovio.CDM.CDMEnrollment;
import com.galrovio.galrovio.R;

import app.common.AppContext;
import app.core.DeviceDiagnostics;
import app.detection.ManualLogin;
import app.detection.SessionStore;
import app.ui.base.NavigationDrawerActivity;
import app.config.RemoteConfig;
import app.popup.SimplePopupDialog;
import agent.policy.ServerUrls;
import app.ui.fragments.TrackedFragment;

import java.util.List;

import javax.inject.Provider;

public class ReenterEmailFragment extends TrackedFragment {
    public Button resendButton;
    public AutoCompleteTextView emailInput;
    public RemoteConfig config;
    public SessionStore preferences;
    public Provider<ManualLogin> requestProvider;
    public ManualLogin pendingRequest;

    public Spinner customerSpinner;
    /**
     * submitEmail indexes this list with the spinner's selected position, so it relies on the
     * display list having one row per entry, in the same order.
     */
    public List<ServerUrls> customers;

    public final View.OnClickListener resendClickListener = new View
            .OnClickListener() {
        @Override
        public void onClick(View v) {
            // While the request is pending, both controls are off. showError re-enables the input
            // and recomputes the button, whereas onDevicesReceived re-enables only the button.
            resendButton.setEnabled(false);
            emailInput.setEnabled(false);

            // reset the server urls to default
            final String managementServerUrl = config.getManagementServerUrl();
            final String loginServerUrl = config.getLoginServerUrl();
            preferences
                    .setServerUrls(preferences.context
                                    .getResources().getString
                                    (R.string.default_management_server_url), preferences.context
                                    .getResources().getString
                                    (R.string.default_login_server_url));
            // Each click creates a fresh ManualLogin, replacing the previous one, and submitEmail
            // always sends through this field.
            pendingRequest = requestProvider.get();

            pendingRequest.listener = new ManualLogin.ManualLoginListener() {

                @Override
                public void onRedirect() {
                    // A redirect resubmits the same address, picking up the spinner selection if
                    // the spinner is visible.
                    submitEmail(ReenterEmailFragment.this);
                }

                @Override
                public void showError(CharSequence error) {
                    preferences.setServerUrls(managementServerUrl, loginServerUrl);
                    // Running the watcher again re-enables resend only if the text still in the
                    // field is a valid address.
                    emailTextWatcher.afterTextChanged(emailInput.getEditableText());

                    emailInput.setEnabled(true);
                    SimplePopupDialog.newInstance(getString(R.string.error_popup_title),
                            getString(R.string.generic_connection_error)).showDialog(getFragmentManager(),
                            null, true);
                }

                @Override
                public void onTokenReceived(String deviceToken) {
                    // Saves the submitted address and clears the verified flag, so the
                    // verification screen applies to the new address.
                    preferences.setEmailAddress(emailInput.getText().toString());
                    preferences.setEmailVerified(false);
                    // With a customer id the device is marked as enterprise and the token is not
                    // stored; otherwise the token becomes the device token that the code check
                    // sends.
                    if (preferences.hasCustomerId()) {
                        preferences.setEnterprise(true);
                    }
                    else {
                        preferences.setDeviceToken(deviceToken);
                    }
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        final int bodyRsId;
                        // Only "fixed_code" gets its own popup body; "email", "sms" and any other
                        // value use the general one.
                        switch (preferences.prefs.getString("verificationMethod", "email")) {
                            case "fixed_code":
                                bodyRsId = R.string
                                        .verification_update_email_fixed_code_popup_body;
                                break;
                            default:
                                bodyRsId = R.string.verification_update_email_popup_body;
                        }
                        SimplePopupDialog d = SimplePopupDialog.newInstance(
                                AppContext.getContext().getString(R.string.thank_you_popup_title),
                                AppContext.getContext().getString(bodyRsId));
                        // Dismissing the popup pops back to the code-entry screen.
                        d.dismissListener = () -> goBack();
                        d.showDialog(activity.getSupportFragmentManager(), null, true);
                    }
                }

                @Override
                public void onDevicesReceived(List<ServerUrls> customerUrlsList) {
                    // Storing the list and showing the spinner makes the next submitEmail send the
                    // selected entry instead of null.
                    customers = customerUrlsList;
                    List<String> displaySet = CDMEnrollment.getCustomerDisplaySet(customerUrlsList);
                    ArrayAdapter<String> customerAdapter = new ArrayAdapter<String>(getActivity(),
                            android.R.layout.simple_spinner_item, displaySet);
                    customerAdapter.setDropDownViewResource(android.R.layout
                            .simple_spinner_dropdown_item);
                    customerSpinner.setAdapter(customerAdapter);
                    customerSpinner.setVisibility(View.VISIBLE);
                    resendButton.setEnabled(true);
                }
            };
            submitEmail(ReenterEmailFragment.this);
        }
    };

    public void goBack() {
        if (this.getActivity() != null) {
            this.getActivity().onBackPressed();
        }
    }

    /**
     * pendingRequest must already be set. For example, with the spinner visible at position 1 this
     * sends customers.get(1), and with it hidden it sends null; licenseFree is always false.
     */
    public static void submitEmail(ReenterEmailFragment f) {
        ServerUrls customers = null;
        boolean licenseFree = false;
        if (f.customerSpinner.getVisibility() == View.VISIBLE) {
            customers = f.customers.get(f.customerSpinner.getSelectedItemPosition());
        }
        f.pendingRequest.login(null, null, f.emailInput.getText().toString(), customers,
                licenseFree);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        View rootView = inflater.inflate(R.layout.fragment_reenter_email, container, false);
        ((NavigationDrawerActivity) getActivity()).drawerToggle.setDrawerIndicatorEnabled(false);

        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams
                .SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        resendButton = (Button) rootView.findViewById(R.id.button_resend);
        // Stays disabled until the watcher sees a valid address.
        resendButton.setEnabled(false);
        resendButton.setOnClickListener(resendClickListener);

        customerSpinner = rootView.findViewById(R.id.spinnerCustomer);

        emailInput = (AutoCompleteTextView) rootView.findViewById(R.id.edit_text_email);
        emailInput.addTextChangedListener(emailTextWatcher);
        // The autocomplete suggestions are the device's account names.
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>
                (getActivity(), R.layout.autocomplete_item_layout,
                        DeviceDiagnostics.getAccountNames(getActivity()));

        emailInput.setAdapter(adapter);
        emailInput.setOnEditorActionListener((v, actionId, event) -> {
                    // Keyboard submission respects the button's enabled state, so an invalid
                    // address or a pending request is ignored. Otherwise Done, or an Enter
                    // key-down, runs the same click handler.
                    if (!resendButton.isEnabled()) return false;
                    if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() ==
                            KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                        resendClickListener.onClick(v);
                        return true;
                    }
                    return false;
                }
        );

        return rootView;
    }

    public final TextWatcher emailTextWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable s) {
            // matches() requires the whole text to fit the pattern; black text enables resend and
            // red text disables it.
            if (DeviceDiagnostics.emailPattern.matcher(s.toString()).matches()) {
                emailInput.setTextColor(Color.BLACK);
                resendButton.setEnabled(true);
            }
            else {
                emailInput.setTextColor(Color.RED);
                resendButton.setEnabled(false);
            }
        }
    };
}
