/*
 * Builds a PendingEventsFlusher from five dependencies, two of them wrapped as Lazy handles. In
 * the event flow, EventSenderProvider resolves a flusher eagerly, and EventReporterProvider
 * resolves an EventSender eagerly. That makes the Lazy EventReporter here the step that closes
 * that chain without re-entering EventReporter construction. Each get() returns a new flusher, and
 * the Lazy handles it holds are owned by that flusher alone.
 */
package app.injection.component;

import app.config.RemoteConfig;
import app.detection.EventReporter;
import app.detection.SharedVarsCache;
import app.network.probe.PendingEventStorage;
import app.network.probe.PendingEventsFlusher;
import com.galrovio.galrovio.events_management.PendingEventsManager;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class PendingEventsFlusherProvider implements Provider {

    public final Provider<SharedVarsCache> sharedVarsCacheProvider;

    public final Provider<EventReporter> eventReporter2Provider;

    public final Provider<RemoteConfig> remoteConfigProvider;
    /**
     * portalProvider supplies the PendingEventsManager that the flusher receives as a Lazy.
     */
    public final Provider<PendingEventsManager> portalProvider;

    public final Provider<PendingEventStorage> pendingEventStorageProvider;

    /**
     * Parameters arrive in the flusher constructor's order, with the two Lazy-wrapped providers at
     * positions one and three.
     */
    public PendingEventsFlusherProvider(Provider<EventReporter> eventReporter2Provider, Provider<SharedVarsCache> sharedVarsCacheProvider, Provider<PendingEventsManager> portalProvider, Provider<RemoteConfig> remoteConfigProvider, Provider<PendingEventStorage> pendingEventStorageProvider) {
        this.eventReporter2Provider = eventReporter2Provider;
        this.sharedVarsCacheProvider = sharedVarsCacheProvider;
        this.portalProvider = portalProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.pendingEventStorageProvider = pendingEventStorageProvider;
    }

    @Override
    public Object get() {
        // EventReporter and PendingEventsManager arrive as DoubleCheck.lazy handles. Neither is
        // resolved until the flusher first asks, and each Lazy then caches its first value. The
        // other three resolve now, left to right.
        PendingEventsFlusher pendingEventsFlusher = new PendingEventsFlusher(DoubleCheck.lazy(this.eventReporter2Provider), this.sharedVarsCacheProvider.get(), DoubleCheck.lazy(this.portalProvider), this.remoteConfigProvider.get(), this.pendingEventStorageProvider.get());
        Preconditions.checkNotNullFromProvides(pendingEventsFlusher);
        return pendingEventsFlusher;
    }
}
