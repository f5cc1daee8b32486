/*
 * Produces a new ReenterEmailFragmentInjector on each get() call, tied to the stored
 * LoginActivityComponent.
 */
package app.injection.component;

import javax.inject.Provider;

public class ReenterEmailFragmentInjectorProvider implements Provider<Object> {
    public final AppComponent.LoginActivityComponent loginActivityComponent;

    public ReenterEmailFragmentInjectorProvider(AppComponent.LoginActivityComponent loginActivityComponent) {
        this.loginActivityComponent = loginActivityComponent;
    }

    @Override
    public Object get() {
        // The component and self fields of that one LoginActivityComponent are read at call time
        // and passed with a trailing null.
        AppComponent.LoginActivityComponent loginActivityComponent = this.loginActivityComponent;
        return new AppComponent.ReenterEmailFragmentInjector(loginActivityComponent.component, loginActivityComponent.self, null);
    }
}
