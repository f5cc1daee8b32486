/*
 * Same signature as NotificationProvider, but a separate type, so the two are not interchangeable.
 */
package app.notification;

import android.app.Notification;
import android.content.Context;

public interface NotificationSource {

    Notification createNotification(Context context);
    }
