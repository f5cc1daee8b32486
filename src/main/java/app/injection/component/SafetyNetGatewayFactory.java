package app.injection.component;

import com.galrovio.galrovio.util.SafetyNetGateway;
import app.config.RemoteConfig;
import app.detection.download.DeviceInfo;
import app.detection.SharedVarsCache;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies a new SafetyNetGateway per call. SafetyNetHandlerFactory takes a Provider of this type
 * and resolves it eagerly.
 */
public final class SafetyNetGatewayFactory implements Provider {
    public final Provider<RemoteConfig> storeProvider;
    public final Provider<DeviceInfo> cacheProvider;
    public final Provider<SharedVarsCache> contextProvider;

    public SafetyNetGatewayFactory(Provider<RemoteConfig> storeProvider,
                                     Provider<DeviceInfo> cacheProvider,
                                     Provider<SharedVarsCache> contextProvider) {
        this.storeProvider = storeProvider;
        this.cacheProvider = cacheProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        // RemoteConfig, DeviceInfo and SharedVarsCache are resolved in that order, which must
        // match the constructor's parameter order.
        SafetyNetGateway gateway = new SafetyNetGateway(
                       storeProvider.get(),
                       cacheProvider.get(),
                        contextProvider.get());
        Preconditions.checkNotNullFromProvides(gateway);
        return gateway;

    }

}
