/*
 * Builds a SafetyNetCheckTask per get() call from a SafetyNetGateway provider and a resolved
 * VulnerabilitiesDetectionManager.
 */
package app.injection.component;

import com.galrovio.galrovio.util.SafetyNetGateway;
import app.detection.download.SafetyNetCheckTask;
import app.security.detection.VulnerabilitiesDetectionManager;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class SafetyNetCheckFactory implements Provider {
    public final Provider<SafetyNetGateway> gatewayProvider;
    public final Provider<VulnerabilitiesDetectionManager> dependencyProvider;

    public SafetyNetCheckFactory(Provider<SafetyNetGateway> gatewayProvider, Provider<VulnerabilitiesDetectionManager> dependencyProvider) {
        this.gatewayProvider = gatewayProvider;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public Object get() {
        // The gateway provider itself is handed over without get(), so the task decides when, and
        // how often, to obtain a gateway. Only the detection manager is resolved here.
        Provider<SafetyNetGateway> safetyNetGatewayProvider = this.gatewayProvider;
        VulnerabilitiesDetectionManager vulnerabilitiesDetectionManager = this.dependencyProvider.get();
        SafetyNetCheckTask safetyNetCheckTask = new SafetyNetCheckTask(safetyNetGatewayProvider, vulnerabilitiesDetectionManager);
        Preconditions.checkNotNullFromProvides(safetyNetCheckTask);
        return safetyNetCheckTask;
    }
}
