/*
 * Each get() returns a new AppComponent.SessionSubcomponentFactory2, made from the held
 * ReportsActivityInjector2's component and injector fields and a null third argument.
 */
package app.injection.component;

import javax.inject.Provider;

public class HandleRouterFactory implements Provider<Object> {
  public final AppComponent.ReportsActivityInjector2 handle;

  public HandleRouterFactory(AppComponent.ReportsActivityInjector2 handle) {
    this.handle = handle;
  }

  @Override
  public Object get() {
    return new AppComponent.SessionSubcomponentFactory2(handle.component, handle.injector, null);
  }
}
