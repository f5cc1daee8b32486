/*
 * Returns a new StagefrightServiceSubcomponentFactory per get() call, bound to the AppComponent's
 * self field as read then and a null second argument.
 */
package app.injection.component;

import javax.inject.Provider;

public class StagefrightServiceSubcomponentFactoryProvider implements Provider<Object> {
    public final AppComponent appComponent;

    public StagefrightServiceSubcomponentFactoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        return new AppComponent.StagefrightServiceSubcomponentFactory(this.appComponent.self, null);
    }
}
