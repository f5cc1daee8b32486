package app.injection.component;

import app.detection.download.MemoryMapReader;
import i.d.c.i.a.k_2;
import javax.inject.Provider;

public final class DefaultClockFactory implements Provider {

    @Override
    public Object get() {
        MemoryMapReader reader = new MemoryMapReader();
        k_2.z(reader);
        return reader;

    }

    /**
     * The shared instance is created lazily. The factory holds no state, so one instance suffices.
     */
    public static final class InstanceHolder {
        public static final DefaultClockFactory instance = new DefaultClockFactory();
    }

}
