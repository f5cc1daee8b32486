/*
 * Returns a new AppComponent.UninstallFragmentSubcomponentFactory on every get() call, built from
 * the component and self fields of the SupportActivityComponent supplied at construction; no
 * instance is reused.
 */
package app.injection.component;

import javax.inject.Provider;

public class UninstallFragmentSubcomponentFactoryProvider implements Provider<Object> {
    public final AppComponent.SupportActivityComponent source;

    public UninstallFragmentSubcomponentFactoryProvider(AppComponent.SupportActivityComponent supportActivityComponent) {
        this.source = supportActivityComponent;
    }

    @Override
    public Object get() {
        AppComponent.SupportActivityComponent supportActivityComponent = this.source;
        return new AppComponent.UninstallFragmentSubcomponentFactory(supportActivityComponent.component, supportActivityComponent.self, null);
    }
}
