package app.injection.component;

import javax.inject.Provider;

public class UploadWorkerFactory implements Provider<Object> {
    public final AppComponent component;

    public UploadWorkerFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Creates a fresh PackageChangedReceiverFactory from component.self every time.
        return new AppComponent.PackageChangedReceiverFactory(component.self);
    }
}
