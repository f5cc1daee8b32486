/*
 * Produces a new SupportFragmentSubcomponentFactory on each get() call, nested under the stored
 * SupportActivityComponent.
 */
package app.injection.component;

import javax.inject.Provider;

public class SupportFragmentSubcomponentFactoryProvider implements Provider<Object> {
    public final AppComponent.SupportActivityComponent supportActivityComponent;

    public SupportFragmentSubcomponentFactoryProvider(AppComponent.SupportActivityComponent supportActivityComponent) {
        this.supportActivityComponent = supportActivityComponent;
    }

    @Override
    public Object get() {
        // The component and self fields of that one SupportActivityComponent are read at call time
        // and passed along with a trailing null.
        AppComponent.SupportActivityComponent supportActivityComponent = this.supportActivityComponent;
        return new AppComponent.SupportFragmentSubcomponentFactory(supportActivityComponent.component, supportActivityComponent.self, null);
    }
}
