package app.injection.component;

import javax.inject.Provider;

public class PolicyLoaderFactory implements Provider<Object> {
    public final AppComponent.DashboardSubcomponent dependencies;

    public PolicyLoaderFactory(AppComponent.DashboardSubcomponent dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public Object get() {
        // Passes the parent component, then the dashboard's self. A new factory is created on
        // every call.
        return new AppComponent.ScanSubcomponentFactory(dependencies.component, dependencies.self);
    }
}
