package app.injection.component;

import android.content.Context;
import app.detection.SharedVarsCache;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class EventStoreFactory implements Provider {
    public final Provider<Context> contextProvider;

    public EventStoreFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        // A new SharedVarsCache is built on each call, using whatever Context the provider returns
        // at that moment.
        SharedVarsCache cache = new SharedVarsCache(
                       contextProvider.get());
        Preconditions.checkNotNullFromProvides(cache);
        return cache;

    }

}
