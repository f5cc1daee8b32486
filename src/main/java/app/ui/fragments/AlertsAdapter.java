/*
 * Builds the list rows for alerts. The constructor loads the alerts once, either from the given
 * AlertSource or straight from the AlertManager, and records for each one whether it is dismissed.
 * Two parallel lists, itemTypes and alerts, share indexes, so position n in getView, getItem and
 * getItemViewType always refers to the same alert. Dismissed alerts use the read layout and a gray
 * icon fill, and all others use the unread layout. The view type count matches the enum, so
 * recycled rows come back with the layout of their own type.
 */
package app.ui.fragments;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrovio.galrovio.R;
import com.galrovio.galrovio.alerts_management.alerts.base.Alert;

import alert.management.AlertManager;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

public class AlertsAdapter extends BaseAdapter {

    public final Activity activity;
    public final AlertSource alertSource;
    /**
     * These are locale-aware formats taken from the activity's system settings. timeFormat is used
     * for alerts fired today and dateFormat for older ones.
     */
    public final DateFormat dateFormat;
    public final DateFormat timeFormat;
    /**
     * This list stays index-aligned with alerts, and getCount reads it, so both lists must always
     * grow together.
     */
    public List<AlertItemType> itemTypes;
    public List<Alert> alerts;


    /**
     * The ordinals (UNREAD_ALERT 0, READ_ALERT 1) double as the adapter's view type IDs.
     */
    public enum AlertItemType {

        UNREAD_ALERT {
            @Override
            public int getLayoutResId() {
                return R.layout.unread_alert_item;
            }
        },

        READ_ALERT {
            @Override
            public int getLayoutResId() {
                return R.layout.read_alert_item;
            }
        };

        /** @return The layout resource ID to use for an item of this type. */
        public abstract int getLayoutResId();
    }

    /**
     * Lets the caller choose which alerts are shown. When it is null, the constructor falls back
     * to every alert from the AlertManager.
     */
    public interface AlertSource {
        List<Alert> loadAlerts(final AlertManager alertManager);
    }

    public AlertsAdapter(final AlertManager alertManager,
                         final Activity activity, AlertSource alertSource) {
        this.activity = activity;
        this.alertSource = alertSource;
        this.dateFormat = android.text.format.DateFormat.getDateFormat(activity);
        this.timeFormat = android.text.format.DateFormat.getTimeFormat(activity);

        itemTypes = new ArrayList<AlertItemType>();
        alerts = new ArrayList<Alert>();

        List<Alert> theseAlerts;
        // alertManager is needed in both branches: it is read directly here, or handed to the
        // source.
        if (alertSource == null) {
            theseAlerts = alertManager.getAlerts();
        } else {
            theseAlerts = alertSource.loadAlerts(alertManager);
        }

        if (!theseAlerts.isEmpty()) {
            for (Alert a : theseAlerts) {
                // A dismissed alert counts as read. Its type is added in the same pass as the
                // alert, so both lists keep the same index.
                if (a.isDismissed())
                    itemTypes.add(AlertItemType.READ_ALERT);
                else
                    itemTypes.add(AlertItemType.UNREAD_ALERT);
                alerts.add(a);
            }
        }

    }

    @Override
    public int getCount() {
        return itemTypes.size();
    }

    @Override
    public Object getItem(int position) {
        return alerts.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 0 or 1, which is within getViewTypeCount's range of 2, so ListView only passes
        // back a convertView inflated from the same layout.
        return itemTypes.get(position).ordinal();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        AlertItemType alertType = itemTypes.get(position);
        Alert alert = alerts.get(position);

        if (convertView == null) { // No recycled view, inflate from XML
            convertView = activity.getLayoutInflater().inflate(
                    alertType.getLayoutResId(), parent, false);
        }

        switch (alertType) {
            case READ_ALERT:
            case UNREAD_ALERT:
                ((TextView) convertView.findViewById(R.id.text_alert_title)).setText(alert.getTitle());
                ((TextView) convertView.findViewById(R.id.text_alert_details)).setText(alert.getShortDescription());

                final boolean firedToday = DateUtils.isToday(alert.getFiredAt().getTime());
                // For example, an alert fired this morning shows only its time, while one fired
                // yesterday shows only its date.
                String dateStr = firedToday ? timeFormat.format(alert.getFiredAt()) : dateFormat.format(alert.getFiredAt());

                ((TextView) convertView.findViewById(R.id.text_alert_date)).setText(dateStr);
                View icon;

                TextView icon_text = (TextView) convertView.findViewById(R.id.alert_icon);
                ImageView icon_svg = (ImageView) convertView.findViewById(R.id.alert_icon_svg);

                // Both icon views are set on every call, because a recycled row may still be
                // showing the other kind of icon.
                if (alert.useSvgIcon()) {
                    icon_text.setVisibility(View.GONE);
                    icon_svg.setVisibility(View.VISIBLE);
                    icon_svg.setImageResource(alert.svgIconId());
                    icon = (View) icon_svg;
                } else {
                    icon_text.setVisibility(View.VISIBLE);
                    icon_svg.setVisibility(View.GONE);
                    icon_text.setText(alert.getIconText());
                    icon = (View) icon_text;
                }

                // Assumes the icon's background is a GradientDrawable. The fill is gray for
                // dismissed alerts and the alert's color otherwise, while the 5-pixel stroke
                // always keeps the alert's color.
                GradientDrawable mDrawable = (GradientDrawable) icon.getBackground();
                int iconColor = activity.getResources().getColor(alert.getIconColor());
                mDrawable.setColor(alert.isDismissed() ? activity.getResources().getColor(R.color.galrovio_gray): iconColor);
                mDrawable.setStroke(5, iconColor);
                // Using the alert uid as the content description lets accessibility services tell
                // each row apart.
                convertView.setContentDescription(alert.getUid());
                break;
        }

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return AlertItemType.values().length;
    }

    @Override
    public boolean isEnabled(int position) {
        AlertItemType itemType = itemTypes.get(position);
        // Every current type is enabled. areAllItemsEnabled still returns false, so ListView asks
        // this method for each row.
        return itemType == AlertItemType.UNREAD_ALERT || itemType == AlertItemType.READ_ALERT;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public long getItemId(int position) {
        // Positions double as IDs, so they are not stable if the alerts are reloaded.
        return position;
    }
}
