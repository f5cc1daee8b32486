/*
 * Provider that returns a new AboutGalrovioInnerSubcomponentFactory on each get(), built from the
 * held AboutGalrovioSubcomponent's component and self references.
 */
package app.injection.component;

import javax.inject.Provider;

public class DeviceInfoFactory implements Provider<Object> {

    public final AppComponent.AboutGalrovioSubcomponent provider;

    public DeviceInfoFactory(AppComponent.AboutGalrovioSubcomponent providerPass) {
        provider = providerPass;
    }

    @Override
    public Object get() {
        return new AppComponent.AboutGalrovioInnerSubcomponentFactory(this.provider.component, this.provider.self, null);
    }

}
