package app.injection.component;

import javax.inject.Provider;

public class ProfileSyncFactory implements Provider<Object> {
    public final AppComponent component;

    public ProfileSyncFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Each call builds a new StatusWidgetFactory from component.self.
        return new AppComponent.StatusWidgetFactory(component.self);
    }
}
