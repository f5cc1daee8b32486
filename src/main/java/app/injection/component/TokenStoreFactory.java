/*
 * Provider that builds a new AnalyzeUrlsResultSubcomponentFactoryImpl on each get() call from the
 * held AnalyzeUrlsSubcomponentInjector's component and self references.
 */
package app.injection.component;

import javax.inject.Provider;

public class TokenStoreFactory implements Provider<Object> {

    public final AppComponent.AnalyzeUrlsSubcomponentInjector provider;

    public TokenStoreFactory(AppComponent.AnalyzeUrlsSubcomponentInjector providerPass) {
        provider = providerPass;
    }

    @Override
    public Object get() {
        return new AppComponent.AnalyzeUrlsResultSubcomponentFactoryImpl(this.provider.component, this.provider.self, null);
    }
}
