package agent.policy;

import app.detection.SessionStore;
import app.config.ConfigurationUpdater;
import app.opstate.OpstateManager;
import inventory.sync.AssetUpdater;

import l.a.a;

/**
 * Each get() builds a new PolicyRefreshScheduler, calling every source once. The argument order
 * must match the constructor: updater, checker, store, fetcher, opstate, commands, registrar.
 * Field names do not follow the types they supply, so pair them by type.
 */
public final class PolicyRefreshSchedulerProvider implements a<PolicyRefreshScheduler> {
    public final a<AssetUpdater> startupTasksProvider;
    public final a<BootstrapChecker> refreshListenerProvider;
    public final a<SessionStore> settingsProvider;
    public final a<ConfigurationUpdater> policyFetcherProvider;
    public final a<OpstateManager> opstateReporterProvider;
    public final a<CommandHandler> commandHandlerProvider;
    public final a<SpocRegistrar> statusReporterProvider;

    public PolicyRefreshSchedulerProvider(a<AssetUpdater> startupTasksProvider, a<BootstrapChecker> refreshListenerProvider, a<SessionStore> settingsProvider, a<ConfigurationUpdater> policyFetcherProvider, a<OpstateManager> opstateReporterProvider, a<CommandHandler> commandHandlerProvider, a<SpocRegistrar> statusReporterProvider) {
        this.startupTasksProvider = startupTasksProvider;
        this.refreshListenerProvider = refreshListenerProvider;
        this.settingsProvider = settingsProvider;
        this.policyFetcherProvider = policyFetcherProvider;
        this.opstateReporterProvider = opstateReporterProvider;
        this.commandHandlerProvider = commandHandlerProvider;
        this.statusReporterProvider = statusReporterProvider;
    }

    @Override
    public PolicyRefreshScheduler get() {
        return new PolicyRefreshScheduler(this.startupTasksProvider.get(), this.refreshListenerProvider.get(), this.settingsProvider.get(), this.policyFetcherProvider.get(), this.opstateReporterProvider.get(), this.commandHandlerProvider.get(), this.statusReporterProvider.get());
    }
}
