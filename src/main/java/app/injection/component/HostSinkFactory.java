/*
 * Each get() returns a new AppComponent.MMSReceiverFactory, made from the held component's self
 * field and a null second argument.
 */
package app.injection.component;

import javax.inject.Provider;

public class HostSinkFactory implements Provider<Object> {
  public final AppComponent factoryHost;

  public HostSinkFactory(AppComponent factoryHost) {
    this.factoryHost = factoryHost;
  }

  @Override
  public Object get() {
    return new AppComponent.MMSReceiverFactory(factoryHost.self, null);
  }
}
