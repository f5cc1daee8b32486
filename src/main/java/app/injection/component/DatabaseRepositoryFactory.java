package app.injection.component;

import com.galrovio.galrovio.database.util.DatabaseHelper;

import app.apkinfo.PendingUploadManager;
import app.apkinfo.UploadJobStore;
import app.core.DeviceDiagnostics;
import app.core.HttpClientFactory;
import app.core2.PendingUploadConverter;
import app.detection.SessionStore;

import i.d.c.i.a.k_2;

/**
 * Each get() returns a new PendingUploadManager; field names do not follow their types, so go by
 * the declared type parameters.
 */
public final class DatabaseRepositoryFactory
    implements l.a.a {
    public final l.a.a<UploadJobStore> transactionProvider;
    public final l.a.a<HttpClientFactory> settingsProvider;
    public final l.a.a<SessionStore> configProvider;
    /**
     * settingsProvider2 supplies DeviceDiagnostics, distinct from the HttpClientFactory in
     * settingsProvider.
     */
    public final l.a.a<DeviceDiagnostics> settingsProvider2;
    public final l.a.a<DatabaseHelper> helperProvider;
    public final l.a.a<PendingUploadConverter> profileProvider;

    public DatabaseRepositoryFactory(l.a.a<UploadJobStore> transactionProviderPass,
                                     l.a.a<HttpClientFactory> settingsProviderPass,
                                     l.a.a<SessionStore> configProviderPass,
                                     l.a.a<DeviceDiagnostics> settingsProvider2Pass,
                                     l.a.a<DatabaseHelper> helperProviderPass,
                                     l.a.a<PendingUploadConverter> profileProviderPass) {
        transactionProvider = transactionProviderPass;
        settingsProvider = settingsProviderPass;
        configProvider = configProviderPass;
        settingsProvider2 = settingsProvider2Pass;
        helperProvider = helperProviderPass;
        profileProvider = profileProviderPass;
    }

    /**
     * Reads happen in field order, but the constructor takes the DatabaseHelper first and the
     * UploadJobStore second; reordering the reads does not change the arguments.
     */
    @Override
    public Object get() {
        UploadJobStore transaction = transactionProvider.get();
        HttpClientFactory debug = settingsProvider.get();
        SessionStore session = configProvider.get();
        DeviceDiagnostics inter = settingsProvider2.get();
        DatabaseHelper helper = helperProvider.get();
        PendingUploadConverter profileHelper = profileProvider.get();
        PendingUploadManager manager = new PendingUploadManager(
                helper,
                transaction,
                debug,
                session,
                inter,
                profileHelper);
        k_2.z(manager);
        return manager;
    }
}
