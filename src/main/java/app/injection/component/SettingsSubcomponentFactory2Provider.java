/*
 * Creates a new AppComponent.SettingsSubcomponentFactory2 per get() call from the component and
 * self fields of the held LoginActivityComponent, so each call returns a distinct object.
 */
package app.injection.component;

import javax.inject.Provider;

public class SettingsSubcomponentFactory2Provider implements Provider<Object> {
    public final AppComponent.LoginActivityComponent source;

    public SettingsSubcomponentFactory2Provider(AppComponent.LoginActivityComponent loginActivityComponent) {
        this.source = loginActivityComponent;
    }

    @Override
    public Object get() {
        AppComponent.LoginActivityComponent loginActivityComponent = this.source;
        return new AppComponent.SettingsSubcomponentFactory2(loginActivityComponent.component, loginActivityComponent.self, null);
    }
}
