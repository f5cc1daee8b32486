package app.di.providers;

import com.galrovio.galrovio.events_management.PendingEventsManager;

import app.core.DeviceDiagnostics;
import app.config.RemoteConfig;
import app.detection.SharedVarsCache;
import app.detection.download.SystemIntegrityChecker;
import app.security.detection.SystemFileScanTask;
import common.util.AppContext;

/**
 * Builds a new SystemFileScanTask per get(). No instance is kept between calls.
 */
public final class ScanTaskFactory implements l.a.a {
    public final l.a.a<RemoteConfig> configProvider;
    public final l.a.a<DeviceDiagnostics> optionsProvider;

    public final l.a.a<SystemIntegrityChecker> taskProvider;
    public final l.a.a<SharedVarsCache> policyProvider;
    public final l.a.a<PendingEventsManager> manager;

    /**
     * Parameter order differs from field declaration order: checker, cache and events manager come
     * first, then config and diagnostics. Call sites depend on this order.
     */
    public ScanTaskFactory(l.a.a<SystemIntegrityChecker> taskProvider, l.a.a<SharedVarsCache> policyProvider,
                           l.a.a<PendingEventsManager> manager, l.a.a<RemoteConfig> configProvider,
                           l.a.a<DeviceDiagnostics> optionsProvider) {
        this.taskProvider = taskProvider;
        this.policyProvider = policyProvider;
        this.manager = manager;
        this.configProvider = configProvider;
        this.optionsProvider = optionsProvider;
    }

    @Override
    public Object get() {
        SystemIntegrityChecker task = taskProvider.get();
        SharedVarsCache policy = policyProvider.get();
        PendingEventsManager eventsManager = manager.get();
        RemoteConfig config = configProvider.get();
        DeviceDiagnostics options = optionsProvider.get();
        // Arguments follow the SystemFileScanTask constructor, which takes the same order as this
        // factory's constructor.
        SystemFileScanTask instance = new SystemFileScanTask(task, policy, eventsManager,
                config, options);
        AppContext.checkNotNull(instance);
        return instance;
    }
}
