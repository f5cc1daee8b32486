package app.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrovio.galrovio.R;
import com.galrovio.galrovio.activities.DashboardActivity;

import app.config.RemoteConfig;

/**
 * The compliance screen of a compliant device, opened from the dashboard's compliance card.
 */
public class ComplianceFragment extends TrackedFragment {
    public RemoteConfig settings;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_compliant, container, false);
        getActivity().setTitle(R.string.title_compliance_fragment);
        if (getActivity() instanceof DashboardActivity) {
            ((DashboardActivity) getActivity()).drawerToggle.setDrawerIndicatorEnabled(false);
        }
        if (settings != null && settings.isIntuneType()) {
            ((TextView) view.findViewById(R.id.compliance_banner_text)).setText(R.string.compliant_intune);
        }
        return view;
    }
}
