package app.injection.component;

import app.core2.EmptyModule;

public final class SimpleObjectProvider implements l.a.a {
    /**
     * Shared stateless instance, created when InstanceHolder is first used.
     */
    public static final class InstanceHolder {
        public static final SimpleObjectProvider INSTANCE = new SimpleObjectProvider();
    }

    @Override // l.a.a
    public Object get() {
        return i.d.c.i.a.k_2.z(new EmptyModule());
    }
}
