/*
 * Base for detail screens. It inflates the shared alert_details layout, creates the date and time
 * formatters, and fills the title, description and timestamp through fillDetails. Subclasses must
 * call super.onCreateView before fillDetails, because the formatters are created there.
 */
package com.galrovio.galrovio.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrovio.galrovio.R;

import app.ui.fragments.TrackedFragment;
import app.detection.download.LocaleHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class BaseDetailsFragment extends TrackedFragment {

    public DateFormat dateFormat;
    public DateFormat timeFormat;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.alert_details, container, false);

        // The date uses a pattern from resources in the app's saved locale, while the time follows
        // the device's 12/24-hour setting.
        dateFormat = new SimpleDateFormat(getString(R.string.alert_details_date_pattern), new LocaleHelper(getContext()).getSavedLocale());
        timeFormat = android.text.format.DateFormat.getTimeFormat(getActivity());

        return contentView;
    }

    public String formatDate(Date date) {
        // Joins the formatted date and time with a resource template; subclasses may override it
        // to add a suffix, as AlertDetails does.
        return String.format(getString(R.string.alert_details_date_at_time), dateFormat.format(date), timeFormat.format(date));
    }

    public void fillDetails(View contentView, String title, String shortDescription, Date firedAt) {
        TextView alertTitle = (TextView) contentView.findViewById(R.id.text_alert_details_title);
        alertTitle.setText(title);

        TextView alertShortDescription = (TextView) contentView.findViewById(R.id.text_alert_details_short_description);
        alertShortDescription.setText(shortDescription);

        String timestamp = formatDate(firedAt);
        TextView alertTimestamp = (TextView) contentView.findViewById(R.id.text_alert_details_timestamp);
        alertTimestamp.setText(timestamp);
    }
}
