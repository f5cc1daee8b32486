package app.injection.component;

import app.compliance.ComplianceContext;
import app.compliance.ComplianceManager;
import app.core2.EmptyModule;
import app.detection.SessionStore;
import app.di.dependencies.ProcessDependencies;

/**
 * Supplies a ComplianceContext. eventsProvider yields the ProcessDependencies, sensorProvider the
 * ComplianceManager and clockProvider the SessionStore.
 */
public final class FlowProvider implements l.a.a {
    public final l.a.a<ProcessDependencies> eventsProvider;
    public final l.a.a<ComplianceManager> sensorProvider;
    public final l.a.a<EmptyModule> modelProvider;
    public final l.a.a<SessionStore> clockProvider;

    public FlowProvider(l.a.a<ProcessDependencies> eventTriggerContextProvider, l.a.a<ComplianceManager> sensorRepositoryProvider, l.a.a<EmptyModule> modelProvider, l.a.a<SessionStore> clockProvider) {
        this.eventsProvider = eventTriggerContextProvider;
        this.sensorProvider = sensorRepositoryProvider;
        this.modelProvider = modelProvider;
        this.clockProvider = clockProvider;
    }

    @Override // l.a.a
    public Object get() {
        // All four providers are resolved on each call, in field order.
        return i.d.c.i.a.k_2.z(new ComplianceContext(this.eventsProvider.get(), this.sensorProvider.get(), this.modelProvider.get(), this.clockProvider.get()));
    }
}
