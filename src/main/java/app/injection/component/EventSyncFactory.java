/*
 * Builds a NetworkConnectionReporter each time get() runs from an external IP probe, a snapshot
 * factory, an upload job creator, a connection DAO and a SharedVarsCache. All five providers are
 * queried in field order before construction, and the reporter receives the values in that same
 * order.
 */
package app.injection.component;

import app.network.probe.ExternalIpProbe;
import app.core2.NetworkSnapshotFactory;
import app.core2.UploadJobCreator;
import app.apkinfo.NetworkConnectionDao;
import app.detection.SharedVarsCache;
import app.detection.download.NetworkConnectionReporter;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class EventSyncFactory implements Provider {
    /**
     * sessionProvider, scannerProvider, resultProvider, trackerProvider and settingsProvider are
     * named unlike the types they supply, so go by the generic types, not the names.
     */
    public final Provider<ExternalIpProbe> sessionProvider;
    public final Provider<NetworkSnapshotFactory> scannerProvider;
    public final Provider<UploadJobCreator> resultProvider;
    public final Provider<NetworkConnectionDao> trackerProvider;
    public final Provider<SharedVarsCache> settingsProvider;

    public EventSyncFactory(Provider<ExternalIpProbe> sessionProvider, Provider<NetworkSnapshotFactory> scannerProvider, Provider<UploadJobCreator> resultProvider, Provider<NetworkConnectionDao> trackerProvider, Provider<SharedVarsCache> settingsProvider) {
        this.sessionProvider = sessionProvider;
        this.scannerProvider = scannerProvider;
        this.resultProvider = resultProvider;
        this.trackerProvider = trackerProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object get() {
        ExternalIpProbe externalIpProbe = this.sessionProvider.get();
        NetworkSnapshotFactory networkSnapshotFactory = this.scannerProvider.get();
        UploadJobCreator uploadJobCreator = this.resultProvider.get();
        NetworkConnectionDao networkConnectionDao = this.trackerProvider.get();
        SharedVarsCache sharedVarsCache = this.settingsProvider.get();
        // If any provider throws, the call fails before the reporter is constructed and no partly
        // built instance escapes.
        NetworkConnectionReporter networkConnectionReporter = new NetworkConnectionReporter(externalIpProbe, networkSnapshotFactory, uploadJobCreator, networkConnectionDao, sharedVarsCache);
        Preconditions.checkNotNullFromProvides(networkConnectionReporter);
        return networkConnectionReporter;
    }
}
