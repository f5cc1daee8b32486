/*
 * Shows the reasoning text of a custom threat alert, which is looked up by the "alert_id" argument
 * and cast to ThreatAlert.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrovio.galrovio.R;
import com.galrovio.galrovio.alerts_management.alerts.base.ThreatAlert;

import alert.management.AlertManager;

public class CustomAlertFragment extends ThreatAlertContentFragment {

    public AlertManager alertStore;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment with alert details
        final View view = inflater.inflate(R.layout.custom_alert_content, container, false);
        final String alertId = getArguments().getString("alert_id");
        // alertStore must be assigned before the view is created, and the id must name an alert
        // that is a ThreatAlert.
        final ThreatAlert alert = (ThreatAlert) alertStore.getAlertByUid(alertId);

        TextView alertReasoning = (TextView)view.findViewById(R.id.text_alert_reasoning);
        alertReasoning.setText(alert.getReasoning());

        return view;
    }
}
