package app.injection.component;

import app.detection.download.HarmfulAppStore;

public final class JobQueueProvider implements l.a.a {
    /**
     * Shared stateless instance; get() still constructs a new HarmfulAppStore on each call.
     */
    public static final class InstanceHolder {
        public static final JobQueueProvider INSTANCE = new JobQueueProvider();
    }

    @Override // l.a.a
    public Object get() {
        return i.d.c.i.a.k_2.z(new HarmfulAppStore());
    }
}
