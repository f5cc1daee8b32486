/*
 * Builds a new MalwareDumpStore on each get() call from an HttpClientFactory and a
 * SharedVarsCache, resolved in that order.
 */
package app.injection.component;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SettingsFactory implements Provider {
  /**
   * profile supplies the HttpClientFactory here, not the DeviceDiagnostics that a field of the
   * same name holds in ProfileHolderFactory.
   */
  public final Provider<app.core.HttpClientFactory> profile;
  public final Provider<app.detection.SharedVarsCache> settings;

  public SettingsFactory(Provider<app.core.HttpClientFactory> profile,
      Provider<app.detection.SharedVarsCache> settings) {
    this.profile = profile;
    this.settings = settings;
  }

  @Override
  public Object get() {
    app.detection.download.MalwareDumpStore dumpStore = new app.detection.download.MalwareDumpStore(profile.get(), settings.get());
    Preconditions.checkNotNullFromProvides(dumpStore);
    return dumpStore;
  }
}
