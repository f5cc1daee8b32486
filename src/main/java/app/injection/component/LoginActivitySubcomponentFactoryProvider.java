/*
 * Returns a new LoginActivitySubcomponentFactory on each get() call, bound to the AppComponent's
 * self field at that moment, with a null second argument.
 */
package app.injection.component;

import javax.inject.Provider;

public class LoginActivitySubcomponentFactoryProvider implements Provider<Object> {
    public final AppComponent appComponent;

    public LoginActivitySubcomponentFactoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        return new AppComponent.LoginActivitySubcomponentFactory(this.appComponent.self, null);
    }
}
