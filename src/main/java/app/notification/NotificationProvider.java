/*
 * Single-method contract for building an Android Notification from a calling Context.
 */
package app.notification;

import android.app.Notification;
import android.content.Context;

public interface NotificationProvider {
    Notification createNotification(Context context);
}
