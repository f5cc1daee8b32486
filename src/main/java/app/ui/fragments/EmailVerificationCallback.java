package app.ui.fragments;

import android.view.View;

import com.galrovio.galrovio.R;
import com.galrovio.galrovio.activities.LoginActivity;
import com.galrovio.galrovio.fragments.EmailVerificationFragment;

import app.detection.AuthCheck;
import app.popup.SimplePopupDialog;

import org.json.JSONObject;

/**
 * Receives the verification that follows an accepted email code: on success the login flow
 * continues (LoginActivity.showLoginFragment); on failure the message is shown in a popup.
 */
public class EmailVerificationCallback implements AuthCheck.AuthListener {
    public final EmailVerificationFragment fragment;

    public EmailVerificationCallback(EmailVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(AuthCheck.AuthResult result) {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.progressBar.setVisibility(View.GONE);
        SimplePopupDialog.newInstance(fragment.getString(R.string.error_popup_title), result.getMessage())
                .showDialog(fragment.getActivity().getSupportFragmentManager(), null, true);
    }

    @Override
    public void onResponse(JSONObject response, boolean shouldUpdate) {
        if (!(fragment.getActivity() instanceof LoginActivity)) {
            return;
        }
        fragment.preferences.setEmailVerified(true);
        ((LoginActivity) fragment.getActivity()).showLoginFragment();
    }
}
