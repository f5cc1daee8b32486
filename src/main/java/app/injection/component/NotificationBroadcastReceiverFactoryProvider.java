package app.injection.component;

public class NotificationBroadcastReceiverFactoryProvider implements l.a.a<Object> {
    public final AppComponent component;

    public NotificationBroadcastReceiverFactoryProvider(AppComponent instance) {
        this.component = instance;
    }

    @Override // l.a.a
    public Object get() {
        // Builds a new factory on every call; appComponent is read at call time, not at
        // construction.
        return new AppComponent.NotificationBroadcastReceiverFactory(this.component.appComponent, null);
    }
}
