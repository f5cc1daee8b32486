/*
 * Returns a new AppComponent.SepMobileMdmAdminReceiverFactory on each get(), passing the held
 * AppComponent's appComponent field.
 */
package app.injection.component;

import javax.inject.Provider;

public class SepMobileMdmAdminReceiverFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public SepMobileMdmAdminReceiverFactoryProvider(AppComponent instance) {
        this.component = instance;
    }

    @Override // Provider
    public Object get() {
        return new AppComponent.SepMobileMdmAdminReceiverFactory(this.component.appComponent, null);
    }
}
