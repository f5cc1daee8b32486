package app.injection.component;

import com.galrovio.galrovio.events_management.PendingEventsManager;
import app.config.RemoteConfig;
import app.detection.download.DeviceInfo;
import app.detection.SharedVarsCache;
import app.firmware.update.SyncMlSessionClient;
import app.firmware.update.LgUpgradeCheckTask;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies a new LgUpgradeCheckTask per call. The task depends on SyncMlSessionClient, while
 * ThreatResolverFactory builds that client from a Provider of LgUpgradeCheckTask.
 */
public final class ThreatDetectorFactory implements Provider {
    public final Provider<SyncMlSessionClient> signatureProvider;
    public final Provider<PendingEventsManager> pendingEventsManagerProvider;
    public final Provider<RemoteConfig> storeProvider;
    public final Provider<DeviceInfo> cacheProvider;

    public final Provider<SharedVarsCache> policyProvider;

    public ThreatDetectorFactory(Provider<SyncMlSessionClient> signatureProvider,
                                   Provider<PendingEventsManager> pendingEventsManagerProvider,
                                   Provider<RemoteConfig> storeProvider,
                                   Provider<DeviceInfo> cacheProvider,
                                   Provider<SharedVarsCache> policyProvider) {
        this.signatureProvider = signatureProvider;
        this.pendingEventsManagerProvider = pendingEventsManagerProvider;
        this.storeProvider = storeProvider;

        this.cacheProvider = cacheProvider;
        this.policyProvider = policyProvider;
    }

    @Override
    public Object get() {
        // The client from ThreatResolverFactory receives its task provider unresolved. So when
        // that factory backs signatureProvider, this eager get() does not build another task in
        // turn.
        LgUpgradeCheckTask upgradeCheckTask = new LgUpgradeCheckTask(
                        signatureProvider.get(),
                        pendingEventsManagerProvider.get(),
                        storeProvider.get(),

                        cacheProvider.get(),
                        policyProvider.get());
        Preconditions.checkNotNullFromProvides(upgradeCheckTask);
        return upgradeCheckTask;

    }

}
