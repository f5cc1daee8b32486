package app.ui.fragments;

import android.view.View;

import com.galrovio.galrovio.R;
import com.galrovio.galrovio.alerts_management.alerts.BadReputationFileAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.Alert;

/**
 * Details of a bad-reputation file alert; the remediation deletes the file and leaves the screen
 * when that worked.
 */
public class BadReputationFileFragment extends VulnerabilityAlertFragment {

    @Override
    public boolean isRemediationAvailable() {
        return loadAlert() instanceof BadReputationFileAlert;
    }

    @Override
    public View.OnClickListener createActionListener() {
        return view -> {
            Alert alert = loadAlert();
            if (alert instanceof BadReputationFileAlert && ((BadReputationFileAlert) alert).removeFile()) {
                alertStore.dismissAlert(alert);
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        };
    }

    @Override
    public String getActionLabel() {
        return getResources().getString(R.string.alert_bad_reputation_file_remove_button);
    }
}
