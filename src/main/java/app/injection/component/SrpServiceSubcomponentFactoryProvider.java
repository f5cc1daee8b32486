/*
 * Returns a new SrpServiceSubcomponentFactory per get() call, bound to the AppComponent's self
 * field as read then and a null second argument.
 */
package app.injection.component;

import javax.inject.Provider;

public class SrpServiceSubcomponentFactoryProvider implements Provider<Object> {
    public final AppComponent appComponent;

    public SrpServiceSubcomponentFactoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        return new AppComponent.SrpServiceSubcomponentFactory(this.appComponent.self, null);
    }
}
