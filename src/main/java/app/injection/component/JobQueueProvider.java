/*
 * Hands out a new HarmfulAppStore on each get() call. The provider itself needs no inputs, so the
 * single INSTANCE in InstanceHolder can be shared.
 */
package app.injection.component;

import app.detection.download.HarmfulAppStore;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class JobQueueProvider implements Provider {
    public static final class InstanceHolder {
        public static final JobQueueProvider INSTANCE = new JobQueueProvider();
    }

    @Override // Provider
    public Object get() {
        return Preconditions.checkNotNullFromProvides(new HarmfulAppStore());
    }
}
