package app.injection.component;

public class DeviceInfoFactory implements l.a.a<Object> {

    public final AppComponent.AboutGalrovioSubcomponent provider;

    public DeviceInfoFactory(AppComponent.AboutGalrovioSubcomponent providerPass) {
        provider = providerPass;
    }

    /**
     * Throws NullPointerException if the subcomponent passed to the constructor was null.
     */
    @Override
    public Object get() {
        return new AppComponent.AboutGalrovioInnerSubcomponentFactory(this.provider.component, this.provider.self, null);
    }

}
