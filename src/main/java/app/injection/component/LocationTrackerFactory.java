package app.injection.component;

import com.galrovio.galrovio.events_management.PendingEventsManager;
import app.apkinfo2.AppRemovalManager;
import app.security.detection.MalwareDetectionManager;
import app.detection.SessionStore;
import app.apkinfo.ApplicationRepository;
import app.inventory.task.IconHidingTask;
import app.core2.AppPackageInfoFactory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies a new IconHidingTask per call from six providers. The factory keeps no instance between
 * calls.
 */
public final class LocationTrackerFactory implements Provider {
    public final Provider<AppRemovalManager> deviceProvider;
    public final Provider<MalwareDetectionManager> locationProvider;
    public final Provider<AppPackageInfoFactory> settingsProvider;
    public final Provider<PendingEventsManager> pendingEventsManagerProvider;
    public final Provider<SessionStore> cacheProvider;

    public final Provider<ApplicationRepository> tokenProvider;

    /**
     * settingsProvider holds AppPackageInfoFactory here, while DeviceStateFactory2 puts
     * AppInfoFactory in its settingsProvider slot.
     */
    public LocationTrackerFactory(Provider<AppRemovalManager> deviceProvider,
                                   Provider<MalwareDetectionManager> locationProvider,
                                   Provider<AppPackageInfoFactory> settingsProvider,
                                   Provider<PendingEventsManager> pendingEventsManagerProvider,
                                   Provider<SessionStore> cacheProvider,
                                   Provider<ApplicationRepository> tokenProvider) {
        this.deviceProvider = deviceProvider;
        this.locationProvider = locationProvider;
        this.settingsProvider = settingsProvider;
        this.pendingEventsManagerProvider = pendingEventsManagerProvider;
        this.cacheProvider = cacheProvider;

        this.tokenProvider = tokenProvider;
    }

    @Override
    public Object get() {
        // All six providers are resolved in argument order, with ApplicationRepository last. If
        // ActivityTrackerFactory backs tokenProvider, every task gets a fresh repository.
        IconHidingTask task = new IconHidingTask(
                         deviceProvider.get(),
                           locationProvider.get(),
                            settingsProvider.get(),
                            pendingEventsManagerProvider.get(),
                            cacheProvider.get(),

                        tokenProvider.get());
        Preconditions.checkNotNullFromProvides(task);
        return task;

    }

}
