/*
 * Builds an AlertManager from a NotificationManager, an AlertStore and a wrapped provider of
 * AppRemovalManager, returning a new one on each get() call.
 */
package app.injection.component;

import com.galrovio.galrovio.alerts_management.NotificationManager;

import alert.management.AlertManager;
import alert.management.AlertStore;

import app.apkinfo2.AppRemovalManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NotificationFactory implements Provider {

    /**
     * The unqualified provider field carries AppRemovalManager and is never resolved directly
     * here.
     */
    public final Provider<AppRemovalManager> provider;
    public final Provider<NotificationManager> managerProvider;
    public final Provider<AlertStore> helperProvider;

    public NotificationFactory(Provider<AppRemovalManager> providerPass,
                               Provider<NotificationManager> managerProviderPass,
                               Provider<AlertStore> helperProviderPass) {
        provider = providerPass;
        managerProvider = managerProviderPass;
        helperProvider = helperProviderPass;
    }

    @Override
    public Object get() {
        // This value reaches AlertManager only through DoubleCheck.provider; the parameter order is manager,
        // helper, then this value.
        Provider<AppRemovalManager> removalManager = DoubleCheck.provider(provider);
        // NotificationManager and AlertStore are resolved eagerly; the AppRemovalManager is not,
        // and is obtained only when AlertManager calls get() on the wrapper, which then reuses
        // that first result.
        NotificationManager manager = managerProvider.get();
        AlertStore helper = helperProvider.get();
        AlertManager alertManager = new AlertManager(
                manager,
                helper,
                removalManager);
        Preconditions.checkNotNullFromProvides(alertManager);
        return alertManager;
    }
}
