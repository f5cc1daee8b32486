/*
 * Wraps the injected NotificationManager in a new NotificationChannels object on each get() call.
 * The manager holder is resolved at that moment, not when the factory is built.
 */
package app.injection.component;

import android.app.NotificationManager;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NotificationsFactory implements Provider {
  public final Provider<NotificationManager> notifications;

  public NotificationsFactory(Provider<NotificationManager> notifications) {
    this.notifications = notifications;
  }

  @Override
  public Object get() {
    app.notifications.NotificationChannels channels = new app.notifications.NotificationChannels(notifications.get());
    Preconditions.checkNotNullFromProvides(channels);
    return channels;
  }
}
