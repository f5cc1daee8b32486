package app.injection.component;

import javax.inject.Provider;

public class UploadQueueFactory implements Provider<Object> {
    public final AppComponent component;

    public UploadQueueFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Returns a new WssAboutSubcomponentFactory bound to component.self on each call.
        return new AppComponent.WssAboutSubcomponentFactory(component.self);
    }
}
