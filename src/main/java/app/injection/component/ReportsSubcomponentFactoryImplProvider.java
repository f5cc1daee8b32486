/*
 * Produces a new ReportsSubcomponentFactoryImpl on each get() call under the stored
 * LoginActivityComponent.
 */
package app.injection.component;

import javax.inject.Provider;

public class ReportsSubcomponentFactoryImplProvider implements Provider<Object> {
    public final AppComponent.LoginActivityComponent loginActivityComponent;

    public ReportsSubcomponentFactoryImplProvider(AppComponent.LoginActivityComponent loginActivityComponent) {
        this.loginActivityComponent = loginActivityComponent;
    }

    @Override
    public Object get() {
        // The component and self fields are taken from that one LoginActivityComponent each time
        // and passed with a trailing null.
        AppComponent.LoginActivityComponent loginActivityComponent = this.loginActivityComponent;
        return new AppComponent.ReportsSubcomponentFactoryImpl(loginActivityComponent.component, loginActivityComponent.self, null);
    }
}
