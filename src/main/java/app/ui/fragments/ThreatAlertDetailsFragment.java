package app.ui.fragments;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.galrovio.galrovio.R;
import com.galrovio.galrovio.alerts_management.alerts.base.ThreatAlert;

/**
 * Alert content with the common threat fields: reasoning, additional info and recommendations.
 */
public abstract class ThreatAlertDetailsFragment extends ThreatAlertContentFragment {

    /**
     * Fills the threat fields of the view. The recommendations and their title are hidden when the
     * alert has none.
     */
    public void bindThreatAlert(View view, ThreatAlert alert) {
        TextView reasoning = (TextView) view.findViewById(R.id.text_alert_reasoning);
        TextView additionalInfo = (TextView) view.findViewById(R.id.text_alert_additional_info);
        TextView recommendations = (TextView) view.findViewById(R.id.text_alert_recommendations);
        TextView recommendationsTitle = (TextView) view.findViewById(R.id.text_alert_recommendations_title);

        reasoning.setText(alert.getReasoning());
        additionalInfo.setText(alert.getAdditionalInfo());
        CharSequence recommendationText = alert.getRecommendations();
        if (recommendationText == null || recommendationText.length() == 0) {
            recommendations.setVisibility(View.GONE);
            recommendationsTitle.setVisibility(View.GONE);
        } else {
            recommendations.setText(recommendationText);
            recommendations.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
