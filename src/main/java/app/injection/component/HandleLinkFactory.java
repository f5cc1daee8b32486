/*
 * Each get() returns a new AppComponent.SubcomponentFactoryForInjectorCreation, made from the held
 * DashboardSubcomponent's component and self fields and a null third argument.
 */
package app.injection.component;

import javax.inject.Provider;

public class HandleLinkFactory implements Provider<Object> {
  public final AppComponent.DashboardSubcomponent handle;

  public HandleLinkFactory(AppComponent.DashboardSubcomponent handle) {
    this.handle = handle;
  }

  @Override
  public Object get() {
    return new AppComponent.SubcomponentFactoryForInjectorCreation(handle.component, handle.self, null);
  }
}
