package app.injection.component;

import com.galrovio.galrovio.events_management.PendingEventsManager;
import alert.management.AlertManager;
import alert.management.AlertStore;
import app.config.RemoteConfig;
import app.core.DeviceDiagnostics;
import app.detection.EventProcessor;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies a new EventProcessor per call. No instance is kept between calls.
 */
public final class EventRouterFactory implements Provider {
    public final Provider<PendingEventsManager> pendingEventsManagerProvider;
    public final Provider<AlertManager> dispatcherProvider;
    public final Provider<AlertStore> handlerProvider;
    public final Provider<RemoteConfig> tokenProvider;

    public final Provider<DeviceDiagnostics> sessionProvider;

    /**
     * Providers are stored without null checks. A null one fails with a NullPointerException only
     * when get() runs, not at construction.
     */
    public EventRouterFactory(Provider<PendingEventsManager> pendingEventsManagerProvider,
                                   Provider<AlertManager> dispatcherProvider,
                                   Provider<AlertStore> handlerProvider,
                                   Provider<RemoteConfig> tokenProvider,
                                   Provider<DeviceDiagnostics> sessionProvider) {
        this.pendingEventsManagerProvider = pendingEventsManagerProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.handlerProvider = handlerProvider;
        this.tokenProvider = tokenProvider;

        this.sessionProvider = sessionProvider;
    }

    @Override
    public Object get() {
        // The five providers resolve in argument order. If one throws, checkNotNullFromProvides is not called and
        // nothing is returned.
        EventProcessor processor = new EventProcessor(
                       pendingEventsManagerProvider.get(),
                        dispatcherProvider.get(),
                        handlerProvider.get(),
                                tokenProvider.get(),

                        sessionProvider.get());
        Preconditions.checkNotNullFromProvides(processor);
        return processor;

    }

}
