package agent.policy;

import com.galrovio.galrovio.CDM.CDMEnrollment;

import app.core.DeviceDiagnostics;
import app.detection.SessionStore;
import app.device.DeviceIdentifier;
import app.detection.download.DeviceInfo;
import inventory.sync.AssetUpdater;

import l.a.a;

/**
 * Provider holder for CDMEnrollment. The ten providers are stored and read in the same order as
 * CDMEnrollment's constructor parameters.
 */
public final class EnrollmentFactory implements a {
    public final a<CdmAuthManager> clientProvider;
    public final a<DeviceDiagnostics> deviceProvider;
    public final a<RequestEnqueuer> configProvider;
    public final a<DeviceIdentifier> metaProvider;
    public final a<DeviceInfo> stateProvider;
    public final a<SessionStore> appStateProvider;
    public final a<AssetUpdater> requestProvider;
    public final a<CommandHandler> sessionProvider;
    public final a<BootstrapChecker> tokenProvider;
    public final a<SpocRegistrar> spocProvider;

    /**
     * No provider is called here. Lookups wait until get(), so creating the factory builds none of
     * its dependencies.
     */
    public EnrollmentFactory(a<CdmAuthManager> clientProvider,
                             a<DeviceDiagnostics>deviceProvider,
                             a<RequestEnqueuer>configProvider,
                             a<DeviceIdentifier> metaProvider,
                             a<DeviceInfo> stateProvider,
                             a<SessionStore> appStateProvider,
                             a<AssetUpdater> requestProvider,
                             a<CommandHandler> sessionProvider,
                             a<BootstrapChecker> tokenProvider,
                             a<SpocRegistrar> spocProvider) {
        this.clientProvider = clientProvider;
        this.deviceProvider = deviceProvider;
        this.configProvider = configProvider;
        this.metaProvider = metaProvider;
        this.stateProvider = stateProvider;
        this.appStateProvider = appStateProvider;
        this.requestProvider = requestProvider;
        this.sessionProvider = sessionProvider;
        this.tokenProvider = tokenProvider;
        this.spocProvider = spocProvider;
    }

    @Override
    public Object get() {
        // Each call asks every provider once, in field order, and returns a new CDMEnrollment.
        // Reordering these arguments must follow the CDMEnrollment constructor.
        return new CDMEnrollment(clientProvider.get(),
                            deviceProvider.get(),
                            configProvider.get(),
                            metaProvider.get(),
                            stateProvider.get(),
                            appStateProvider.get(),
                            requestProvider.get(),
                            sessionProvider.get(),
                            tokenProvider.get(),
                            spocProvider.get());
    }
}
