/*
 * Builds a new KillActionFactory per get() call from six dependencies, which are resolved in field
 * order and passed to the constructor in that same order.
 */
package app.injection.component;

import com.galrovio.galrovio.events_management.PendingEventsManager;
import com.galrovio.galrovio.util.ProcessesUtils;
import app.detection.SharedVarsCache;
import app.detection.download.NetworkTypeDetector;
import app.config.RemoteConfig;
import alert.management.AlertManager;
import app.core2.KillActionFactory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ProcessMonitorFactory implements Provider {
    /**
     * Names differ from the supplied types: settingsProvider gives SharedVarsCache,
     * scannerProvider AlertManager, eventProvider RemoteConfig and reportProvider
     * NetworkTypeDetector.
     */
    public final Provider<SharedVarsCache> settingsProvider;
    public final Provider<PendingEventsManager> pendingEventsProvider;
    public final Provider<AlertManager> scannerProvider;
    public final Provider<RemoteConfig> eventProvider;
    public final Provider<ProcessesUtils> processesProvider;
    public final Provider<NetworkTypeDetector> reportProvider;

    /**
     * The constructor only stores the providers; nothing is resolved until get() is called.
     */
    public ProcessMonitorFactory(Provider<SharedVarsCache> settingsProvider, Provider<PendingEventsManager> pendingEventsProvider, Provider<AlertManager> scannerProvider, Provider<RemoteConfig> eventProvider, Provider<ProcessesUtils> processesProvider, Provider<NetworkTypeDetector> reportProvider) {
        this.settingsProvider = settingsProvider;
        this.pendingEventsProvider = pendingEventsProvider;
        this.scannerProvider = scannerProvider;
        this.eventProvider = eventProvider;
        this.processesProvider = processesProvider;
        this.reportProvider = reportProvider;
    }

    @Override
    public Object get() {
        SharedVarsCache sharedVarsCache = this.settingsProvider.get();
        PendingEventsManager pendingEventsManager = this.pendingEventsProvider.get();
        AlertManager alertManager = this.scannerProvider.get();
        RemoteConfig remoteConfig = this.eventProvider.get();
        ProcessesUtils processesUtils = this.processesProvider.get();
        NetworkTypeDetector networkTypeDetector = this.reportProvider.get();
        // Every dependency is fetched before construction, so a throwing provider ends get()
        // without a KillActionFactory. Whether the six values are shared with other objects
        // depends on how their providers are scoped, not on this class.
        KillActionFactory killActionFactory = new KillActionFactory(sharedVarsCache, pendingEventsManager, alertManager, remoteConfig, processesUtils, networkTypeDetector);
        Preconditions.checkNotNullFromProvides(killActionFactory);
        return killActionFactory;
    }
}
