/*
 * Builds a DevicePolicyHelper from a DevicePolicyManager and a Context, both fetched on every
 * get() call, the policy manager first.
 */
package app.injection.component;

import android.app.admin.DevicePolicyManager;
import android.content.Context;
import app.device.DevicePolicyHelper;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SecureStorageProvider implements Provider {
    public final Provider<DevicePolicyManager> policyManagerProvider;
    public final Provider<Context> contextProvider;

    public SecureStorageProvider(Provider<DevicePolicyManager> policyManagerProvider, Provider<Context> contextProvider) {
        this.policyManagerProvider = policyManagerProvider;
        this.contextProvider = contextProvider;
    }

    @Override // Provider
    public Object get() {
        // A new helper is returned on each call; any reuse has to come from the providers passed
        // in.
        return Preconditions.checkNotNullFromProvides(new DevicePolicyHelper(this.policyManagerProvider.get(), this.contextProvider.get()));
    }
}
