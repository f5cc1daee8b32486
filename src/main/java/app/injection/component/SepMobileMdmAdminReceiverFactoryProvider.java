package app.injection.component;

public class SepMobileMdmAdminReceiverFactoryProvider implements l.a.a<Object> {
    public final AppComponent component;

    public SepMobileMdmAdminReceiverFactoryProvider(AppComponent instance) {
        this.component = instance;
    }

    @Override // l.a.a
    public Object get() {
        // Builds a new factory on every call; appComponent is read at call time, not at
        // construction.
        return new AppComponent.SepMobileMdmAdminReceiverFactory(this.component.appComponent, null);
    }
}
