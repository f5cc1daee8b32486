package app.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.galrovio.galrovio.R;
import com.galrovio.galrovio.activities.SplashActivity;

import g.j.e.p_2;
import g.j.e.q_2;

import i.d.c.i.a.k_2;

import app.detection.SharedVarsCache;

/**
 * Sticky notification for the protected state. The body never changes, and the title switches to
 * the update message when an update is available.
 */
public class ProtectedNotification implements NotificationProvider{

    public SharedVarsCache storage;

    public ProtectedNotification(SharedVarsCache storage){
        this.storage = storage;
    }

    @Override
    public Notification createNotification(Context context) {

        Context applicationContext = k_2.Q();

        String titleText =  applicationContext.getResources().getString(R.string.sticky_notification_title);
        String contentText = applicationContext.getResources().getString(R.string.sticky_notification_body);

        Intent notificationIntent = new Intent(context, SplashActivity.class);
        notificationIntent.putExtra("AUTO_UPGRADE", storage.isUpdateAvailable());

        // Same target activity and request code 0 as the alert notification, so each one cancels
        // the other's pending intent.
        PendingIntent pendingContentIntent = PendingIntent.getActivity(context, 0, notificationIntent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);


        if (storage.isUpdateAvailable()) {
            titleText = applicationContext.getResources().getString(R.string.update_available);
        }

        q_2 builder = new q_2(context, "SEP_MOBILE_NOTIFICATION");
        builder.e(titleText);
        builder.w.icon = R.drawable.android_app_icon;
        builder.g_4 = pendingContentIntent;
        // The body text is always set here, unlike the alert notification.
        builder.d(contentText);
        p_2 style = new p_2();
        style.d(contentText);
        builder.i(style);
        return builder.a();
    }
}
