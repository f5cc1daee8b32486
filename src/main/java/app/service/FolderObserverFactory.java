/*
 * Provider that builds a new FolderObserverService.DirectoryObserver on every get call, pulling
 * each constructor argument fresh from its own provider. Holding providers instead of values
 * delays creating those dependencies until an observer is actually built.
 */
package app.service;

import javax.inject.Provider;
import com.galrovio.galrovio.service.FolderObserverService;

import app.config.RemoteConfig;
import app.core.DeviceDiagnostics;
import app.detection.download.SystemIntegrityChecker;
import app.di.dependencies.NetworkDependencies;
import app.security.detection.VulnerabilitiesDetectionManager;

/**
 * Implements the raw Provider type, so get returns Object and callers must cast the result to
 * DirectoryObserver.
 */
public final class FolderObserverFactory implements Provider {
  public final Provider<String> pathProvider;
  public final Provider<Integer> limitProvider;
  public final Provider<SystemIntegrityChecker> settingsProvider;
  public final Provider<NetworkDependencies> apiProvider;
  public final Provider<RemoteConfig> configProvider;
  public final Provider<VulnerabilitiesDetectionManager> detectionManagerProvider;
  public final Provider<DeviceDiagnostics> appContextProvider;

  public FolderObserverFactory(
      Provider<String> pathProvider,
      Provider<Integer> limitProvider,
      Provider<SystemIntegrityChecker> settingsProvider,
      Provider<NetworkDependencies> apiProvider,
      Provider<RemoteConfig> configProvider,
      Provider<VulnerabilitiesDetectionManager> detectionManagerProvider,
      Provider<DeviceDiagnostics> appContextProvider) {
    this.pathProvider = pathProvider;
    this.limitProvider = limitProvider;
    this.settingsProvider = settingsProvider;
    this.apiProvider = apiProvider;
    this.configProvider = configProvider;
    this.detectionManagerProvider = detectionManagerProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public Object get() {
    // Arguments follow the constructor's order: path, limit, settings, API, config, detection
    // manager and app context. The limit provider must not yield null, because intValue is called
    // on its result.
    return new FolderObserverService.DirectoryObserver(
        pathProvider.get(),
        limitProvider.get().intValue(),
        settingsProvider.get(),
        apiProvider.get(),
        configProvider.get(),
        detectionManagerProvider.get(),
        appContextProvider.get()
        );
  }
}
