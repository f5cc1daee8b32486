/*
 * Builds the cooldown screen shown inside the dashboard. It sets the activity title and turns off
 * the drawer indicator, then picks the banner and reasoning texts by whether the remote config is
 * of the Intune type. It then reads the compliance info. When there is none, or it is not in
 * creation cooldown, it sets the reasoning text again and logs that state to Crashlytics. settings
 * and policy must be assigned before onCreateView runs.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrovio.galrovio.R;
import com.galrovio.galrovio.activities.DashboardActivity;

import app.compliance.ComplianceInfo;
import app.compliance.ComplianceManager;
import app.config.RemoteConfig;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.android.support.DaggerFragment;

public class CooldownFragment extends DaggerFragment {
    public ComplianceManager policy;
    public RemoteConfig settings;
    public TextView bannerText;
    public TextView reasoningText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cooldown, container, false);

        int title = settings.isIntuneType() ? R.string.title_compliance_intune_fragment : R.string.title_compliance_fragment;
        getActivity().setTitle(title);
        DashboardActivity dashboardActivity = (DashboardActivity) getActivity();
        // The cast requires the host activity to be a DashboardActivity; turning off the indicator
        // hides the drawer icon of its shared toggle while this screen is shown.
        dashboardActivity.drawerToggle.setDrawerIndicatorEnabled(false);

        if(settings.isIntuneType()) {
            bannerText = (TextView) view.findViewById(R.id.cooldown_banner_text);
            bannerText.setText(R.string.cooldown_intune);
            reasoningText = (TextView) view.findViewById(R.id.text_cooldown_reasoning);
            reasoningText.setText(R.string.cooldown_intune_reasoning_subtitle);
        }

        ComplianceInfo complianceInfo = policy.getComplianceInfo();
        // A null info is handled like a finished cooldown: both reset the reasoning text and log,
        // while an active cooldown keeps the text chosen above.
        if(complianceInfo == null || !complianceInfo.inCreationCooldown) {
            reasoningText = (TextView) view.findViewById(R.id.text_cooldown_reasoning);
            int reasoning = settings.isIntuneType() ? R.string.cooldown_intune_reasoning_subtitle :
                    R.string.cooldown_reasoning_subtitle;
            reasoningText.setText(reasoning);
            FirebaseCrashlytics.getInstance().log("cooldown fragment created yet no policy violations. cooldown information: " + complianceInfo);
        }
        return view;
    }
}
