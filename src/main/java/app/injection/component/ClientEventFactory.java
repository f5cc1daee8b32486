/*
 * Provider that returns a new SplashActivitySubcomponentFactory built from the held AppComponent's
 * self reference on each get() call.
 */
package app.injection.component;

import javax.inject.Provider;

public class ClientEventFactory implements Provider<Object> {

    public final AppComponent provider;

    public ClientEventFactory(AppComponent providerPass) {
        provider = providerPass;
    }

    @Override
    public Object get() {
        return new AppComponent.SplashActivitySubcomponentFactory(this.provider.self, null);
    }
}
