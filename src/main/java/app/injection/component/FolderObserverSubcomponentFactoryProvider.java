/*
 * Returns a new FolderObserverSubcomponentFactory on every get() call, passing the AppComponent's
 * self field as read at call time plus a null second argument.
 */
package app.injection.component;

import javax.inject.Provider;

public class FolderObserverSubcomponentFactoryProvider implements Provider<Object> {
    public final AppComponent appComponent;

    public FolderObserverSubcomponentFactoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        return new AppComponent.FolderObserverSubcomponentFactory(this.appComponent.self, null);
    }
}
