package app.service;

import com.galrovio.galrovio.service.FolderObserverService;

import app.config.RemoteConfig;
import app.core.DeviceDiagnostics;
import app.detection.download.SystemIntegrityChecker;
import app.di.dependencies.NetworkDependencies;
import app.security.detection.VulnerabilitiesDetectionManager;

import l.a.a;

public final class FolderObserverFactory implements a {
  public final a<String> pathProvider;
  public final a<Integer> limitProvider;
  public final a<SystemIntegrityChecker> settingsProvider;
  public final a<NetworkDependencies> apiProvider;
  public final a<RemoteConfig> configProvider;
  public final a<VulnerabilitiesDetectionManager> detectionManagerProvider;
  public final a<DeviceDiagnostics> appContextProvider;

  public FolderObserverFactory(
      a<String> pathProvider,
      a<Integer> limitProvider,
      a<SystemIntegrityChecker> settingsProvider,
      a<NetworkDependencies> apiProvider,
      a<RemoteConfig> configProvider,
      a<VulnerabilitiesDetectionManager> detectionManagerProvider,
      a<DeviceDiagnostics> appContextProvider) {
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
