package app.injection.component;

import app.firmware.update.UpdateChecker;
import app.firmware.update.LgUpgradeCheckTask;
import app.detection.SharedVarsCache;
import app.config.RemoteConfig;
import app.firmware.update.SyncMlSessionClient;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * scanProvider and detectorProvider share the type Provider<UpdateChecker>. Swapping them still
 * compiles, but it changes which argument each one becomes.
 */
public final class ThreatResolverFactory implements Provider {
    public final Provider<UpdateChecker> scanProvider;
    public final Provider<UpdateChecker> detectorProvider;
    public final Provider<LgUpgradeCheckTask> resultProvider;
    public final Provider<SharedVarsCache> storeProvider;

    public final Provider<RemoteConfig> storeProvider2;

    public ThreatResolverFactory(Provider<UpdateChecker> scanProvider,
                                   Provider<UpdateChecker> detectorProvider,
                                   Provider<LgUpgradeCheckTask> resultProvider,
                                   Provider<SharedVarsCache> storeProvider,
                                   Provider<RemoteConfig> storeProvider2) {
        this.scanProvider = scanProvider;
        this.detectorProvider = detectorProvider;
        this.resultProvider = resultProvider;
        this.storeProvider = storeProvider;

        this.storeProvider2 = storeProvider2;
    }

    @Override
    public Object get() {
        // Only the last two providers are resolved here. The first three reach the client
        // unresolved, so their objects are built only when the client asks for them.
        SyncMlSessionClient client = new SyncMlSessionClient(
                        scanProvider,
                        detectorProvider,
                        resultProvider,
                        storeProvider.get(),

                        storeProvider2.get());
        Preconditions.checkNotNullFromProvides(client);
        return client;

    }

}
