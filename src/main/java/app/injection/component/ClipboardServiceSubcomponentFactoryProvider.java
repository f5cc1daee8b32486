/*
 * Returns a new ClipboardServiceSubcomponentFactory on each get(), bound to the stored
 * AppComponent's self field as read at call time, with null as the second argument.
 */
package app.injection.component;

import javax.inject.Provider;

public class ClipboardServiceSubcomponentFactoryProvider implements Provider<Object> {
    public final AppComponent appComponent;

    public ClipboardServiceSubcomponentFactoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        return new AppComponent.ClipboardServiceSubcomponentFactory(this.appComponent.self, null);
    }
}
