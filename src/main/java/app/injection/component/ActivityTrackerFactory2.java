/*
 * Builds a new NetworkProbeStore on every get() call from an UploadJobCreator and an
 * UploadJobStore, resolving them in that order first. The class implements the raw Provider type,
 * so callers receive Object and must cast it.
 */
package app.injection.component;

import app.core2.UploadJobCreator;
import app.apkinfo.UploadJobStore;
import app.detection.download.NetworkProbeStore;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ActivityTrackerFactory2 implements Provider {
    public final Provider<UploadJobCreator> reportProvider;
    public final Provider<UploadJobStore> trackerProvider;

    public ActivityTrackerFactory2(Provider<UploadJobCreator> reportProvider, Provider<UploadJobStore> trackerProvider) {
        this.reportProvider = reportProvider;
        this.trackerProvider = trackerProvider;
    }

    @Override
    public Object get() {
        UploadJobCreator uploadJobCreator = this.reportProvider.get();
        UploadJobStore uploadJobStore = this.trackerProvider.get();
        // reportProvider supplies the job creator and trackerProvider supplies the job store,
        // whatever their names suggest.
        NetworkProbeStore networkProbeStore = new NetworkProbeStore(uploadJobCreator, uploadJobStore);
        Preconditions.checkNotNullFromProvides(networkProbeStore);
        return networkProbeStore;
    }
}
