/*
 * Each get() returns a new AppComponent.ReportSubcomponentFactory, built from the held
 * DashboardSubcomponent's component and self fields plus a null third argument.
 */
package app.injection.component;

import javax.inject.Provider;

public class HandleRelayFactory implements Provider<Object> {
  public final AppComponent.DashboardSubcomponent handle;

  public HandleRelayFactory(AppComponent.DashboardSubcomponent handle) {
    this.handle = handle;
  }

  @Override
  public Object get() {
    return new AppComponent.ReportSubcomponentFactory(handle.component, handle.self, null);
  }
}
