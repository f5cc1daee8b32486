/*
 * Builds a new AppStatusUpdater on every get() call from three providers: the pending-events
 * manager, remote configuration and application repository. Each dependency is resolved from its
 * provider only when get() runs. Whether instances are shared therefore depends on those
 * providers, not on this class.
 */
package app.injection.component;

import app.apkinfo.ApplicationRepository;
import app.config.RemoteConfig;
import app.detection.download.AppStatusUpdater;
import com.galrovio.galrovio.events_management.PendingEventsManager;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class AppStatusUpdaterProvider implements Provider {
    public final Provider<PendingEventsManager> eventsManagerProvider;

    public final Provider<ApplicationRepository> applicationRepositoryProvider;

    public final Provider<RemoteConfig> remoteConfigProvider;

    public AppStatusUpdaterProvider(Provider<PendingEventsManager> eventsManagerProvider, Provider<RemoteConfig> remoteConfigProvider, Provider<ApplicationRepository> applicationRepositoryProvider) {
        this.eventsManagerProvider = eventsManagerProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.applicationRepositoryProvider = applicationRepositoryProvider;
    }

    @Override
    public Object get() {
        // Arguments resolve left to right in the AppStatusUpdater constructor's order, which puts
        // remote configuration before the repository even though the fields are declared the other
        // way.
        AppStatusUpdater appStatusUpdater = new AppStatusUpdater(this.eventsManagerProvider.get(), this.remoteConfigProvider.get(), this.applicationRepositoryProvider.get());
        Preconditions.checkNotNullFromProvides(appStatusUpdater);
        return appStatusUpdater;
    }
}
