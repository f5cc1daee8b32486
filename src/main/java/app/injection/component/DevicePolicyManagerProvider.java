package app.injection.component;

import android.app.admin.DevicePolicyManager;
import android.content.Context;

public final class DevicePolicyManagerProvider implements l.a.a {
    public final l.a.a<Context> contextProvider;

    public DevicePolicyManagerProvider(l.a.a<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override // l.a.a
    public Object get() {
        // "device_policy" is the value of Context.DEVICE_POLICY_SERVICE; a service of any other
        // type would fail the cast.
        return i.d.c.i.a.k_2.z((DevicePolicyManager) this.contextProvider.get().getSystemService("device_policy"));
    }
}
