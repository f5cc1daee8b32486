/*
 * Builds an EventSender whose flusher and remote configuration are resolved at once. The
 * pending-events manager and EventReporter are instead wrapped as DoubleCheck Lazy handles. A Lazy
 * calls its provider on its first get() only and then keeps returning that cached value. Neither
 * of those two is built until the sender first uses it.
 */
package app.injection.component;

import app.config.RemoteConfig;
import app.detection.EventReporter;
import app.network.probe.EventSender;
import app.network.probe.PendingEventsFlusher;
import com.galrovio.galrovio.events_management.PendingEventsManager;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class EventSenderProvider implements Provider {

    public final Provider<EventReporter> eventReporterProvider;

    public final Provider<PendingEventsFlusher> pendingEventsFlusherProvider;
    public final Provider<PendingEventsManager> eventsManagerProvider;

    public final Provider<RemoteConfig> remoteConfigProvider;

    public EventSenderProvider(Provider<PendingEventsFlusher> pendingEventsFlusherProvider, Provider<PendingEventsManager> eventsManagerProvider, Provider<EventReporter> eventReporterProvider, Provider<RemoteConfig> remoteConfigProvider) {
        this.pendingEventsFlusherProvider = pendingEventsFlusherProvider;
        this.eventsManagerProvider = eventsManagerProvider;
        this.eventReporterProvider = eventReporterProvider;
        this.remoteConfigProvider = remoteConfigProvider;
    }

    @Override
    public Object get() {
        // The flusher is resolved eagerly, so its own eager dependencies, such as its storage and
        // cache, exist before the EventSender does.
        EventSender eventSender = new EventSender(this.pendingEventsFlusherProvider.get(), DoubleCheck.lazy(this.eventsManagerProvider), DoubleCheck.lazy(this.eventReporterProvider), this.remoteConfigProvider.get());
        Preconditions.checkNotNullFromProvides(eventSender);
        return eventSender;
    }
}
