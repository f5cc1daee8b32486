/*
 * Shows one alert, found in AlertManager by the "alert_id" fragment argument. onCreateView loads
 * the alert and can cancel its notification, start a kill task and send an analytics hit. onResume
 * and the update and dismiss callbacks reload the alert and redraw it through showAlert. showAlert
 * fills the header, the icon and its colours and the child content fragment, or leaves the screen
 * if there is nothing to show. The fragment listens to the repository only between onStart and
 * onStop.
 */
package com.galrovio.galrovio.fragments;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.galrovio.galrovio.R;
import com.galrovio.galrovio.activities.ReportsActivity;
import com.galrovio.galrovio.alerts_management.NotificationManager;
import com.galrovio.galrovio.alerts_management.alerts.base.AbstractAppAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.Alert;

import androidx.fragment.app.FragmentTransaction;

import app.core.AnalyticsTracker;
import app.core2.KillActionFactory;
import alert.management.AlertManager;
import app.detection.download.KillMalwareTask;
import app.detection.download.LocaleHelper;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AlertDetails extends BaseDetailsFragment implements AlertManager.AlertListener {

    public static final Logger LOG = LoggerFactory.getLogger(AlertDetails.class);

    public KillActionFactory malwareRemover;

    public Alert alert;
    public AlertManager alertRepository;
    public AnalyticsTracker trackerProvider;
    public NotificationManager notificationManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        ((ReportsActivity) getActivity()).drawerToggle.setDrawerIndicatorEnabled(false);
        // The result may be null; the analytics check below guards against that, and onResume
        // leaves the screen in that case.
        alert = loadAlertFromArguments();

        //Cancel alert notification
        if (getArguments().getBoolean("from_foreground", false)) {
            notificationManager.notifier.manager.cancel(0);
        }

        if (getArguments().getBoolean("KILL_MALWARE", false)) {
            // Assumes the alert is an AbstractAppAlert. The process count given in the arguments
            // goes to the kill action, which runs on the kill task's own executor.
            malwareRemover.createKillAction((AbstractAppAlert) alert,
                    getArguments().getInt("MALWARE_PROCESSES_COUNT_BEFORE"))
                    .executeOnExecutor(KillMalwareTask.executor, new Void[0]);
        }

        Tracker tracker = trackerProvider.getTracker();
        if (tracker != null && alert != null) {
            // "&ec", "&ea" and "&el" are the Analytics category, action and label parameters; the
            // label is the alert's class name.
            tracker.send(new HitBuilders.EventBuilder().set("&ec", "Alert").set("&ea", "Viewed").set("&el", alert.getClass().getSimpleName()).build());
        }

        return contentView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made while the screen was paused are shown.
        showAlert(loadAlertFromArguments());
    }

    @Override
    public void onAlertAdded(Alert alert) {
    }

    @Override
    public void onAlertUpdated(Alert alert) {
        refreshIfSameAlert(alert);
    }

    @Override
    public void onAlertDeleted(Alert alert) {
    }

    @Override
    public void onAlertDismissed(Alert alert) {
        refreshIfSameAlert(alert);
    }

    @Override
    public void onStart() {
        super.onStart();
        alertRepository.addListener(this);
    }

    @Override
    public void onStop() {
        // Removing the listener here, paired with adding it in onStart, means callbacks only
        // arrive while the fragment is started.
        alertRepository.listeners.remove(this);
        super.onStop();
    }

    @Override
    public String formatDate(Date date) {
        String output = super.formatDate(date);
        if (Locale.ENGLISH.getLanguage().equals(new LocaleHelper(getContext()).getSavedLocale().getLanguage())) {
            StringBuilder sb = new StringBuilder().append(output);
            String duration = "Ongoing";
            if (alert.isDismissed()) {
                long milliseconds = alert.getDismissedAt().getTime() - alert.getFiredAt().getTime();
                LinkedHashMap<Long, String> parts = new LinkedHashMap<>();
                parts.put(24L * 60 * 60 * 1000, "%dd ");
                parts.put(60L * 60 * 1000, "%dh ");
                parts.put(60L * 1000, "%dm ");
                parts.put(1000L, "%ds ");
                int unitsLimit = 2;
                StringBuilder builder = new StringBuilder("Lasted ");
                if (milliseconds < 1000L) {
                    builder.append("less then a second");
                } else {
                    for (Map.Entry<Long, String> i : parts.entrySet()) {
                        if (milliseconds / i.getKey() > 0L) {
                            builder.append(String.format(i.getValue(), milliseconds / i.getKey()));
                            unitsLimit -= 1;
                            if (unitsLimit == 0)
                                break;
                        }
                        // The remainder is only reduced while fewer than two units have been
                        // written; after the second one the loop ends.
                        milliseconds = (milliseconds % i.getKey());
                    }
                }
                duration = builder.toString();
            }
            sb.append(String.format(" (%s)", duration.trim()));
            output = sb.toString();
        } else if (!alert.isDismissed()) {
            output = new StringBuilder().append(output).append(String.format(" (%s)",
                    getString(R.string.alert_duration_ongoing))).toString();
        }
        return output;
    }

    /**
     * Callbacks may arrive off the UI thread, so the redraw is posted to it. Nothing happens when
     * the fragment is detached or the alert has a different uid, and the alert is reloaded by id
     * rather than taken from the callback.
     */
    public final void refreshIfSameAlert(final Alert alert) {
        if (getActivity() == null)
            return;

        if ((this.alert != null) && (alert.getUid().equals(this.alert.getUid()))) {
            getActivity().runOnUiThread(() -> {
                showAlert(loadAlertFromArguments());
            });
        }
    }

    public final Alert loadAlertFromArguments() {
        final String alertId = getArguments().getString("alert_id");
        // Returns null when no alert has that uid; showAlert then leaves the screen.
        Alert alert = alertRepository.getAlertByUid(alertId);

        if (alert == null) {
            LOG.error("Couldn't find alert for uid {}", alertId);
        }

        return alert;
    }

    public void showAlert(Alert alert) {

        View contentView = getView();
        if ((alert == null) || (contentView == null)) {
            // go back when the alert or the view is missing
            FragmentManager fragmentManager = getFragmentManager();
            fragmentManager.popBackStack();
            return;
        }

        // Set before fillDetails, because formatDate reads this.alert.
        this.alert = alert;
        fillDetails(contentView, alert.getTitle(), alert.getShortDescription(), alert.getFiredAt());

        TextView iconSimple = (TextView) contentView.findViewById(R.id.alert_icon);
        ImageView iconSvg = (ImageView) contentView.findViewById(R.id.alert_icon_svg);

        View iconView = iconSimple;
        if (alert.useSvgIcon()) {
            iconSimple.setVisibility(View.GONE);
            iconSvg.setVisibility(View.VISIBLE);
            iconSvg.setImageResource(alert.svgIconId());
            iconView = iconSvg;
        } else {
            iconSimple.setVisibility(View.VISIBLE);
            iconSvg.setVisibility(View.GONE);
            iconSimple.setText(alert.getIconText());
        }

        //Fill background
        GradientDrawable bgShape = (GradientDrawable) iconView.getBackground();

        int iconColor = getResources().getColor(alert.getIconColor());
        bgShape.setColor(alert.isDismissed() ? getResources().getColor(R.color.galrovio_gray) : iconColor);
        bgShape.setStroke(5, iconColor);

        //Fill fragment
        Fragment fragment = alert.getContentFragment();
        Bundle args = new Bundle();
        args.putString("alert_id", alert.getUid());
        fragment.setArguments(args);

        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.alert_content_fragment, fragment);
        transaction.commit();
    }

}
