/*
 * Creates a new SamsungDeviceManager around a resolved PasswordPolicyApplier each time get() is
 * called.
 */
package app.injection.component;

import app.device.PasswordPolicyApplier;
import app.device.samsung.SamsungDeviceManager;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PolicyEngineFactory implements Provider {
    public final Provider<PasswordPolicyApplier> provider;

    public PolicyEngineFactory(Provider<PasswordPolicyApplier> providerPass) {
        provider = providerPass;
    }

    @Override
    public Object get() {
        // The applier is resolved per call, so an unscoped binding gives each manager its own
        // applier.
        PasswordPolicyApplier runner = provider.get();
        SamsungDeviceManager manager = new SamsungDeviceManager(
                runner);
        Preconditions.checkNotNullFromProvides(manager);
        return manager;
    }
}
