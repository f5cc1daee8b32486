/*
 * An alert page whose fix opens the system developer-options screen. The fix is offered only when
 * some activity resolves that settings intent. The button launches the same intent with request
 * code 0 and shows the open-settings label.
 */
package app.ui.fragments;

import app.common.AppContext;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.galrovio.galrovio.R;

/**
 * Derived Vulnerability Alert fragment which opens device developer settings
 */
public class DevSettingsWizardPage extends VulnerabilityAlertFragment {

    @Override
    public boolean isRemediationAvailable() {
        Intent devSettingsIntent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
        // A null result means no installed activity handles the action.
        boolean isDevSettingsAccessible = devSettingsIntent.resolveActivity(AppContext.getContext().getPackageManager()) != null;
        return isDevSettingsAccessible;
    }

    @Override
    public View.OnClickListener createActionListener() {
        return view -> startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS), 0);
    }

    @Override
    public String getActionLabel() {
        return getResources().getString(R.string.alert_remediation_button_open_settings);
    }
}
