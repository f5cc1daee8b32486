/*
 * Yields a new MonitorNetworkSubcomponentFactory per get() call, nested under the stored
 * MonitorNetworkActivityInjector2.
 */
package app.injection.component;

import javax.inject.Provider;

public class MonitorNetworkSubcomponentFactoryProvider implements Provider<Object> {
    public final AppComponent.MonitorNetworkActivityInjector2 monitorNetworkActivityInjector2;

    public MonitorNetworkSubcomponentFactoryProvider(AppComponent.MonitorNetworkActivityInjector2 monitorNetworkActivityInjector2) {
        this.monitorNetworkActivityInjector2 = monitorNetworkActivityInjector2;
    }

    @Override
    public Object get() {
        // Both the component and the self fields come from that single injector object and are
        // read on every call; a null is passed as the third argument.
        AppComponent.MonitorNetworkActivityInjector2 monitorNetworkActivityInjector2 = this.monitorNetworkActivityInjector2;
        return new AppComponent.MonitorNetworkSubcomponentFactory(monitorNetworkActivityInjector2.component, monitorNetworkActivityInjector2.self, null);
    }
}
