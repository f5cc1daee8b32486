package app.di.providers;

import com.galrovio.galrovio.events_management.PendingEventsManager;

import app.apkinfo.UploadJobStore;
import app.detection.download.DeviceInfo;
import app.upload.worker.FileUploader;
import common.util.AppContext;

/**
 * Despite its name, this builds a FileUploader, new on every get(). contextProvider yields a
 * DeviceInfo, not a Context.
 */
public final class ManagerHandlerFactory implements l.a.a {
    public final l.a.a<DeviceInfo> contextProvider;
    public final l.a.a<PendingEventsManager> eventsManagerProvider;
    public final l.a.a<UploadJobStore> uploadJobStoreProvider;

    public ManagerHandlerFactory(l.a.a<DeviceInfo> contextProvider, l.a.a<PendingEventsManager> eventsManagerProvider,
                                 l.a.a<UploadJobStore> uploadJobStoreProvider) {
        this.contextProvider = contextProvider;
        this.eventsManagerProvider = eventsManagerProvider;
        this.uploadJobStoreProvider = uploadJobStoreProvider;
    }

    @Override
    public Object get() {
        DeviceInfo context = contextProvider.get();
        PendingEventsManager eventsManager = eventsManagerProvider.get();
        UploadJobStore uploadJobStore = uploadJobStoreProvider.get();
        // The PendingEventsManager comes from eventsManagerProvider, so whether it is shared with
        // other users is decided by that provider, not here.
        FileUploader instance = new FileUploader(context, eventsManager,
                uploadJobStore);
        AppContext.checkNotNull(instance);
        return instance;
    }
}
