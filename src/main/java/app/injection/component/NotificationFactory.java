package app.injection.component;

import com.galrovio.galrovio.alerts_management.NotificationManager;

import alert.management.AlertManager;
import alert.management.AlertStore;

import app.apkinfo2.AppRemovalManager;

import i.d.c.i.a.k_2;

/**
 * Each get() returns a new AlertManager; the AppRemovalManager source is never read with get()
 * here.
 */
public final class NotificationFactory implements l.a.a {

    public final l.a.a<AppRemovalManager> provider;
    public final l.a.a<NotificationManager> managerProvider;
    public final l.a.a<AlertStore> helperProvider;

    public NotificationFactory(l.a.a<AppRemovalManager> providerPass,
                               l.a.a<NotificationManager> managerProviderPass,
                               l.a.a<AlertStore> helperProviderPass) {
        provider = providerPass;
        managerProvider = managerProviderPass;
        helperProvider = helperProviderPass;
    }

    @Override
    public Object get() {
        // This value reaches AlertManager only through j.c.b.a; the parameter order is manager,
        // helper, then this value.
        j.a removalManager = j.c.b.a(provider);
        NotificationManager manager = managerProvider.get();
        AlertStore helper = helperProvider.get();
        AlertManager alertManager = new AlertManager(
                manager,
                helper,
                removalManager);
        k_2.z(alertManager);
        return alertManager;
    }
}
