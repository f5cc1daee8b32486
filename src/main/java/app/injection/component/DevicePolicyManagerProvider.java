/*
 * Looks up the platform DevicePolicyManager through the injected Context on every get() call.
 */
package app.injection.component;

import android.app.admin.DevicePolicyManager;
import android.content.Context;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DevicePolicyManagerProvider implements Provider {
    public final Provider<Context> contextProvider;

    public DevicePolicyManagerProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override // Provider
    public Object get() {
        // getSystemService returns null for a service the device does not offer.
        // checkNotNullFromProvides then throws a NullPointerException instead of handing null to
        // the injector.
        return Preconditions.checkNotNullFromProvides((DevicePolicyManager) this.contextProvider.get().getSystemService("device_policy"));
    }
}
