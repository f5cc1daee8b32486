package app.injection.component;

import javax.inject.Provider;

public class ProfileStoreFactory implements Provider<Object> {
    public final AppComponent component;

    public ProfileStoreFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Each call creates a fresh ApkInstallerActivityFactory bound to the component's self
        // field.
        return new AppComponent.ApkInstallerActivityFactory(component.self);
    }
}
