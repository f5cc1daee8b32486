/*
 * Creates a new AppComponent.ContactSupportFragmentSubcomponentFactory per get() call, wiring it
 * to both the component and self fields of the SupportActivityComponent captured at construction.
 */
package app.injection.component;

import javax.inject.Provider;

public class ContactSupportFragmentSubcomponentFactoryProvider implements Provider<Object> {
    public final AppComponent.SupportActivityComponent source;

    public ContactSupportFragmentSubcomponentFactoryProvider(AppComponent.SupportActivityComponent supportActivityComponent) {
        this.source = supportActivityComponent;
    }

    @Override
    public Object get() {
        // Both fields are read when get() runs, not when this provider is built, so the factory
        // gets their current values.
        AppComponent.SupportActivityComponent supportActivityComponent = this.source;
        return new AppComponent.ContactSupportFragmentSubcomponentFactory(supportActivityComponent.component, supportActivityComponent.self, null);
    }
}
