package app.injection.component;

import javax.inject.Provider;

public class ReminderCacheFactory implements Provider<Object> {
    public final AppComponent.ReportsActivityInjector2 dependencies;

    public ReminderCacheFactory(AppComponent.ReportsActivityInjector2 dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public Object get() {
        // Hands appComponent and injector, in that order, to a new AlertSubcomponentFactory on
        // each call.
        return new AppComponent.AlertSubcomponentFactory(dependencies.appComponent, dependencies.injector);
    }
}
