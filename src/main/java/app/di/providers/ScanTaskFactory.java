/*
 * Creates a new SystemFileScanTask on each get() from five collaborators: SystemIntegrityChecker,
 * SharedVarsCache, PendingEventsManager, RemoteConfig and DeviceDiagnostics. All five are resolved
 * from their providers inside get() itself. Nothing is memoized by this factory, so each task
 * receives whatever the bindings hand out at that time.
 */
package app.di.providers;

import com.galrovio.galrovio.events_management.PendingEventsManager;

import app.core.DeviceDiagnostics;
import app.config.RemoteConfig;
import app.detection.SharedVarsCache;
import app.detection.download.SystemIntegrityChecker;
import app.security.detection.SystemFileScanTask;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ScanTaskFactory implements Provider {
    /**
     * Fields are declared in a different order from the constructor parameters. The constructor
     * takes taskProvider first and configProvider fourth, so callers must follow the parameter
     * list.
     */
    public final Provider<RemoteConfig> configProvider;
    public final Provider<DeviceDiagnostics> optionsProvider;

    public final Provider<SystemIntegrityChecker> taskProvider;
    public final Provider<SharedVarsCache> policyProvider;
    public final Provider<PendingEventsManager> manager;

    /**
     * Only stores the five providers; none is called until get().
     */
    public ScanTaskFactory(Provider<SystemIntegrityChecker> taskProvider, Provider<SharedVarsCache> policyProvider,
                           Provider<PendingEventsManager> manager, Provider<RemoteConfig> configProvider,
                           Provider<DeviceDiagnostics> optionsProvider) {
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
        // Arguments follow the fetch order. SystemIntegrityChecker comes first, then
        // SharedVarsCache, PendingEventsManager, RemoteConfig and DeviceDiagnostics, which differs
        // from the constructor's parameter order.
        SystemFileScanTask instance = new SystemFileScanTask(task, policy, eventsManager,
                config, options);
        Preconditions.checkNotNull(instance);
        return instance;
    }
}
