package app.injection.component;

public class HostRouterFactory implements l.a.a<Object> {
  public final AppComponent factoryHost;

  public HostRouterFactory(AppComponent factoryHost) {
    this.factoryHost = factoryHost;
  }

  @Override
  public Object get() {
    // Each call returns a new factory bound to the host's self.
    return new AppComponent.SmsReceiverFactory(factoryHost.self, null);
  }
}
