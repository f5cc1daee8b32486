package app.injection.component;

import javax.inject.Provider;

public class ConfigLoaderFactory implements Provider<Object> {
    public final AppComponent.DashboardSubcomponent dependencies;

    public ConfigLoaderFactory(AppComponent.DashboardSubcomponent dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public Object get() {
        // Component goes first and the dashboard's self second. A new PolicySubcomponentFactory2
        // is created on every call.
        return new AppComponent.PolicySubcomponentFactory2(dependencies.component, dependencies.self);
    }
}
