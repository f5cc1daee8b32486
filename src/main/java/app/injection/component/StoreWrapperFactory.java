package app.injection.component;

public final class StoreWrapperFactory implements l.a.a {
  public final l.a.a<app.detection.download.SystemIntegrityChecker> store;

  public StoreWrapperFactory(l.a.a<app.detection.download.SystemIntegrityChecker> store) {
    this.store = store;
  }

  @Override
  public Object get() {
    // Each call builds a new CacheInitTask over the SystemIntegrityChecker the holder yields at
    // that moment.
    app.detection.download.SystemIntegrityChecker.CacheInitTask task = new app.detection.download.SystemIntegrityChecker.CacheInitTask(store.get());
    i.d.c.i.a.k_2.z(task);
    return task;
  }
}
