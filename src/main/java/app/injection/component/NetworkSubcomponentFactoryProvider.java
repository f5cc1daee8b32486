/*
 * Returns a new AppComponent.NetworkSubcomponentFactory on every get() call, built from the
 * appComponent and subcomponentImpl fields of the held ReportsActivityInjector2.
 */
package app.injection.component;

import javax.inject.Provider;

public class NetworkSubcomponentFactoryProvider implements Provider<Object> {
    public final AppComponent.ReportsActivityInjector2 pairProvider;

    public NetworkSubcomponentFactoryProvider(AppComponent.ReportsActivityInjector2 instance) {
        this.pairProvider = instance;
    }

    @Override // Provider
    public Object get() {
        return new AppComponent.NetworkSubcomponentFactory(this.pairProvider.appComponent, this.pairProvider.subcomponentImpl, null);
    }
}
