package app.injection.component;

import com.galrovio.galrovio.database.util.DatabaseHelper;

import alert.management.AlertStore;

import app.core2.AlertFactory;

import i.d.c.i.a.k_2;

/**
 * Each get() returns a new AlertStore; the AlertFactory source is never read with get() here, only
 * the DatabaseHelper one is.
 */
public final class CacheManagerFactory implements l.a.a {
    public final l.a.a<AlertFactory> certificateProvider;
    public final l.a.a<DatabaseHelper> helperProvider;

    public CacheManagerFactory(l.a.a<AlertFactory> certificateProviderPass,
                               l.a.a<DatabaseHelper> helperProviderPass) {
        certificateProvider = certificateProviderPass;
        helperProvider = helperProviderPass;
    }

    @Override
    public Object get() {
        j.a certificate = j.c.b.a(certificateProvider);
        DatabaseHelper helper = helperProvider.get();
        AlertStore store = new AlertStore(
                certificate,
                helper);
        k_2.z(store);
        return store;
    }
}
