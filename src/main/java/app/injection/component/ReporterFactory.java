/*
 * Builds an UploadJobCreator from lazily resolved ThreatDependencies and UploadJobStore plus an
 * eagerly resolved SessionStore, returning a new creator on each get() call.
 */
package app.injection.component;

import app.apkinfo.UploadJobStore;
import app.core2.UploadJobCreator;
import app.detection.SessionStore;
import app.di.dependencies.ThreatDependencies;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ReporterFactory
    implements Provider {
    /**
     * sourceProvider carries ThreatDependencies and sinkProvider the UploadJobStore; neither is
     * resolved until the creator calls get() on its Lazy.
     */
    public final Provider<ThreatDependencies> sourceProvider;
    public final Provider<UploadJobStore> sinkProvider;
    public final Provider<SessionStore> configProvider;

    public ReporterFactory(Provider<ThreatDependencies>
                                            sourceProviderPass,
                           Provider<UploadJobStore> sinkProviderPass,
                           Provider<SessionStore> configProviderPass) {
        sourceProvider = sourceProviderPass;
        sinkProvider = sinkProviderPass;
        configProvider = configProviderPass;
    }

    @Override
    public Object get() {
        // The two upload sources go through DoubleCheck.lazy instead, and keep source-then-sink order in
        // the constructor.
        Lazy source = DoubleCheck.lazy(sourceProvider);
        Lazy sink = DoubleCheck.lazy(sinkProvider);
        // Only the session store is resolved immediately; each Lazy resolves its provider on the
        // first get() and returns that same object afterwards, separately for each creator.
        SessionStore session = configProvider.get();
        UploadJobCreator creator = new UploadJobCreator(
                source,
                sink,
                session);
        Preconditions.checkNotNullFromProvides(creator);
        return creator;
    }
}
