/*
 * Creates a ComplianceContext from four providers and resolves each of them on every get() call,
 * in field order.
 */
package app.injection.component;

import app.compliance.ComplianceContext;
import app.compliance.ComplianceManager;
import app.core2.EmptyModule;
import app.detection.SessionStore;
import app.di.dependencies.ProcessDependencies;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FlowProvider implements Provider {
    public final Provider<ProcessDependencies> eventsProvider;
    public final Provider<ComplianceManager> sensorProvider;
    public final Provider<EmptyModule> modelProvider;
    public final Provider<SessionStore> clockProvider;

    /**
     * Parameters are stored by position: eventTriggerContextProvider becomes eventsProvider and
     * sensorRepositoryProvider becomes sensorProvider.
     */
    public FlowProvider(Provider<ProcessDependencies> eventTriggerContextProvider, Provider<ComplianceManager> sensorRepositoryProvider, Provider<EmptyModule> modelProvider, Provider<SessionStore> clockProvider) {
        this.eventsProvider = eventTriggerContextProvider;
        this.sensorProvider = sensorRepositoryProvider;
        this.modelProvider = modelProvider;
        this.clockProvider = clockProvider;
    }

    @Override // Provider
    public Object get() {
        // If any provider throws, the later ones are not queried and no ComplianceContext is
        // returned.
        return Preconditions.checkNotNullFromProvides(new ComplianceContext(this.eventsProvider.get(), this.sensorProvider.get(), this.modelProvider.get(), this.clockProvider.get()));
    }
}
