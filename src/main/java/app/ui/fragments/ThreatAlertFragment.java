/*
 * Shows a threat alert's reasoning from the "reasoning" argument and a fixed additional-info text.
 * When "showRecommendations" is true it also shows a recommendations section with clickable links.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrovio.galrovio.R;

import dagger.android.support.DaggerFragment;

public class ThreatAlertFragment extends DaggerFragment {
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.threat_alert_content, viewGroup, false);
    }

    @Override
    public void onStart() {
        // Text is filled in onStart, after onCreateView, so getView() is non-null. getArguments()
        // must also be set, since neither value is null-checked.
        super.onStart();
        View view = getView();
        Bundle arguments = getArguments();
        ((TextView) view.findViewById(R.id.text_alert_reasoning)).setText(arguments.getString("reasoning"));
        ((TextView) view.findViewById(R.id.text_alert_additional_info)).setText(getString(R.string.analyze_urls_screen_additional_info));
        boolean z = arguments.getBoolean("showRecommendations");
        TextView textView = (TextView) view.findViewById(R.id.text_alert_recommendations);
        if (z) {
            textView.setText(getString(R.string.analyze_urls_screen_recommendations));
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            return;
        }
        ((TextView) view.findViewById(R.id.text_alert_recommendations_title)).setVisibility(8);
        textView.setVisibility(8);
    }
}
