/*
 * Returns a new ReportsActivityInjector per get() call, bound to the AppComponent's self field at
 * that moment and a null second argument.
 */
package app.injection.component;

import javax.inject.Provider;

public class ReportsActivityInjectorProvider implements Provider<Object> {
    public final AppComponent appComponent;

    public ReportsActivityInjectorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        return new AppComponent.ReportsActivityInjector(this.appComponent.self, null);
    }
}
