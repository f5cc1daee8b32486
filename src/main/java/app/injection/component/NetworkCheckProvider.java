package app.injection.component;

import app.core2.AlertFactory;
import app.detection.download.MmsStagefrightScanner;
import app.detection.download.SuspendedIncidentsChecker;
import alert.management.AlertManager;
import app.security.detection.SmsPhishingCheck2;
import com.galrovio.galrovio.events_management.PendingEventsManager;
import com.galrovio.galrovio.security_checks.NetworkDetectionManager;

/**
 * Supplies an MmsStagefrightScanner. storageProvider yields the AlertManager and policyProvider
 * the SuspendedIncidentsChecker.
 */
public final class NetworkCheckProvider implements l.a.a {
    public final l.a.a<PendingEventsManager> pendingEventsProvider;
    public final l.a.a<NetworkDetectionManager> networkDetectionProvider;
    public final l.a.a<SmsPhishingCheck2> notifierProvider;
    public final l.a.a<AlertManager> storageProvider;
    public final l.a.a<AlertFactory> settingsProvider;
    public final l.a.a<SuspendedIncidentsChecker> policyProvider;

    public NetworkCheckProvider(l.a.a<PendingEventsManager> pendingEventsProvider, l.a.a<NetworkDetectionManager> networkDetectionProvider, l.a.a<SmsPhishingCheck2> notifierProvider, l.a.a<AlertManager> storageProvider, l.a.a<AlertFactory> settingsProvider, l.a.a<SuspendedIncidentsChecker> policyProvider) {
        this.pendingEventsProvider = pendingEventsProvider;
        this.networkDetectionProvider = networkDetectionProvider;
        this.notifierProvider = notifierProvider;
        this.storageProvider = storageProvider;
        this.settingsProvider = settingsProvider;
        this.policyProvider = policyProvider;
    }

    /**
     * Builds the scanner from already resolved values, so a caller holding instances needs no
     * providers. notifierProvider stays a provider, and no SmsPhishingCheck2 is fetched. The cast
     * throws ClassCastException if the wrapped result is not an MmsStagefrightScanner.
     */
    public static MmsStagefrightScanner create(PendingEventsManager pendingEventsProvider, NetworkDetectionManager networkDetectionProvider, l.a.a<SmsPhishingCheck2> notifierProvider, AlertManager storageProvider, AlertFactory settingsProvider, SuspendedIncidentsChecker policyProvider) {
        return (MmsStagefrightScanner) i.d.c.i.a.k_2.z(new MmsStagefrightScanner(pendingEventsProvider, networkDetectionProvider, notifierProvider, storageProvider, settingsProvider, policyProvider));
    }

    @Override // l.a.a
    public Object get() {
        // Five providers are resolved left to right before create runs.
        return create(this.pendingEventsProvider.get(), this.networkDetectionProvider.get(), this.notifierProvider, this.storageProvider.get(), this.settingsProvider.get(), this.policyProvider.get());
    }
}
