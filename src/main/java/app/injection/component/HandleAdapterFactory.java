/*
 * Each get() returns a new AppComponent.ServiceSubcomponent, built from the held
 * DashboardSubcomponent's component and self fields plus a null third argument.
 */
package app.injection.component;

import javax.inject.Provider;

public class HandleAdapterFactory implements Provider<Object> {
  public final AppComponent.DashboardSubcomponent handle;

  public HandleAdapterFactory(AppComponent.DashboardSubcomponent handle) {
    this.handle = handle;
  }

  @Override
  public Object get() {
    return new AppComponent.ServiceSubcomponent(handle.component, handle.self, null);
  }
}
