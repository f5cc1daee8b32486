package app.injection.component;

public class HandleSinkFactory implements l.a.a<Object> {
  public final AppComponent.ReportsActivityInjector2 handle;

  public HandleSinkFactory(AppComponent.ReportsActivityInjector2 handle) {
    this.handle = handle;
  }

  @Override
  public Object get() {
    // Each call builds a new factory from the handle's component and injector.
    return new AppComponent.LoginSubcomponentFactory(handle.component, handle.injector, null);
  }
}
