/*
 * Supplies a new ApkFileDatabase on each get() call. The provider needs no inputs, so the one
 * INSTANCE in InstanceHolder can be shared by every caller.
 */
package app.injection.component;

import app.detection.download.ApkFileDatabase;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApkFileDatabaseProvider implements Provider {
    /**
     * INSTANCE is created when this nested class is first used, not when ApkFileDatabaseProvider
     * loads.
     */
    public static final class InstanceHolder {
        public static final ApkFileDatabaseProvider INSTANCE = new ApkFileDatabaseProvider();
    }

    @Override // Provider
    public Object get() {
        return Preconditions.checkNotNullFromProvides(new ApkFileDatabase());
    }
}
