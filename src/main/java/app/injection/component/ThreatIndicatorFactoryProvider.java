/*
 * Produces a new ThreatIndicatorFactory on each get() call, scoped under the stored
 * SupportActivityComponent.
 */
package app.injection.component;

import javax.inject.Provider;

public class ThreatIndicatorFactoryProvider implements Provider<Object> {
    public final AppComponent.SupportActivityComponent supportActivityComponent;

    public ThreatIndicatorFactoryProvider(AppComponent.SupportActivityComponent supportActivityComponent) {
        this.supportActivityComponent = supportActivityComponent;
    }

    @Override
    public Object get() {
        // Both arguments come from the same SupportActivityComponent and are read on every call,
        // followed by a null.
        AppComponent.SupportActivityComponent supportActivityComponent = this.supportActivityComponent;
        return new AppComponent.ThreatIndicatorFactory(supportActivityComponent.component, supportActivityComponent.self, null);
    }
}
