package app.injection.component;

import com.galrovio.galrovio.alerts_management.NotificationManager;
import app.core.DeviceDiagnostics;
import app.core.HttpClientFactory;
import app.network.probe.PendingEventsFlusher;
import app.config.RemoteConfig;
import app.detection.SessionStore;
import app.apkinfo2.AppRemovalManager;
import app.detection.EventReporter;
import app.policy.PolicyEventReporter;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Builds a new EventReporter whose listener is the PendingEventsFlusher per call, resolving all
 * eight dependencies first each time. Field
 * names do not follow their types; policyProvider, for example, supplies PendingEventsFlusher.
 */
public final class AlertDispatcherFactory implements Provider {
    public final Provider<PendingEventsFlusher> policyProvider;
    public final Provider<AppRemovalManager> sourceProvider;
    public final Provider<HttpClientFactory> settingsProvider;
    public final Provider<RemoteConfig> clockProvider;
    public final Provider<SessionStore> cacheProvider;
    public final Provider<DeviceDiagnostics> scanProvider;
    public final Provider<NotificationManager> notificationProvider;
    public final Provider<PolicyEventReporter> policyEventReporterProvider;

    public AlertDispatcherFactory(Provider<PendingEventsFlusher> policyProvider, Provider<AppRemovalManager> sourceProvider, Provider<HttpClientFactory> settingsProvider, Provider<RemoteConfig> clockProvider, Provider<SessionStore> cacheProvider, Provider<DeviceDiagnostics> scanProvider, Provider<NotificationManager> notificationProvider, Provider<PolicyEventReporter> policyEventReporterProvider) {
        this.policyProvider = policyProvider;
        this.sourceProvider = sourceProvider;
        this.settingsProvider = settingsProvider;
        this.clockProvider = clockProvider;
        this.cacheProvider = cacheProvider;
        this.scanProvider = scanProvider;
        this.notificationProvider = notificationProvider;
        this.policyEventReporterProvider = policyEventReporterProvider;
    }

    @Override
    public Object get() {
        PendingEventsFlusher pendingEventsFlusher = this.policyProvider.get();
        AppRemovalManager appRemovalManager = this.sourceProvider.get();
        HttpClientFactory httpClientFactory = this.settingsProvider.get();
        RemoteConfig remoteConfig = this.clockProvider.get();
        SessionStore sessionStore = this.cacheProvider.get();
        DeviceDiagnostics deviceDiagnostics = this.scanProvider.get();
        NotificationManager notificationManager = this.notificationProvider.get();
        PolicyEventReporter policyEventReporter = this.policyEventReporterProvider.get();
        // The constructor takes these in a different order than they were resolved: the removal
        // manager first, the flusher sixth. Every type is distinct, so a misordering fails to
        // compile.
        EventReporter eventReporter = new EventReporter(appRemovalManager, httpClientFactory, remoteConfig, sessionStore, deviceDiagnostics, pendingEventsFlusher, notificationManager, policyEventReporter);
        Preconditions.checkNotNullFromProvides(eventReporter);
        return eventReporter;
    }
}
