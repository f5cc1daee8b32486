package app.injection.component;

import app.config.RemoteConfig;
import app.security.detection.SmsPhishingCheck2;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ScanResultFactory2 implements Provider {
    public final Provider<SmsPhishingCheck2.SmsPhishingTask> contextProvider;
    public final Provider<RemoteConfig> storeProvider;

    public ScanResultFactory2(Provider<SmsPhishingCheck2.SmsPhishingTask> contextProvider,
                                    Provider<RemoteConfig> storeProvider) {
        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public Object get() {
        // contextProvider is handed over unresolved, so SmsPhishingCheck2 decides when, or
        // whether, to obtain a task. Only storeProvider is resolved here, once per call.
        SmsPhishingCheck2 phishingCheck = new   SmsPhishingCheck2(contextProvider,
                     storeProvider.get());
        Preconditions.checkNotNullFromProvides(phishingCheck);
        return phishingCheck;

    }

}
