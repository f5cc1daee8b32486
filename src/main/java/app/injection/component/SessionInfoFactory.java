/*
 * Provider that returns a new OrganizationInfoFactory on every get() call, built from the held
 * OrganizationInfoActivityInjector's component and self references.
 */
package app.injection.component;

import javax.inject.Provider;

public class SessionInfoFactory implements Provider<Object> {

    public final AppComponent.OrganizationInfoActivityInjector provider;

    public SessionInfoFactory(AppComponent.OrganizationInfoActivityInjector providerPass) {
        provider = providerPass;
    }

    @Override
    public Object get() {
        return new AppComponent.OrganizationInfoFactory(this.provider.component, this.provider.self, null);
    }
}
