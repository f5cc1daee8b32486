/*
 * Supplies a new DetectionScheduler on each get() call, built from a RemoteConfig, a
 * SharedVarsCache and a NetworkCacheManager, each resolved at once in that order.
 */
package app.injection.component;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ClientAggregateFactory implements Provider {
  public final Provider<app.config.RemoteConfig> client;
  public final Provider<app.detection.SharedVarsCache> settings;
  /**
   * keyHolder supplies the NetworkCacheManager, which is the scheduler's third argument.
   */
  public final Provider<app.apkinfo.NetworkCacheManager> keyHolder;

  public ClientAggregateFactory(Provider<app.config.RemoteConfig> client,
      Provider<app.detection.SharedVarsCache> settings,
      Provider<app.apkinfo.NetworkCacheManager> keyHolder) {
    this.client = client;
    this.settings = settings;
    this.keyHolder = keyHolder;
  }

  @Override
  public Object get() {
    app.detection.DetectionScheduler scheduler = new app.detection.DetectionScheduler(client.get(), settings.get(), keyHolder.get());
    Preconditions.checkNotNullFromProvides(scheduler);
    return scheduler;
  }
}
