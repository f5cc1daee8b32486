/*
 * Provider returning a new SettingsActivitySubcomponentFactory, built from the held AppComponent's
 * self reference, each time get() is called.
 */
package app.injection.component;

import javax.inject.Provider;

public class ClientInfoFactory implements Provider<Object> {

    public final AppComponent provider;

    public ClientInfoFactory(AppComponent providerPass) {
        provider = providerPass;
    }

    @Override
    public Object get() {
        return new AppComponent.SettingsActivitySubcomponentFactory(this.provider.self, null);
    }
}
