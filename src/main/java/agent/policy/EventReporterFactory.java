package agent.policy;

import com.galrovio.galrovio.CDM.CDMEventConverter;

import app.detection.SessionStore;

import l.a.a;

public final class EventReporterFactory implements a {
    public final a<SessionStore> appStateProvider;
    public final a<CdmAuthManager> clientProvider;
    public final a<CDMEventConverter> converterProvider;

    public EventReporterFactory(a<SessionStore> appStateProvider,
                                      a<CdmAuthManager> clientProvider,
                                      a<CDMEventConverter> converterProvider) {
        this.appStateProvider = appStateProvider;
        this.clientProvider = clientProvider;
        this.converterProvider = converterProvider;
    }

    @Override
    public Object get() {
        // Builds a new EventReporter on each call, asking the providers in constructor order:
        // session store, client, converter.
        return new EventReporter(appStateProvider.get(),
                   clientProvider.get(),
                   converterProvider.get());
    }
}
