/*
 * Each get() returns a new AppComponent.LoginSubcomponentFactory, built from the held
 * ReportsActivityInjector2's component and injector fields plus a null third argument.
 */
package app.injection.component;

import javax.inject.Provider;

public class HandleSinkFactory implements Provider<Object> {
  public final AppComponent.ReportsActivityInjector2 handle;

  public HandleSinkFactory(AppComponent.ReportsActivityInjector2 handle) {
    this.handle = handle;
  }

  @Override
  public Object get() {
    return new AppComponent.LoginSubcomponentFactory(handle.component, handle.injector, null);
  }
}
