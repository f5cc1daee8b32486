package app.injection.component;

public class HostAdapterFactory implements l.a.a<Object> {
  public final AppComponent factoryHost;

  public HostAdapterFactory(AppComponent factoryHost) {
    this.factoryHost = factoryHost;
  }

  @Override
  public Object get() {
    // Each call returns a new factory bound to the host's self.
    return new AppComponent.MdmJobServiceSubcomponentFactory(factoryHost.self, null);
  }
}
