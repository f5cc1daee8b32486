package app.injection.component;

import android.app.NotificationManager;

public final class NotificationsFactory implements l.a.a {
  public final l.a.a<NotificationManager> notifications;

  public NotificationsFactory(l.a.a<NotificationManager> notifications) {
    this.notifications = notifications;
  }

  @Override
  public Object get() {
    // Builds a new NotificationChannels on each call, around whatever NotificationManager the
    // holder returns then.
    app.notifications.NotificationChannels channels = new app.notifications.NotificationChannels(notifications.get());
    i.d.c.i.a.k_2.z(channels);
    return channels;
  }
}
