/*
 * Produces a new ReenterEmailSubcomponentFactory on each get() call, scoped under the stored
 * LoginActivityComponent.
 */
package app.injection.component;

import javax.inject.Provider;

public class ReenterEmailSubcomponentFactoryProvider implements Provider<Object> {
    public final AppComponent.LoginActivityComponent loginActivityComponent;

    public ReenterEmailSubcomponentFactoryProvider(AppComponent.LoginActivityComponent loginActivityComponent) {
        this.loginActivityComponent = loginActivityComponent;
    }

    @Override
    public Object get() {
        // Both arguments come from the same LoginActivityComponent and are read at call time,
        // followed by a null third argument.
        AppComponent.LoginActivityComponent loginActivityComponent = this.loginActivityComponent;
        return new AppComponent.ReenterEmailSubcomponentFactory(loginActivityComponent.component, loginActivityComponent.self, null);
    }
}
