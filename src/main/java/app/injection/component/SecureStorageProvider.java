package app.injection.component;

import android.app.admin.DevicePolicyManager;
import android.content.Context;
import app.device.DevicePolicyHelper;

/**
 * Supplies a DevicePolicyHelper. On every call the DevicePolicyManager is fetched before the
 * Context.
 */
public final class SecureStorageProvider implements l.a.a {
    public final l.a.a<DevicePolicyManager> policyManagerProvider;
    public final l.a.a<Context> contextProvider;

    public SecureStorageProvider(l.a.a<DevicePolicyManager> policyManagerProvider, l.a.a<Context> contextProvider) {
        this.policyManagerProvider = policyManagerProvider;
        this.contextProvider = contextProvider;
    }

    @Override // l.a.a
    public Object get() {
        return i.d.c.i.a.k_2.z(new DevicePolicyHelper(this.policyManagerProvider.get(), this.contextProvider.get()));
    }
}
