package app.injection.component;

public class HostLinkFactory implements l.a.a<Object> {
  public final AppComponent factoryHost;

  public HostLinkFactory(AppComponent factoryHost) {
    this.factoryHost = factoryHost;
  }

  @Override
  public Object get() {
    // Each call returns a new factory bound to the host's self.
    return new AppComponent.NotificationJobServiceSubcomponentFactory(factoryHost.self, null);
  }
}
