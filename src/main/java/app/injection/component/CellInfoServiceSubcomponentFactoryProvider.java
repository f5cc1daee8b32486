/*
 * Each get() call creates a separate AppComponent.CellInfoServiceSubcomponentFactory bound to the
 * held component's self field, so no instance is shared between calls.
 */
package app.injection.component;

import javax.inject.Provider;

public class CellInfoServiceSubcomponentFactoryProvider implements Provider<Object> {
    public final AppComponent source;

    public CellInfoServiceSubcomponentFactoryProvider(AppComponent appComponent) {
        this.source = appComponent;
    }

    @Override
    public Object get() {
        return new AppComponent.CellInfoServiceSubcomponentFactory(this.source.self, null);
    }
}
