/*
 * Shows the details of a content-manipulation alert. It looks up the alert named by the "alert_id"
 * argument in alertStore and adds one disabled text bubble per classification into a flow layout.
 * It then hands the view and alert to bindThreatAlert for the fields shared with other threat
 * alerts. The separator and the classification area are made visible only when the alert has at
 * least one classification; otherwise they keep the visibility set in the layout.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galrovio.galrovio.R;
import com.galrovio.galrovio.alerts_management.alerts.ContentManipulationAlert;
import com.galrovio.galrovio.ui.FlowLayout;
import com.galrovio.galrovio.ui.GalrovioTextView;

import alert.management.AlertManager;

import java.util.List;

public class ContentManipulationFragment extends ThreatAlertDetailsFragment {
    public AlertManager alertStore;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment with alert details
        final View view = inflater.inflate(R.layout.content_manipulation_fragment, container, false);
        final String alertId = getArguments().getString("alert_id");
        // The cast requires that the alert stored under this id is a ContentManipulationAlert, and
        // alertStore must be assigned before the view is created.
        final ContentManipulationAlert alert = (ContentManipulationAlert) alertStore.getAlertByUid(alertId);

        FlowLayout categories = (FlowLayout) view.findViewById(R.id.content_manipulation_classifications);
        View separator = view.findViewById(R.id.content_manipulation_separator);
        List<String> classifications = alert.getClassifications();
        if (classifications != null && !classifications.isEmpty()) {
            separator.setVisibility(View.VISIBLE);
            categories.setVisibility(View.VISIBLE);
            for (String classification : classifications) {
                // Inflated with a null parent, so the FlowLayout params set below are the only
                // layout params the bubble carries.
                GalrovioTextView bubble = (GalrovioTextView) inflater.inflate(R.layout.bubble_classification_card, null);
                bubble.setEnabled(false);
                bubble.setOnClickListener(null);
                bubble.setText(classification);
                float density = getResources().getDisplayMetrics().density;
                // Both arguments are dp values turned into pixels, e.g. at density 2.0 they become
                // 16 and 8.
                bubble.setLayoutParams(new FlowLayout.LayoutParams((int) (8 * density), (int) (4 * density)));
                categories.addView(bubble);
            }
        }

        bindThreatAlert(view, alert);

        return view;
    }

}
