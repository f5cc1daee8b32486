/*
 * Returns a new OrganizationActivityFactory per get() call, bound to the AppComponent's self field
 * at that moment and a null second argument.
 */
package app.injection.component;

import javax.inject.Provider;

public class OrganizationActivityFactoryProvider implements Provider<Object> {
    public final AppComponent appComponent;

    public OrganizationActivityFactoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        return new AppComponent.OrganizationActivityFactory(this.appComponent.self, null);
    }
}
