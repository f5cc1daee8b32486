/*
 * Builds a new PolicyManager on every get() call by taking one instance from each of eight
 * injected providers and passing them straight to the PolicyManager constructor. The factory keeps
 * no state of its own beyond those providers, so whether two managers share a dependency depends
 * on how each provider is scoped.
 */
package agent.policy;

import app.detection.SessionStore;
import app.config.RemoteConfig;
import app.opstate.OpstateManager;
import app.security.detection.MalwareDetectionManager;
import inventory.sync.DeviceGroupSync;

import javax.inject.Provider;

public final class AgentPolicyFactory implements Provider<PolicyManager> {
    public final Provider<CdmAuthManager> endpointProvider;
    public final Provider<SessionStore> settingsProvider;
    public final Provider<PolicyConfigBuilder> configBuilderProvider;
    public final Provider<RemoteConfig> deviceInfoProvider;
    public final Provider<OpstateManager> opstateReporterProvider;
    public final Provider<ServiceContext> policyFetcherProvider;
    public final Provider<MalwareDetectionManager> dataStoreProvider;
    public final Provider<DeviceGroupSync> ruleProvider;

    public AgentPolicyFactory(Provider<CdmAuthManager> endpointProvider, Provider<SessionStore> settingsProvider, Provider<PolicyConfigBuilder> configBuilderProvider, Provider<RemoteConfig> deviceInfoProvider, Provider<OpstateManager> opstateReporterProvider, Provider<ServiceContext> policyFetcherProvider, Provider<MalwareDetectionManager> dataStoreProvider, Provider<DeviceGroupSync> ruleProvider) {
        this.endpointProvider = endpointProvider;
        this.settingsProvider = settingsProvider;
        this.configBuilderProvider = configBuilderProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.opstateReporterProvider = opstateReporterProvider;
        this.policyFetcherProvider = policyFetcherProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.ruleProvider = ruleProvider;
    }

    @Override
    public PolicyManager get() {
        // Arguments are passed by position, so their order must follow the PolicyManager
        // constructor's parameter list. Each provider is asked again on every call rather than
        // once when the factory is built.
        return new PolicyManager(this.endpointProvider.get(), this.settingsProvider.get(), this.configBuilderProvider.get(), this.deviceInfoProvider.get(), this.opstateReporterProvider.get(), this.policyFetcherProvider.get(), this.dataStoreProvider.get(), this.ruleProvider.get());
    }
}
