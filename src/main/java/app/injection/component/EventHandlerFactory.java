/*
 * Builds a new FileReputationStore per get() call from an UploadJobCreator and a SharedVarsCache,
 * resolving both providers in that order first.
 */
package app.injection.component;

import app.core2.UploadJobCreator;
import app.detection.SharedVarsCache;
import app.apkinfo.FileReputationStore;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class EventHandlerFactory implements Provider {
    public final Provider<UploadJobCreator> reportProvider;
    public final Provider<SharedVarsCache> settingsProvider;

    public EventHandlerFactory(Provider<UploadJobCreator> reportProvider, Provider<SharedVarsCache> settingsProvider) {
        this.reportProvider = reportProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object get() {
        UploadJobCreator uploadJobCreator = this.reportProvider.get();
        SharedVarsCache sharedVarsCache = this.settingsProvider.get();
        // The constructor takes the two dependencies in the order they were resolved.
        // reportProvider and settingsProvider are their sources, despite what the names suggest.
        FileReputationStore fileReputationStore = new FileReputationStore(uploadJobCreator, sharedVarsCache);
        Preconditions.checkNotNullFromProvides(fileReputationStore);
        return fileReputationStore;
    }
}
