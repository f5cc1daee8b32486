/*
 * Each get() call builds a separate AppComponent.WssHomeSubcomponentFactory from the stored
 * component's self field.
 */
package app.injection.component;

import javax.inject.Provider;

public class WssHomeSubcomponentFactoryProvider implements Provider<Object> {
    public final AppComponent source;

    public WssHomeSubcomponentFactoryProvider(AppComponent appComponent) {
        this.source = appComponent;
    }

    @Override
    public Object get() {
        return new AppComponent.WssHomeSubcomponentFactory(this.source.self, null);
    }
}
