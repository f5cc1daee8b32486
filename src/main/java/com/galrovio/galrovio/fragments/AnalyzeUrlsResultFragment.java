/*
 * Shows the result of a URL analysis passed as the serialisable "Result" argument. The risk string
 * is mapped to a severity, and that severity chooses the subtitle, the reasoning text, the icon
 * and its colour. A ThreatAlertFragment is embedded with the reasoning and a flag that says
 * whether recommendations are shown.
 */
package com.galrovio.galrovio.fragments;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.galrovio.galrovio.R;
import com.galrovio.galrovio.alerts_management.alerts.base.Alert;

import androidx.fragment.app.FragmentTransaction;

import app.core.DeviceDiagnostics;
import app.analyzeurl.AnalyzeUrlResult;
import app.ui.fragments.ThreatAlertFragment;
import app.ui.base.NavigationDrawerActivity;

import java.util.Date;

public class AnalyzeUrlsResultFragment extends BaseDetailsFragment {

    public DeviceDiagnostics severityResources;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        ((NavigationDrawerActivity) getActivity()).drawerToggle.setDrawerIndicatorEnabled(false);

        final AnalyzeUrlResult result = (AnalyzeUrlResult)getArguments().getSerializable("Result");
        final Alert.Severity severity;
        // Only the exact lowercase values "low", "medium" and "high" count as risk; any other
        // value becomes none and is shown as safe. A null risk throws NullPointerException in the
        // switch.
        switch (result.risk) {
            case "low":
                severity = Alert.Severity.low;
                break;
            case "medium":
                severity = Alert.Severity.medium;
                break;
            case "high":
                severity = Alert.Severity.high;
                break;
            default:
                severity = Alert.Severity.none;
                break;
        }
        final boolean unsafeUrl = severity != Alert.Severity.none;
        final int title = R.string.analyze_urls_screen_title;
        // The URL is shown in lower case; the with-risk text also includes the raw risk string.
        final String link = result.url.toLowerCase();
        final int instructions;
        final String warning;

        if (unsafeUrl) {
            instructions = R.string.analyze_urls_screen_subtitle_with_risk;
            warning = getString(R.string.analyze_urls_screen_reasoning_with_risk, result.risk, link);
        } else {
            instructions = R.string.analyze_urls_screen_subtitle_no_risk;
            warning = getString(R.string.analyze_urls_screen_reasoning_no_risk, link);
        }
        String subtitle = getString(instructions, severityResources.getSeverityLabel(severity));

        // The timestamp is the moment the screen is built, not a time taken from the result.
        fillDetails(contentView, getString(title), subtitle, new Date());

        String iconText = severityResources.getSeverityIcon(severity);

        TextView iconSimple = contentView.findViewById(R.id.alert_icon);
        iconSimple.setVisibility(View.VISIBLE);
        iconSimple.setText(iconText);

        //Fill background
        GradientDrawable bgShape = (GradientDrawable) iconSimple.getBackground();

        int iconColor = getResources().getColor(severityResources.severityColor(severity));
        bgShape.setColor(iconColor);
        bgShape.setStroke(5, iconColor);

        //Fill fragment
        Bundle args = new Bundle();
        args.putString("reasoning", warning);
        // Recommendations appear only when the severity is not none.
        args.putBoolean("showRecommendations", unsafeUrl);

        Fragment fragment = new ThreatAlertFragment();
        fragment.setArguments(args);

        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.alert_content_fragment, fragment);
        transaction.commit();

        return contentView;
    }
}
