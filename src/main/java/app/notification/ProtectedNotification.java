/*
 * Builds the sticky "protected" notification with a fixed title and body from resources. When an
 * update is available, only the title switches to the update text and the body stays the same.
 * Tapping it opens the splash screen with an AUTO_UPGRADE extra that reflects the update flag.
 * Storage is supplied through the constructor.
 */
package app.notification;

import androidx.core.app.NotificationCompat;
import app.common.AppContext;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.galrovio.galrovio.R;
import com.galrovio.galrovio.activities.SplashActivity;



import app.detection.SharedVarsCache;

public class ProtectedNotification implements NotificationProvider{

    public SharedVarsCache storage;

    public ProtectedNotification(SharedVarsCache storage){
        this.storage = storage;
    }

    @Override
    public Notification createNotification(Context context) {

        Context applicationContext = AppContext.getContext();

        String titleText =  applicationContext.getResources().getString(R.string.sticky_notification_title);
        String contentText = applicationContext.getResources().getString(R.string.sticky_notification_body);

        Intent notificationIntent = new Intent(context, SplashActivity.class);
        // The update flag is queried here and again for the title, as two separate reads.
        notificationIntent.putExtra("AUTO_UPGRADE", storage.isUpdateAvailable());

        // Same request code and flags as the alerts notification, so the newer intent replaces the
        // older one.
        PendingIntent pendingContentIntent = PendingIntent.getActivity(context, 0, notificationIntent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);


        if (storage.isUpdateAvailable()) {
            titleText = applicationContext.getResources().getString(R.string.update_available);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "SEP_MOBILE_NOTIFICATION");
        builder.setContentTitle(titleText);
        builder.setSmallIcon(R.drawable.android_app_icon);
        builder.setContentIntent(pendingContentIntent);
        builder.setContentText(contentText);
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(contentText);
        builder.setStyle(style);
        return builder.build();
    }
}
