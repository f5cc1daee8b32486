/*
 * Produces a new WizardStepFactory on each get() call, nested under the stored
 * WizardActivityComponent.
 */
package app.injection.component;

import javax.inject.Provider;

public class WizardStepFactoryProvider implements Provider<Object> {
    public final AppComponent.WizardActivityComponent wizardActivityComponent;

    public WizardStepFactoryProvider(AppComponent.WizardActivityComponent wizardActivityComponent) {
        this.wizardActivityComponent = wizardActivityComponent;
    }

    @Override
    public Object get() {
        // The component and self fields of that one WizardActivityComponent are read every call
        // and passed with a trailing null.
        AppComponent.WizardActivityComponent wizardActivityComponent = this.wizardActivityComponent;
        return new AppComponent.WizardStepFactory(wizardActivityComponent.component, wizardActivityComponent.self, null);
    }
}
