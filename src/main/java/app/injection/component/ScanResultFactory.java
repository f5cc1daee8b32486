/*
 * Returns, on each get() call, a new AnalyzeUrlsSubcomponentFactory built from the held
 * AnalyzeUrlsSubcomponentInjector's component and self references.
 */
package app.injection.component;

import javax.inject.Provider;

public class ScanResultFactory implements Provider<Object> {

    public final AppComponent.AnalyzeUrlsSubcomponentInjector provider;

    public ScanResultFactory(AppComponent.AnalyzeUrlsSubcomponentInjector providerPass) {
        provider = providerPass;
    }

    @Override
    public Object get() {
        return new AppComponent.AnalyzeUrlsSubcomponentFactory(this.provider.component, this.provider.self, null);
    }
}
