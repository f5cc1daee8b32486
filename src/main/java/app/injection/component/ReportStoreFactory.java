package app.injection.component;

import javax.inject.Provider;

public class ReportStoreFactory implements Provider<Object> {
    public final AppComponent component;

    public ReportStoreFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Returns a fresh DashboardSubcomponentFactory, bound to component.self, on every call.
        return new AppComponent.DashboardSubcomponentFactory(component.self);
    }
}
