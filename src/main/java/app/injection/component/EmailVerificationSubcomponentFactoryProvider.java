/*
 * Produces a new AppComponent.EmailVerificationSubcomponentFactory per get() call from the
 * component and self fields of the LoginActivityComponent it was created with, so each caller gets
 * its own factory object.
 */
package app.injection.component;

import javax.inject.Provider;

public class EmailVerificationSubcomponentFactoryProvider implements Provider<Object> {
    public final AppComponent.LoginActivityComponent source;

    public EmailVerificationSubcomponentFactoryProvider(AppComponent.LoginActivityComponent loginActivityComponent) {
        this.source = loginActivityComponent;
    }

    @Override
    public Object get() {
        AppComponent.LoginActivityComponent loginActivityComponent = this.source;
        return new AppComponent.EmailVerificationSubcomponentFactory(loginActivityComponent.component, loginActivityComponent.self, null);
    }
}
