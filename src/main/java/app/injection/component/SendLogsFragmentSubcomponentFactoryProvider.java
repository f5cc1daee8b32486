/*
 * Each get() call yields a new AppComponent.SendLogsFragmentSubcomponentFactory, built from the
 * component and self fields of the SupportActivityComponent passed to the constructor; nothing is
 * cached between calls.
 */
package app.injection.component;

import javax.inject.Provider;

public class SendLogsFragmentSubcomponentFactoryProvider implements Provider<Object> {
    public final AppComponent.SupportActivityComponent source;

    public SendLogsFragmentSubcomponentFactoryProvider(AppComponent.SupportActivityComponent supportActivityComponent) {
        this.source = supportActivityComponent;
    }

    @Override
    public Object get() {
        AppComponent.SupportActivityComponent supportActivityComponent = this.source;
        return new AppComponent.SendLogsFragmentSubcomponentFactory(supportActivityComponent.component, supportActivityComponent.self, null);
    }
}
