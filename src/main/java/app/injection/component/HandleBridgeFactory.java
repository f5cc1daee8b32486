package app.injection.component;

public class HandleBridgeFactory implements l.a.a<Object> {
  public final AppComponent.ReportsActivityInjector2 handle;

  public HandleBridgeFactory(AppComponent.ReportsActivityInjector2 handle) {
    this.handle = handle;
  }

  @Override
  public Object get() {
    // Each call builds a new factory from the handle's component and injector.
    return new AppComponent.ProfileFragmentSubcomponentFactory(handle.component, handle.injector, null);
  }
}
