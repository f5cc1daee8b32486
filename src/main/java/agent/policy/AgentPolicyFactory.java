package agent.policy;

import app.detection.SessionStore;
import app.config.RemoteConfig;
import app.opstate.OpstateManager;
import app.security.detection.MalwareDetectionManager;
import inventory.sync.DeviceGroupSync;

import l.a.a;

/**
 * Each get() builds a new PolicyManager, calling every dependency source once. The argument order
 * must match PolicyManager's constructor. Field names do not follow the types they supply, so pair
 * them by type.
 */
public final class AgentPolicyFactory implements a<PolicyManager> {
    public final a<CdmAuthManager> endpointProvider;
    public final a<SessionStore> settingsProvider;
    public final a<PolicyConfigBuilder> configBuilderProvider;
    public final a<RemoteConfig> deviceInfoProvider;
    public final a<OpstateManager> opstateReporterProvider;
    public final a<PolicyFetcher> policyFetcherProvider;
    public final a<MalwareDetectionManager> dataStoreProvider;
    public final a<DeviceGroupSync> ruleProvider;

    public AgentPolicyFactory(a<CdmAuthManager> endpointProvider, a<SessionStore> settingsProvider, a<PolicyConfigBuilder> configBuilderProvider, a<RemoteConfig> deviceInfoProvider, a<OpstateManager> opstateReporterProvider, a<PolicyFetcher> policyFetcherProvider, a<MalwareDetectionManager> dataStoreProvider, a<DeviceGroupSync> ruleProvider) {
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
        return new PolicyManager(this.endpointProvider.get(), this.settingsProvider.get(), this.configBuilderProvider.get(), this.deviceInfoProvider.get(), this.opstateReporterProvider.get(), this.policyFetcherProvider.get(), this.dataStoreProvider.get(), this.ruleProvider.get());
    }
}
