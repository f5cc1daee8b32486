package app.injection.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FeedFactory implements Provider {
  public final Provider<app.apkinfo2.AppInfoCollector> feed;
  public final Provider<app.core2.ApkFactory> backend;

  public FeedFactory(Provider<app.apkinfo2.AppInfoCollector> feed,
      Provider<app.core2.ApkFactory> backend) {
    this.feed = feed;
    this.backend = backend;
  }

  @Override
  public Object get() {
    // feed is passed as the holder itself and backend goes through DoubleCheck.lazy. Neither has get()
    // called here.
    app.core2.AppPackageInfoFactory factory = new app.core2.AppPackageInfoFactory(feed, DoubleCheck.lazy(backend));
    Preconditions.checkNotNullFromProvides(factory);
    return factory;
  }
}
