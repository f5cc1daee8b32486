package app.injection.component;

public class DeviceStateFactory implements l.a.a<Object> {
    public final AppComponent provider;

    public DeviceStateFactory(AppComponent providerPass){
        provider = providerPass;
        }

        /**
         * Returns a new AnalyzeUrlsActivitySubcomponentFactory on every call; none is reused.
         */
        @Override
        public Object get(){
            return new AppComponent.AnalyzeUrlsActivitySubcomponentFactory(provider.self, null);
            }
}
