/*
 * Each get() call constructs a separate AppComponent.EventDetailsFactory from the stored
 * component's self field.
 */
package app.injection.component;

import javax.inject.Provider;

public class EventDetailsFactoryProvider implements Provider<Object> {
    public final AppComponent source;

    public EventDetailsFactoryProvider(AppComponent appComponent) {
        this.source = appComponent;
    }

    @Override
    public Object get() {
        return new AppComponent.EventDetailsFactory(this.source.self, null);
    }
}
