/*
 * Returns a new AppComponent.ApkInstallerChildSubcomponentFactory on every get() call, passing
 * along the appComponent and subcomponentImpl read from the held ApkInstallerActivitySubcomponent
 * at that moment.
 */
package app.injection.component;

import javax.inject.Provider;

public class ApkInstallerChildSubcomponentFactoryProvider implements Provider<Object> {
    public final AppComponent.ApkInstallerActivitySubcomponent pairProvider;

    public ApkInstallerChildSubcomponentFactoryProvider(AppComponent.ApkInstallerActivitySubcomponent instance) {
        this.pairProvider = instance;
    }

    @Override // Provider
    public Object get() {
        return new AppComponent.ApkInstallerChildSubcomponentFactory(this.pairProvider.appComponent, this.pairProvider.subcomponentImpl, null);
    }
}
