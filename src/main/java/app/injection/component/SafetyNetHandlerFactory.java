package app.injection.component;

import com.galrovio.galrovio.util.SafetyNetGateway;
import app.config.RemoteConfig;
import app.detection.download.SafetyNetHandler;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class SafetyNetHandlerFactory implements Provider {
    public final Provider<SafetyNetGateway> gatewayProvider;
    public final Provider<RemoteConfig> storeProvider;

    public SafetyNetHandlerFactory(Provider<SafetyNetGateway> gatewayProvider,
                                     Provider<RemoteConfig> storeProvider) {
        this.gatewayProvider = gatewayProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public Object get() {
        // The gateway is resolved eagerly. When SafetyNetGatewayFactory backs gatewayProvider,
        // each handler gets its own gateway, because that factory builds a new one per call.
        SafetyNetHandler handler = new SafetyNetHandler(
                         gatewayProvider.get(),
                         storeProvider.get());
        Preconditions.checkNotNullFromProvides(handler);
        return handler;

    }

}
