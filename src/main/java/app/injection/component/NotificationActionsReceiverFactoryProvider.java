package app.injection.component;

public class NotificationActionsReceiverFactoryProvider implements l.a.a<Object> {
    public final AppComponent component;

    public NotificationActionsReceiverFactoryProvider(AppComponent instance) {
        this.component = instance;
    }

    @Override // l.a.a
    public Object get() {
        // Builds a new factory on every call; appComponent is read at call time, not at
        // construction.
        return new AppComponent.NotificationActionsReceiverFactory(this.component.appComponent, null);
    }
}
