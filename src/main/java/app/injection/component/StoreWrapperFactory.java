/*
 * Wraps a freshly resolved SystemIntegrityChecker in a new SystemIntegrityChecker.CacheInitTask
 * each time get() is called; the factory keeps neither object.
 */
package app.injection.component;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StoreWrapperFactory implements Provider {
  public final Provider<app.detection.download.SystemIntegrityChecker> store;

  public StoreWrapperFactory(Provider<app.detection.download.SystemIntegrityChecker> store) {
    this.store = store;
  }

  @Override
  public Object get() {
    app.detection.download.SystemIntegrityChecker.CacheInitTask task = new app.detection.download.SystemIntegrityChecker.CacheInitTask(store.get());
    Preconditions.checkNotNullFromProvides(task);
    return task;
  }
}
