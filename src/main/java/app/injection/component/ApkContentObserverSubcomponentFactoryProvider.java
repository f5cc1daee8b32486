/*
 * Hands out a new AppComponent.ApkContentObserverSubcomponentFactory on every get() call, built
 * from the held component's self field; nothing is cached.
 */
package app.injection.component;

import javax.inject.Provider;

public class ApkContentObserverSubcomponentFactoryProvider implements Provider<Object> {
    public final AppComponent source;

    public ApkContentObserverSubcomponentFactoryProvider(AppComponent appComponent) {
        this.source = appComponent;
    }

    @Override
    public Object get() {
        return new AppComponent.ApkContentObserverSubcomponentFactory(this.source.self, null);
    }
}
