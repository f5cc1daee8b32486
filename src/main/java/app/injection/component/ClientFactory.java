/*
 * Supplies a new RemoteConfig on each get() call; only the SharedVarsCache is resolved here.
 */
package app.injection.component;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ClientFactory implements Provider {
  public final Provider<app.security.detection.HarmfulAppsSync> reader;
  public final Provider<app.detection.SharedVarsCache> settings;

  public ClientFactory(Provider<app.security.detection.HarmfulAppsSync> reader,
      Provider<app.detection.SharedVarsCache> settings) {
    this.reader = reader;
    this.settings = settings;
  }

  @Override
  public Object get() {
    // reader is passed as the holder itself, so no HarmfulAppsSync is obtained while the config is
    // built.
    app.config.RemoteConfig config = new app.config.RemoteConfig(reader, settings.get());
    Preconditions.checkNotNullFromProvides(config);
    return config;
  }
}
