package app.injection.component;

import javax.inject.Provider;

public class ReminderLoaderFactory implements Provider<Object> {
    public final AppComponent.DashboardSubcomponent dependencies;

    public ReminderLoaderFactory(AppComponent.DashboardSubcomponent dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public Object get() {
        // Passes the parent component first, then the dashboard's self. A new
        // DeviceSubcomponentFactory is built per call.
        return new AppComponent.DeviceSubcomponentFactory(dependencies.component, dependencies.self);
    }
}
