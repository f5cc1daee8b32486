package app.injection.component;

import javax.inject.Provider;

public class AuditSyncFactory implements Provider<Object> {
    public final AppComponent component;

    public AuditSyncFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // A separate AirwatchServiceSubcomponentFactory is created per call from component.self.
        return new AppComponent.AirwatchServiceSubcomponentFactory(component.self);
    }
}
