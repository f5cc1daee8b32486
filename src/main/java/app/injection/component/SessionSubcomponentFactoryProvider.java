/*
 * Returns a new AppComponent.SessionSubcomponentFactory on every get() call, built from the
 * appComponent and subcomponentImpl fields of the held DashboardSubcomponent.
 */
package app.injection.component;

import javax.inject.Provider;

public class SessionSubcomponentFactoryProvider implements Provider<Object> {
    public final AppComponent.DashboardSubcomponent pairProvider;

    public SessionSubcomponentFactoryProvider(AppComponent.DashboardSubcomponent instance) {
        this.pairProvider = instance;
    }

    @Override // Provider
    public Object get() {
        return new AppComponent.SessionSubcomponentFactory(this.pairProvider.appComponent, this.pairProvider.subcomponentImpl, null);
    }
}
