/*
 * Returns a new PreloginPermissionsInjector per get() call, built from the AppComponent's self
 * field and a null second argument.
 */
package app.injection.component;

import javax.inject.Provider;

public class PreloginPermissionsInjectorProvider implements Provider<Object> {
    public final AppComponent appComponent;

    public PreloginPermissionsInjectorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        return new AppComponent.PreloginPermissionsInjector(this.appComponent.self, null);
    }
}
