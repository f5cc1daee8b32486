/*
 * Builds a new CDMEnrollment on each get() call from ten injected providers. The factory only
 * stores the providers, so creating it builds nothing. Each dependency, including the
 * CdmAuthManager, enrollment command handler, bootstrap checker and SPOC registrar, is resolved
 * only when get() runs, and resolved again on the next call.
 */
package agent.policy;

import com.galrovio.galrovio.CDM.CDMEnrollment;

import app.core.DeviceDiagnostics;
import app.detection.SessionStore;
import app.device.DeviceIdentifier;
import app.detection.download.DeviceInfo;
import inventory.sync.AssetUpdater;

import javax.inject.Provider;

public final class EnrollmentFactory implements Provider {
    public final Provider<CdmAuthManager> clientProvider;
    public final Provider<DeviceDiagnostics> deviceProvider;
    public final Provider<RequestEnqueuer> configProvider;
    public final Provider<DeviceIdentifier> metaProvider;
    public final Provider<DeviceInfo> stateProvider;
    public final Provider<SessionStore> appStateProvider;
    public final Provider<AssetUpdater> requestProvider;
    public final Provider<CommandHandler> sessionProvider;
    public final Provider<BootstrapChecker> tokenProvider;
    public final Provider<SpocRegistrar> spocProvider;

    /**
     * Stores the providers without calling them, so no dependency is built here. Parameter order
     * here is the order get() passes values on.
     */
    public EnrollmentFactory(Provider<CdmAuthManager> clientProvider,
                             Provider<DeviceDiagnostics>deviceProvider,
                             Provider<RequestEnqueuer>configProvider,
                             Provider<DeviceIdentifier> metaProvider,
                             Provider<DeviceInfo> stateProvider,
                             Provider<SessionStore> appStateProvider,
                             Provider<AssetUpdater> requestProvider,
                             Provider<CommandHandler> sessionProvider,
                             Provider<BootstrapChecker> tokenProvider,
                             Provider<SpocRegistrar> spocProvider) {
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
        // Each provider is called once per get(), in declaration order, and the results are passed
        // positionally. Reordering these calls or the constructor parameters would hand
        // CDMEnrollment values in the wrong slots. Types that are unique in the list would fail to
        // compile, but that check does not hold for every slot if CDMEnrollment repeats a
        // parameter type.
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
