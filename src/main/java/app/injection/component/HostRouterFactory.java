/*
 * Each get() returns a new AppComponent.SmsReceiverFactory, made from the held component's self
 * field and a null second argument.
 */
package app.injection.component;

import javax.inject.Provider;

public class HostRouterFactory implements Provider<Object> {
  public final AppComponent factoryHost;

  public HostRouterFactory(AppComponent factoryHost) {
    this.factoryHost = factoryHost;
  }

  @Override
  public Object get() {
    return new AppComponent.SmsReceiverFactory(factoryHost.self, null);
  }
}
