/*
 * Returns a newly constructed AppComponent.FileObserverServiceSubcomponentFactory per get() call,
 * passing the held component's self field; no instance is reused.
 */
package app.injection.component;

import javax.inject.Provider;

public class FileObserverServiceSubcomponentFactoryProvider implements Provider<Object> {
    public final AppComponent source;

    public FileObserverServiceSubcomponentFactoryProvider(AppComponent appComponent) {
        this.source = appComponent;
    }

    @Override
    public Object get() {
        return new AppComponent.FileObserverServiceSubcomponentFactory(this.source.self, null);
    }
}
