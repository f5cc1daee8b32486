package app.injection.component;

public class ProfileSubcomponentFactoryProvider implements l.a.a<Object> {

    public final AppComponent.ReportsActivityInjector2 provider;

    public ProfileSubcomponentFactoryProvider(AppComponent.ReportsActivityInjector2 providerPass) {
        provider = providerPass;
    }

    /**
     * Uses the injector field, not self, alongside component; a null injector throws here.
     */
    @Override
    public Object get() {
        return new AppComponent.ProfileSubcomponentFactory(this.provider.component, this.provider.injector, null);
    }
}
