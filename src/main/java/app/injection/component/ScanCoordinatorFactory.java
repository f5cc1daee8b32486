package app.injection.component;

import app.security.detection.SmsPhishingCheck2;
import app.detection.download.SuspendedIncidentsChecker;
import app.detection.download.SmsPhishingObserver;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ScanCoordinatorFactory implements Provider {
    public final Provider<SmsPhishingCheck2> scanProvider;
    public final Provider<SuspendedIncidentsChecker> ruleProvider;

    public ScanCoordinatorFactory(Provider<SmsPhishingCheck2> scanProvider,
                                        Provider<SuspendedIncidentsChecker> ruleProvider) {
        this.scanProvider = scanProvider;
        this.ruleProvider = ruleProvider;
    }

    @Override
    public Object get() {
        // scanProvider is passed as a Provider, not an instance, so no SmsPhishingCheck2 is built
        // here. ruleProvider, by contrast, is resolved once for each observer.
        SmsPhishingObserver observer = new   SmsPhishingObserver(
                               scanProvider,
                               ruleProvider.get());
        Preconditions.checkNotNullFromProvides(observer);
        return observer;

    }

}
