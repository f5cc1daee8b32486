package app.injection.component;

import javax.inject.Provider;

public class ConfigCacheFactory implements Provider<Object> {
    public final AppComponent.ReportsActivityInjector2 dependencies;

    public ConfigCacheFactory(AppComponent.ReportsActivityInjector2 dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public Object get() {
        // Passes appComponent, then injector. Every call builds a separate
        // AlertDetailsSubcomponentFactory.
        return new AppComponent.AlertDetailsSubcomponentFactory(dependencies.appComponent, dependencies.injector);
    }
}
