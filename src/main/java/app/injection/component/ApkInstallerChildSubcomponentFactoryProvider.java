package app.injection.component;

public class ApkInstallerChildSubcomponentFactoryProvider implements l.a.a<Object> {
    public final AppComponent.ApkInstallerActivitySubcomponent pairProvider;

    public ApkInstallerChildSubcomponentFactoryProvider(AppComponent.ApkInstallerActivitySubcomponent instance) {
        this.pairProvider = instance;
    }

    @Override // l.a.a
    public Object get() {
        // Builds a new factory on each call from the held subcomponent's appComponent and
        // subcomponentImpl, both read at call time.
        return new AppComponent.ApkInstallerChildSubcomponentFactory(this.pairProvider.appComponent, this.pairProvider.subcomponentImpl, null);
    }
}
