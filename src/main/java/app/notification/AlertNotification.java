/*
 * Builds the sticky alerts notification, whose title shows the count of active alerts. When an
 * update is available, the update text becomes the title and the count moves into the body.
 * Tapping it opens the splash screen with extras pointing on to the reports screen. Both fields
 * are assigned after construction by the factory and must be set before createNotification runs.
 */
package app.notification;

import androidx.core.app.NotificationCompat;
import app.common.AppContext;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.galrovio.galrovio.R;
import com.galrovio.galrovio.activities.ReportsActivity;
import com.galrovio.galrovio.activities.SplashActivity;



import app.detection.SharedVarsCache;
import alert.management.AlertManager;

public class AlertNotification implements NotificationProvider {

    public SharedVarsCache storage;

    public AlertManager notificationCenter;

    @Override
    public Notification createNotification(Context context) {
        // Strings come from the application context, while the passed context is used only for the
        // intent and the builder.
        Context applicationContext = AppContext.getContext();

        String titleText = applicationContext.getResources().getString(
                R.string.sticky_notification_alerts_title,
                Long.toString(notificationCenter.countActiveAlerts()));
        String contentText = null;

        boolean showUpdateAccessory = storage.isUpdateAvailable();
        // Swaps the texts, so the alert count stays visible as body text under the update title.
        if (showUpdateAccessory) {
            contentText = titleText;
            titleText = applicationContext.getResources()
                    .getString(R.string.update_available);
        }

        Intent notificationIntent = new Intent(context, SplashActivity.class);
        notificationIntent.putExtra("START_ACTIVITY_TYPE", ReportsActivity.class);
        notificationIntent.putExtra("ADD_PARENT_TO_STACK", true);
        notificationIntent.putExtra("AUTO_UPGRADE", showUpdateAccessory);

        // Request code 0 plus FLAG_CANCEL_CURRENT replaces any earlier pending intent, so the
        // extras stay current. FLAG_IMMUTABLE meets Android's requirement to declare mutability.
        PendingIntent pendingContentIntent = PendingIntent.getActivity(context, 0, notificationIntent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "SEP_MOBILE_NOTIFICATION");
        builder.setContentTitle(titleText);
        builder.setSmallIcon(R.drawable.android_app_icon);
        builder.setContentIntent(pendingContentIntent);


        // Body and expanded style are set only in the update case. Otherwise the notification
        // shows the title alone.
        if (contentText != null) {
            builder.setContentText(contentText);

            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();

            style.bigText(contentText);

            builder.setStyle(style);
        }

        return  builder.build();
    }
}
