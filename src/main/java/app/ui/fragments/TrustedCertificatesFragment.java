package app.ui.fragments;

import android.content.Intent;
import android.view.View;

import com.galrovio.galrovio.R;

import app.common.AppContext;

/**
 * Alert details whose remediation opens the device's trusted credentials (certificates) screen.
 */
public class TrustedCertificatesFragment extends VulnerabilityAlertFragment {
    public static final String ACTION_TRUSTED_CREDENTIALS = "com.android.settings.TRUSTED_CREDENTIALS";

    @Override
    public boolean isRemediationAvailable() {
        return new Intent(ACTION_TRUSTED_CREDENTIALS).resolveActivity(AppContext.getContext().getPackageManager()) != null;
    }

    @Override
    public View.OnClickListener createActionListener() {
        return view -> startActivity(new Intent(ACTION_TRUSTED_CREDENTIALS));
    }

    @Override
    public String getActionLabel() {
        return getResources().getString(R.string.alert_remediation_button_view_certificates);
    }
}
