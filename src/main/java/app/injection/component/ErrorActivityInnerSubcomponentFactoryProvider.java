/*
 * On each get() call, builds a fresh AppComponent.ErrorActivityInnerSubcomponentFactory from the
 * component and self fields of the stored ErrorActivityComponent. No instance is kept between
 * calls, and both fields are read at call time.
 */
package app.injection.component;

import javax.inject.Provider;

public class ErrorActivityInnerSubcomponentFactoryProvider implements Provider<Object> {
    public final AppComponent.ErrorActivityComponent source;

    public ErrorActivityInnerSubcomponentFactoryProvider(AppComponent.ErrorActivityComponent errorActivityComponent) {
        this.source = errorActivityComponent;
    }

    @Override
    public Object get() {
        AppComponent.ErrorActivityComponent errorActivityComponent = this.source;
        return new AppComponent.ErrorActivityInnerSubcomponentFactory(errorActivityComponent.component, errorActivityComponent.self, null);
    }
}
