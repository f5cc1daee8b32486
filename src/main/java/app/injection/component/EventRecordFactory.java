/*
 * On each get() call, returns a new PreloginSubcomponentFactory built from the held
 * PreloginPermissionsActivityInjector's component and self references.
 */
package app.injection.component;

import javax.inject.Provider;

public class EventRecordFactory implements Provider<Object> {

    public final AppComponent.PreloginPermissionsActivityInjector provider;

    public EventRecordFactory(AppComponent.PreloginPermissionsActivityInjector providerPass) {
        provider = providerPass;
    }

    @Override
    public Object get() {
        return new AppComponent.PreloginSubcomponentFactory(this.provider.component, this.provider.self, null);
    }
}
