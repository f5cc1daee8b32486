package app.injection.component;

import javax.inject.Provider;

public class ReportSyncFactory implements Provider<Object> {
    public final AppComponent component;

    public ReportSyncFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Creates a new BroadcastReceiverFactory from component.self each time get() runs.
        return new AppComponent.BroadcastReceiverFactory(component.self);
    }
}
