/*
 * Assembles an EventReporter from eight providers: app removal, HTTP clients, remote
 * configuration, session state, diagnostics, event sending, notifications and policy reporting.
 * All eight are resolved eagerly inside get(), so building an EventReporter also builds an
 * EventSender, together with the flusher that EventSender resolves eagerly. EventSenderProvider
 * and PendingEventsFlusherProvider take EventReporter only as a Lazy handle. When they are wired
 * to this provider, that is what lets this eager chain finish instead of calling back into itself.
 */
package app.injection.component;

import app.core.DeviceDiagnostics;
import app.core.HttpClientFactory;
import app.config.RemoteConfig;
import app.detection.EventReporter;
import app.detection.SessionStore;
import app.policy.PolicyEventReporter;
import app.network.probe.EventSender;
import app.apkinfo2.AppRemovalManager;
import com.galrovio.galrovio.alerts_management.NotificationManager;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class EventReporterProvider implements Provider {

    public final Provider<SessionStore> sessionStoreProvider;

    public final Provider<PolicyEventReporter> policyEventReporterProvider;

    public final Provider<DeviceDiagnostics> deviceDiagnosticsProvider;

    public final Provider<NotificationManager> notificationManagerProvider;

    public final Provider<HttpClientFactory> httpClientFactoryProvider;

    public final Provider<EventSender> eventSenderProvider;

    public final Provider<RemoteConfig> remoteConfigProvider;

    public final Provider<AppRemovalManager> appRemovalManagerProvider;

    /**
     * The parameter order matches neither the field order nor the EventReporter constructor order,
     * so callers must pass providers by this signature and not by either of those.
     */
    public EventReporterProvider(Provider<EventSender> eventSenderProvider, Provider<AppRemovalManager> appRemovalManagerProvider, Provider<HttpClientFactory> httpClientFactoryProvider, Provider<RemoteConfig> remoteConfigProvider, Provider<SessionStore> sessionStoreProvider, Provider<DeviceDiagnostics> deviceDiagnosticsProvider, Provider<NotificationManager> notificationManagerProvider, Provider<PolicyEventReporter> policyEventReporterProvider) {
        this.eventSenderProvider = eventSenderProvider;
        this.appRemovalManagerProvider = appRemovalManagerProvider;
        this.httpClientFactoryProvider = httpClientFactoryProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.sessionStoreProvider = sessionStoreProvider;
        this.deviceDiagnosticsProvider = deviceDiagnosticsProvider;
        this.notificationManagerProvider = notificationManagerProvider;
        this.policyEventReporterProvider = policyEventReporterProvider;
    }

    @Override
    public Object get() {
        // The event sender is resolved first, before the remaining dependencies.
        EventSender eventSender = this.eventSenderProvider.get();
        // Apart from the early eventSender, dependencies resolve left to right in constructor
        // order, and the already resolved eventSender is passed sixth. If any provider throws, no
        // EventReporter is returned.
        EventReporter eventReporter = new EventReporter(this.appRemovalManagerProvider.get(), this.httpClientFactoryProvider.get(), this.remoteConfigProvider.get(), this.sessionStoreProvider.get(), this.deviceDiagnosticsProvider.get(), eventSender, this.notificationManagerProvider.get(), this.policyEventReporterProvider.get());
        Preconditions.checkNotNullFromProvides(eventReporter);
        return eventReporter;
    }
}
