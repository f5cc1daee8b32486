/*
 * Creates an MmsStagefrightScanner from six dependencies. get() resolves five providers, passes
 * the SmsPhishingCheck2 provider through unresolved, and delegates to the static create. create
 * does the construction and the null check, so code that already holds the resolved values can
 * build a scanner without a NetworkCheckProvider instance.
 */
package app.injection.component;

import app.core2.AlertFactory;
import app.detection.download.MmsStagefrightScanner;
import app.detection.download.SuspendedIncidentsChecker;
import alert.management.AlertManager;
import app.security.detection.SmsPhishingCheck2;
import com.galrovio.galrovio.events_management.PendingEventsManager;
import com.galrovio.galrovio.security_checks.NetworkDetectionManager;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NetworkCheckProvider implements Provider {
    public final Provider<PendingEventsManager> pendingEventsProvider;
    public final Provider<NetworkDetectionManager> networkDetectionProvider;
    public final Provider<SmsPhishingCheck2> notifierProvider;
    public final Provider<AlertManager> storageProvider;
    public final Provider<AlertFactory> settingsProvider;
    public final Provider<SuspendedIncidentsChecker> policyProvider;

    public NetworkCheckProvider(Provider<PendingEventsManager> pendingEventsProvider, Provider<NetworkDetectionManager> networkDetectionProvider, Provider<SmsPhishingCheck2> notifierProvider, Provider<AlertManager> storageProvider, Provider<AlertFactory> settingsProvider, Provider<SuspendedIncidentsChecker> policyProvider) {
        this.pendingEventsProvider = pendingEventsProvider;
        this.networkDetectionProvider = networkDetectionProvider;
        this.notifierProvider = notifierProvider;
        this.storageProvider = storageProvider;
        this.settingsProvider = settingsProvider;
        this.policyProvider = policyProvider;
    }

    /**
     * Takes resolved values for five dependencies but a Provider for SmsPhishingCheck2, so the
     * scanner controls when a phishing check is fetched.
     */
    public static MmsStagefrightScanner create(PendingEventsManager pendingEventsProvider, NetworkDetectionManager networkDetectionProvider, Provider<SmsPhishingCheck2> notifierProvider, AlertManager storageProvider, AlertFactory settingsProvider, SuspendedIncidentsChecker policyProvider) {
        return (MmsStagefrightScanner) Preconditions.checkNotNullFromProvides(new MmsStagefrightScanner(pendingEventsProvider, networkDetectionProvider, notifierProvider, storageProvider, settingsProvider, policyProvider));
    }

    @Override // Provider
    public Object get() {
        // Resolved left to right: pending events manager, network detection manager, alert
        // manager, alert factory, then the suspended incidents checker. A throw from any of them
        // skips the rest.
        return create(this.pendingEventsProvider.get(), this.networkDetectionProvider.get(), this.notifierProvider, this.storageProvider.get(), this.settingsProvider.get(), this.policyProvider.get());
    }
}
