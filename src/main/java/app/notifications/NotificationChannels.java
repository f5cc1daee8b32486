package app.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.galrovio.galrovio.R;

import app.common.AppContext;

// Create notification channel separate for APIs < 26 and = > 26. The main difference between the two
// is Android API 26 or > has notification channels and API < 26 does not handle it at all.
public class NotificationChannels {
    public NotificationManager manager;

    public NotificationChannels(NotificationManager manager) {
        this.manager = manager;

    // Below API 26 nothing is created. On newer versions both channels are registered each time an
    // instance is built.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        Context context = AppContext.getAppContext();
        String stickyChannelDescription = context.getString(R.string.sticky_notification_channel);
        // Renaming a channel id registers a separate channel, and the old one stays on the device.
        // This one uses minimum importance and shows no badge. The alerts channel below uses high
        // importance.
        NotificationChannel stickChannel = new NotificationChannel("SEP_MOBILE_NOTIFICATION", stickyChannelDescription, NotificationManager.IMPORTANCE_MIN);
        stickChannel.setDescription("SEP Mobile's sticky notification channel");
        stickChannel.setShowBadge(false);
        this.manager.createNotificationChannel(stickChannel);

        String channelDescription = context.getString(R.string.regular_notification_channel);
        NotificationChannel alertsChannel = new NotificationChannel("SEP_MOBILE_SECURITY_NOTIFICATION", channelDescription, NotificationManager.IMPORTANCE_HIGH);
        alertsChannel.setDescription(channelDescription);
        this.manager.createNotificationChannel(alertsChannel);
    }
    }
}
