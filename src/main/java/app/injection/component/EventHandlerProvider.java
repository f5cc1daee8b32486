package app.injection.component;

import app.core2.ApkFactory;
import app.detection.download.HarmfulAppStore;
import app.security.detection.HarmfulAppsSync;
import com.galrovio.galrovio.events_management.PendingEventsManager;
import com.galrovio.galrovio.util.SafetyNetGateway;

/**
 * Supplies a HarmfulAppsSync. contextProvider yields the ApkFactory and jobProvider the
 * HarmfulAppStore.
 */
public final class EventHandlerProvider implements l.a.a {
    public final l.a.a<PendingEventsManager> pendingEventsProvider;
    public final l.a.a<ApkFactory> contextProvider;
    public final l.a.a<SafetyNetGateway> gatewayProvider;
    public final l.a.a<HarmfulAppStore> jobProvider;

    public EventHandlerProvider(l.a.a<PendingEventsManager> pendingEventsProvider, l.a.a<ApkFactory> contextProvider, l.a.a<SafetyNetGateway> gatewayProvider, l.a.a<HarmfulAppStore> jobProvider) {
        this.pendingEventsProvider = pendingEventsProvider;
        this.contextProvider = contextProvider;
        this.gatewayProvider = gatewayProvider;
        this.jobProvider = jobProvider;
    }

    @Override // l.a.a
    public Object get() {
        // gatewayProvider is passed unresolved, so no SafetyNetGateway is fetched here; the other
        // three are fetched left to right.
        return i.d.c.i.a.k_2.z(new HarmfulAppsSync(this.pendingEventsProvider.get(), this.contextProvider.get(), this.gatewayProvider, this.jobProvider.get()));
    }
}
