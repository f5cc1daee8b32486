/*
 * Constructs a HarmfulAppsSync on every get() call. Three of its dependencies are resolved
 * immediately. The SafetyNetGateway provider is handed over unresolved, so HarmfulAppsSync decides
 * when, and how often, a gateway is fetched.
 */
package app.injection.component;

import app.core2.ApkFactory;
import app.detection.download.HarmfulAppStore;
import app.security.detection.HarmfulAppsSync;
import com.galrovio.galrovio.events_management.PendingEventsManager;
import com.galrovio.galrovio.util.SafetyNetGateway;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EventHandlerProvider implements Provider {
    public final Provider<PendingEventsManager> pendingEventsProvider;
    public final Provider<ApkFactory> contextProvider;
    public final Provider<SafetyNetGateway> gatewayProvider;
    public final Provider<HarmfulAppStore> jobProvider;

    public EventHandlerProvider(Provider<PendingEventsManager> pendingEventsProvider, Provider<ApkFactory> contextProvider, Provider<SafetyNetGateway> gatewayProvider, Provider<HarmfulAppStore> jobProvider) {
        this.pendingEventsProvider = pendingEventsProvider;
        this.contextProvider = contextProvider;
        this.gatewayProvider = gatewayProvider;
        this.jobProvider = jobProvider;
    }

    @Override // Provider
    public Object get() {
        // Values are fetched left to right: the pending events manager, then the ApkFactory, then
        // the HarmfulAppStore. The gateway provider sits between them as is.
        return Preconditions.checkNotNullFromProvides(new HarmfulAppsSync(this.pendingEventsProvider.get(), this.contextProvider.get(), this.gatewayProvider, this.jobProvider.get()));
    }
}
