/*
 * Provider returning a new ProfileSubcomponentFactory on each get() call, built from the held
 * ReportsActivityInjector2's component and injector references.
 */
package app.injection.component;

import javax.inject.Provider;

public class ProfileSubcomponentFactoryProvider implements Provider<Object> {

    public final AppComponent.ReportsActivityInjector2 provider;

    public ProfileSubcomponentFactoryProvider(AppComponent.ReportsActivityInjector2 providerPass) {
        provider = providerPass;
    }

    @Override
    public Object get() {
        return new AppComponent.ProfileSubcomponentFactory(this.provider.component, this.provider.injector, null);
    }
}
