package app.injection.component;

public class HostSinkFactory implements l.a.a<Object> {
  public final AppComponent factoryHost;

  public HostSinkFactory(AppComponent factoryHost) {
    this.factoryHost = factoryHost;
  }

  @Override
  public Object get() {
    // Each call returns a new factory bound to the host's self.
    return new AppComponent.MMSReceiverFactory(factoryHost.self, null);
  }
}
