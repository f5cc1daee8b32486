/*
 * Returns a new AnalyzeUrlsActivitySubcomponentFactory on each get() call, built from the held
 * AppComponent's self reference.
 */
package app.injection.component;

import javax.inject.Provider;

public class DeviceStateFactory implements Provider<Object> {
    public final AppComponent provider;

    public DeviceStateFactory(AppComponent providerPass){
        provider = providerPass;
        }

        @Override
        public Object get(){
            return new AppComponent.AnalyzeUrlsActivitySubcomponentFactory(provider.self, null);
            }
}
