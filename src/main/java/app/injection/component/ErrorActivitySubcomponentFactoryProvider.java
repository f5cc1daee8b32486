/*
 * Returns a new AppComponent.ErrorActivitySubcomponentFactory on every get() call, built from the
 * held AppComponent's self field.
 */
package app.injection.component;

import javax.inject.Provider;

public class ErrorActivitySubcomponentFactoryProvider implements Provider<Object> {
    public final AppComponent source;

    public ErrorActivitySubcomponentFactoryProvider(AppComponent appComponent) {
        this.source = appComponent;
    }

    @Override
    public Object get() {
        return new AppComponent.ErrorActivitySubcomponentFactory(this.source.self, null);
    }
}
