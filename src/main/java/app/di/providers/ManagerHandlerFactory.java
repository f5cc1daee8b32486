/*
 * Creates a new FileUploader on every get() from a DeviceInfo, a PendingEventsManager and an
 * UploadJobStore, each fetched from its provider at that moment. Because the raw Provider type is
 * used, callers receive Object and must cast.
 */
package app.di.providers;

import com.galrovio.galrovio.events_management.PendingEventsManager;

import app.apkinfo.UploadJobStore;
import app.detection.download.DeviceInfo;
import app.upload.worker.FileUploader;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ManagerHandlerFactory implements Provider {
    public final Provider<DeviceInfo> contextProvider;
    public final Provider<PendingEventsManager> eventsManagerProvider;
    public final Provider<UploadJobStore> uploadJobStoreProvider;

    public ManagerHandlerFactory(Provider<DeviceInfo> contextProvider, Provider<PendingEventsManager> eventsManagerProvider,
                                 Provider<UploadJobStore> uploadJobStoreProvider) {
        this.contextProvider = contextProvider;
        this.eventsManagerProvider = eventsManagerProvider;
        this.uploadJobStoreProvider = uploadJobStoreProvider;
    }

    @Override
    public Object get() {
        // All three are resolved before construction, so an exception from any provider ends get()
        // before a FileUploader exists.
        DeviceInfo context = contextProvider.get();
        PendingEventsManager eventsManager = eventsManagerProvider.get();
        UploadJobStore uploadJobStore = uploadJobStoreProvider.get();
        // Arguments go in the order they were fetched and the fields declared: DeviceInfo, then
        // PendingEventsManager, then UploadJobStore.
        FileUploader instance = new FileUploader(context, eventsManager,
                uploadJobStore);
        Preconditions.checkNotNull(instance);
        return instance;
    }
}
