package app.notification;

import android.app.Notification;
import android.content.Context;

import java.util.HashMap;

/**
 * Creates notifications by type
 */
public class NotificationRouter {

    /**
     * Holds only "PROTECTED" and "ALERTS". A null provider given to the constructor is stored
     * anyway and fails only inside create.
     */
    public HashMap<String, NotificationProvider> providers;

    public NotificationRouter(NotificationProvider protectedProvider, NotificationProvider alertsProvider) {
        providers = new HashMap<>();
        providers.put("PROTECTED", protectedProvider);
        providers.put("ALERTS", alertsProvider);
    }

    /**
     * Creates a notification based on the type parameter. If the notification type isn't supported,
     * this method throws a runtime exception.
     * @param type of notification
     * @param context calling context
     * @return an Android notification
     */
    public Notification create(String type, Context context) {
        // Keys are case-sensitive, and a null type is never a key, so both of these throw.
        if(!providers.containsKey(type))
            throw new UnsupportedOperationException(String.format("Notification type \"%s\" is not recognized",type));

        return providers.get(type).createNotification(context);
    }
}
