package app.injection.component;

import app.device.PasswordPolicyApplier;
import app.device.samsung.SamsungDeviceManager;

import i.d.c.i.a.k_2;

/**
 * Each get() wraps the current PasswordPolicyApplier in a new SamsungDeviceManager.
 */
public final class PolicyEngineFactory implements l.a.a {
    public final l.a.a<PasswordPolicyApplier> provider;

    public PolicyEngineFactory(l.a.a<PasswordPolicyApplier> providerPass) {
        provider = providerPass;
    }

    @Override
    public Object get() {
        PasswordPolicyApplier runner = provider.get();
        SamsungDeviceManager manager = new SamsungDeviceManager(
                runner);
        k_2.z(manager);
        return manager;
    }
}
