/*
 * Returns a new AppComponent.NotificationBroadcastReceiverFactory on each get(), passing the held
 * AppComponent's appComponent field rather than the instance itself.
 */
package app.injection.component;

import javax.inject.Provider;

public class NotificationBroadcastReceiverFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public NotificationBroadcastReceiverFactoryProvider(AppComponent instance) {
        this.component = instance;
    }

    @Override // Provider
    public Object get() {
        return new AppComponent.NotificationBroadcastReceiverFactory(this.component.appComponent, null);
    }
}
