package app.injection.component;

import javax.inject.Provider;

public class RetryPolicyFactory implements Provider<Object> {
    public final AppComponent.DashboardSubcomponent dependencies;

    public RetryPolicyFactory(AppComponent.DashboardSubcomponent dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public Object get() {
        // Passes the parent component, then the dashboard's self, to a new
        // ConnectionSubcomponentFactory.
        return new AppComponent.ConnectionSubcomponentFactory(dependencies.component, dependencies.self);
    }
}
