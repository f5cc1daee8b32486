package app.ui.fragments;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.galrovio.galrovio.R;

import app.common.AppContext;

/**
 * Alert details whose remediation opens the device's security settings.
 */
public class SecuritySettingsFragment extends VulnerabilityAlertFragment {

    @Override
    public boolean isRemediationAvailable() {
        return new Intent(Settings.ACTION_SECURITY_SETTINGS).resolveActivity(AppContext.getContext().getPackageManager()) != null;
    }

    @Override
    public View.OnClickListener createActionListener() {
        return view -> startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
    }

    @Override
    public String getActionLabel() {
        return getResources().getString(R.string.alert_remediation_button_open_settings);
    }
}
