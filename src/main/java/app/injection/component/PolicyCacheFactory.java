package app.injection.component;

import javax.inject.Provider;

public class PolicyCacheFactory implements Provider<Object> {
    public final AppComponent.ReportsActivityInjector2 dependencies;

    public PolicyCacheFactory(AppComponent.ReportsActivityInjector2 dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public Object get() {
        // Passes appComponent, then injector, from the held dependencies. A new factory is
        // returned each call.
        return new AppComponent.ConfigDataFactory(dependencies.appComponent, dependencies.injector);
    }
}
