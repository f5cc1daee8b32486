/*
 * Builds a new PolicyRefreshScheduler on each get() call from one instance of each of seven
 * collaborators, taken from the injected providers at call time. The providers are asked again on
 * every call, so whether two schedulers share settings, the updater or the command handler depends
 * on how those providers are scoped.
 */
package agent.policy;

import app.detection.SessionStore;
import app.config.ConfigurationUpdater;
import app.opstate.OpstateManager;
import inventory.sync.AssetUpdater;

import javax.inject.Provider;

public final class PolicyRefreshSchedulerProvider implements Provider<PolicyRefreshScheduler> {
    public final Provider<AssetUpdater> startupTasksProvider;
    public final Provider<BootstrapChecker> refreshListenerProvider;
    public final Provider<SessionStore> settingsProvider;
    public final Provider<ConfigurationUpdater> policyFetcherProvider;
    public final Provider<OpstateManager> opstateReporterProvider;
    public final Provider<CommandHandler> commandHandlerProvider;
    public final Provider<SpocRegistrar> statusReporterProvider;

    public PolicyRefreshSchedulerProvider(Provider<AssetUpdater> startupTasksProvider, Provider<BootstrapChecker> refreshListenerProvider, Provider<SessionStore> settingsProvider, Provider<ConfigurationUpdater> policyFetcherProvider, Provider<OpstateManager> opstateReporterProvider, Provider<CommandHandler> commandHandlerProvider, Provider<SpocRegistrar> statusReporterProvider) {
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
        // Arguments go by position and must follow the scheduler constructor's order: asset
        // updater, bootstrap checker, settings, configuration updater, opstate manager, command
        // handler, then registrar.
        return new PolicyRefreshScheduler(this.startupTasksProvider.get(), this.refreshListenerProvider.get(), this.settingsProvider.get(), this.policyFetcherProvider.get(), this.opstateReporterProvider.get(), this.commandHandlerProvider.get(), this.statusReporterProvider.get());
    }
}
