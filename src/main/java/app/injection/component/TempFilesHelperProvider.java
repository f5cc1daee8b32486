/*
 * Returns a new TempFilesHelper on each get() call, built from the remote configuration that the
 * single held provider returns at that moment.
 */
package app.injection.component;

import app.config.RemoteConfig;
import app.detection.download.TempFilesHelper;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TempFilesHelperProvider implements Provider {
    public final Provider<RemoteConfig> clockProvider;

    public TempFilesHelperProvider(Provider<RemoteConfig> clockProvider) {
        this.clockProvider = clockProvider;
    }

    @Override // Provider
    public Object get() {
        return Preconditions.checkNotNullFromProvides(new TempFilesHelper(this.clockProvider.get()));
    }
}
