/*
 * Builds an AlertStore from a database helper and a provider of AlertFactory, returning it as
 * Object.
 */
package app.injection.component;

import com.galrovio.galrovio.database.util.DatabaseHelper;

import alert.management.AlertStore;

import app.core2.AlertFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CacheManagerFactory implements Provider {
    public final Provider<AlertFactory> certificateProvider;
    public final Provider<DatabaseHelper> helperProvider;

    public CacheManagerFactory(Provider<AlertFactory> certificateProviderPass,
                               Provider<DatabaseHelper> helperProviderPass) {
        certificateProvider = certificateProviderPass;
        helperProvider = helperProviderPass;
    }

    @Override
    public Object get() {
        // Unless certificateProvider is already a DoubleCheck, a fresh wrapper is made on every
        // get() call, so the AlertFactory it caches is shared only within the one AlertStore
        // receiving it.
        Provider<AlertFactory> certificate = DoubleCheck.provider(certificateProvider);
        DatabaseHelper helper = helperProvider.get();
        AlertStore store = new AlertStore(
                certificate,
                helper);
        Preconditions.checkNotNullFromProvides(store);
        return store;
    }
}
