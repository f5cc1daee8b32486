/*
 * Builds a new EventReporter on each get() call. Its session store, CdmAuthManager and event
 * converter are resolved from their providers only when get() runs.
 */
package agent.policy;

import com.galrovio.galrovio.CDM.CDMEventConverter;

import app.detection.SessionStore;

import javax.inject.Provider;

public final class EventReporterFactory implements Provider {
    public final Provider<SessionStore> appStateProvider;
    public final Provider<CdmAuthManager> clientProvider;
    public final Provider<CDMEventConverter> converterProvider;

    public EventReporterFactory(Provider<SessionStore> appStateProvider,
                                      Provider<CdmAuthManager> clientProvider,
                                      Provider<CDMEventConverter> converterProvider) {
        this.appStateProvider = appStateProvider;
        this.clientProvider = clientProvider;
        this.converterProvider = converterProvider;
    }

    @Override
    public Object get() {
        // Order must match EventReporter's constructor: session store, client, converter.
        return new EventReporter(appStateProvider.get(),
                   clientProvider.get(),
                   converterProvider.get());
    }
}
