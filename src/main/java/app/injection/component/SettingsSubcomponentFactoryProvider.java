package app.injection.component;

public class SettingsSubcomponentFactoryProvider implements l.a.a<Object> {
    public final AppComponent.ReportsActivityInjector2 pairProvider;

    public SettingsSubcomponentFactoryProvider(AppComponent.ReportsActivityInjector2 instance) {
        this.pairProvider = instance;
    }

    @Override // l.a.a
    public Object get() {
        // Builds a new factory on each call; appComponent and subcomponentImpl are read from the
        // held injector at call time.
        return new AppComponent.SettingsSubcomponentFactory(this.pairProvider.appComponent, this.pairProvider.subcomponentImpl, null);
    }
}
