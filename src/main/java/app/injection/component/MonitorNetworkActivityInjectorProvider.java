/*
 * Returns a new MonitorNetworkActivityInjector on each get() call, built from the AppComponent's
 * self field read at call time and a null second argument.
 */
package app.injection.component;

import javax.inject.Provider;

public class MonitorNetworkActivityInjectorProvider implements Provider<Object> {
    public final AppComponent appComponent;

    public MonitorNetworkActivityInjectorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        return new AppComponent.MonitorNetworkActivityInjector(this.appComponent.self, null);
    }
}
