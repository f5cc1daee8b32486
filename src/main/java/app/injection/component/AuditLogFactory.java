package app.injection.component;

import javax.inject.Provider;

public class AuditLogFactory implements Provider<Object> {
    public final AppComponent component;

    public AuditLogFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Each call yields a new AboutSubcomponentBuilder on component.self.
        return new AppComponent.AboutSubcomponentBuilder(component.self);
    }
}
