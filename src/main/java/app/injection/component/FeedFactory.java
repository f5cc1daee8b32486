package app.injection.component;

public final class FeedFactory implements l.a.a {
  public final l.a.a<app.apkinfo2.AppInfoCollector> feed;
  public final l.a.a<app.core2.ApkFactory> backend;

  public FeedFactory(l.a.a<app.apkinfo2.AppInfoCollector> feed,
      l.a.a<app.core2.ApkFactory> backend) {
    this.feed = feed;
    this.backend = backend;
  }

  @Override
  public Object get() {
    // feed is passed as the holder itself and backend goes through j.c.b.a. Neither has get()
    // called here.
    app.core2.AppPackageInfoFactory factory = new app.core2.AppPackageInfoFactory(feed, j.c.b.a(backend));
    i.d.c.i.a.k_2.z(factory);
    return factory;
  }
}
