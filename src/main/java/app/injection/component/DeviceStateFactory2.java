package app.injection.component;

import com.galrovio.galrovio.events_management.PendingEventsManager;
import app.apkinfo2.AppRemovalManager;
import app.detection.download.PackageScanner;
import app.security.detection.MalwareDetectionManager;
import app.core2.AppInfoFactory;
import alert.management.AlertManager;
import app.core.HttpClientFactory;
import app.config.RemoteConfig;
import app.detection.SessionStore;
import app.core.DeviceDiagnostics;
import app.inventory.task.AppClassesHashTask;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies a new AppClassesHashTask per call from ten providers. Several field names have nothing
 * to do with their types, so match arguments by type, not by name.
 */
public final class DeviceStateFactory2 implements Provider {
    public final Provider<AppRemovalManager> deviceProvider;
    public final Provider<MalwareDetectionManager> locationProvider;
    public final Provider<PackageScanner> settingsProvider;
    public final Provider<PendingEventsManager> pendingEventsManagerProvider;
    public final Provider<AppInfoFactory> networkProvider;
    public final Provider<AlertManager> dispatcherProvider;
    public final Provider<HttpClientFactory> routerProvider;
    public final Provider<RemoteConfig> storeProvider;
    public final Provider<SessionStore> cacheProvider;

    public final Provider<DeviceDiagnostics> tokenProvider;

    /**
     * All ten providers are kept as given, without null checks. A null one fails only when get()
     * runs.
     */
    public DeviceStateFactory2(Provider<AppRemovalManager> deviceProvider,
                                   Provider<MalwareDetectionManager> locationProvider,
                                   Provider<PackageScanner> settingsProvider,
                                   Provider<PendingEventsManager> pendingEventsManagerProvider,
                                   Provider<AppInfoFactory> networkProvider,
                                   Provider<AlertManager> dispatcherProvider,
                                   Provider<HttpClientFactory> routerProvider,
                                   Provider<RemoteConfig> storeProvider,
                                   Provider<SessionStore> cacheProvider,
                                   Provider<DeviceDiagnostics> tokenProvider) {
        this.deviceProvider = deviceProvider;
        this.locationProvider = locationProvider;
        this.settingsProvider = settingsProvider;
        this.pendingEventsManagerProvider = pendingEventsManagerProvider;
        this.networkProvider = networkProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.routerProvider = routerProvider;
        this.storeProvider = storeProvider;
        this.cacheProvider = cacheProvider;

        this.tokenProvider = tokenProvider;
    }

    @Override
    public Object get() {
        // All ten are resolved eagerly, left to right, for every task built. So one call creates
        // or fetches ten dependencies before the task exists. If any of them throws, construction
        // stops and checkNotNullFromProvides is never reached.
        AppClassesHashTask task = new AppClassesHashTask(
                       deviceProvider.get(),
                          locationProvider.get(),
                        settingsProvider.get(),
                            pendingEventsManagerProvider.get(),
                        networkProvider.get(),
                        dispatcherProvider.get(),
                       routerProvider.get(),
                        storeProvider.get(),
                        cacheProvider.get(),

                        tokenProvider.get());
        Preconditions.checkNotNullFromProvides(task);
        return task;

    }

}
