/*
 * Factory whose get() builds a PendingUploadManager from six dependencies: an UploadJobStore, an
 * HTTP client factory, the session store, diagnostics, a DatabaseHelper and a
 * PendingUploadConverter. Providers are resolved in field order, but the constructor takes the
 * DatabaseHelper first, so the argument list is reordered relative to the resolution order. The
 * result is null-checked and returned as an untyped Object.
 */
package app.injection.component;

import com.galrovio.galrovio.database.util.DatabaseHelper;

import app.apkinfo.PendingUploadManager;
import app.apkinfo.UploadJobStore;
import app.core.DeviceDiagnostics;
import app.core.HttpClientFactory;
import app.core2.PendingUploadConverter;
import app.detection.SessionStore;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DatabaseRepositoryFactory
    implements Provider {
    public final Provider<UploadJobStore> transactionProvider;
    /**
     * settingsProvider and settingsProvider2 carry different types, HttpClientFactory and
     * DeviceDiagnostics; configProvider carries SessionStore and profileProvider the
     * PendingUploadConverter.
     */
    public final Provider<HttpClientFactory> settingsProvider;
    public final Provider<SessionStore> configProvider;
    public final Provider<DeviceDiagnostics> settingsProvider2;
    public final Provider<DatabaseHelper> helperProvider;
    public final Provider<PendingUploadConverter> profileProvider;

    public DatabaseRepositoryFactory(Provider<UploadJobStore> transactionProviderPass,
                                     Provider<HttpClientFactory> settingsProviderPass,
                                     Provider<SessionStore> configProviderPass,
                                     Provider<DeviceDiagnostics> settingsProvider2Pass,
                                     Provider<DatabaseHelper> helperProviderPass,
                                     Provider<PendingUploadConverter> profileProviderPass) {
        transactionProvider = transactionProviderPass;
        settingsProvider = settingsProviderPass;
        configProvider = configProviderPass;
        settingsProvider2 = settingsProvider2Pass;
        helperProvider = helperProviderPass;
        profileProvider = profileProviderPass;
    }

    @Override
    public Object get() {
        UploadJobStore transaction = transactionProvider.get();
        HttpClientFactory debug = settingsProvider.get();
        SessionStore session = configProvider.get();
        DeviceDiagnostics inter = settingsProvider2.get();
        // The helper is resolved fifth but passed first; argument order must follow the
        // constructor, while resolution order only affects when each provider runs.
        DatabaseHelper helper = helperProvider.get();
        PendingUploadConverter profileHelper = profileProvider.get();
        PendingUploadManager manager = new PendingUploadManager(
                helper,
                transaction,
                debug,
                session,
                inter,
                profileHelper);
        Preconditions.checkNotNullFromProvides(manager);
        return manager;
    }
}
