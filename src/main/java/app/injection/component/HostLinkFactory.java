/*
 * Each get() returns a new AppComponent.NotificationJobServiceSubcomponentFactory, made from the
 * held component's self field and a null second argument.
 */
package app.injection.component;

import javax.inject.Provider;

public class HostLinkFactory implements Provider<Object> {
  public final AppComponent factoryHost;

  public HostLinkFactory(AppComponent factoryHost) {
    this.factoryHost = factoryHost;
  }

  @Override
  public Object get() {
    return new AppComponent.NotificationJobServiceSubcomponentFactory(factoryHost.self, null);
  }
}
