package app.injection.component;

import app.detection.download.MemoryMapReader;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class DefaultClockFactory implements Provider {

    @Override
    public Object get() {
        MemoryMapReader reader = new MemoryMapReader();
        Preconditions.checkNotNullFromProvides(reader);
        return reader;

    }

    /**
     * The shared instance is created lazily. The factory holds no state, so one instance suffices.
     */
    public static final class InstanceHolder {
        public static final DefaultClockFactory instance = new DefaultClockFactory();
    }

}
