package app.injection.component;

import app.apkinfo.UploadJobStore;
import app.core2.UploadJobCreator;
import app.detection.SessionStore;
import app.di.dependencies.ThreatDependencies;

import i.d.c.i.a.k_2;

/**
 * Each get() returns a new UploadJobCreator; only the SessionStore is read with get() here.
 */
public final class ReporterFactory
    implements l.a.a {
    public final l.a.a<ThreatDependencies> sourceProvider;
    public final l.a.a<UploadJobStore> sinkProvider;
    public final l.a.a<SessionStore> configProvider;

    public ReporterFactory(l.a.a<ThreatDependencies>
                                            sourceProviderPass,
                           l.a.a<UploadJobStore> sinkProviderPass,
                           l.a.a<SessionStore> configProviderPass) {
        sourceProvider = sourceProviderPass;
        sinkProvider = sinkProviderPass;
        configProvider = configProviderPass;
    }

    @Override
    public Object get() {
        // The two upload sources go through j.c.b.a instead, and keep source-then-sink order in
        // the constructor.
        j.a source = j.c.b.a(sourceProvider);
        j.a sink = j.c.b.a(sinkProvider);
        SessionStore session = configProvider.get();
        UploadJobCreator creator = new UploadJobCreator(
                source,
                sink,
                session);
        k_2.z(creator);
        return creator;
    }
}
