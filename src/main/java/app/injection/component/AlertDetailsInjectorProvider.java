/*
 * Returns a new AppComponent.AlertDetailsInjector on every get() call, built from the appComponent
 * and subcomponentImpl fields of the ReportsActivityInjector2 passed in at construction.
 */
package app.injection.component;

import javax.inject.Provider;

public class AlertDetailsInjectorProvider implements Provider<Object> {
    public final AppComponent.ReportsActivityInjector2 pairProvider;

    public AlertDetailsInjectorProvider(AppComponent.ReportsActivityInjector2 instance) {
        this.pairProvider = instance;
    }

    @Override // Provider
    public Object get() {
        return new AppComponent.AlertDetailsInjector(this.pairProvider.appComponent, this.pairProvider.subcomponentImpl, null);
    }
}
