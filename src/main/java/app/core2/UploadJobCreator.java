package app.core2;

import com.galrovio.galrovio.database.model.UploadFileJob;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import app.apkinfo.UploadJobStore;
import app.common.AppContext;
import app.detection.SessionStore;
import app.di.dependencies.ThreatDependencies;
import dagger.Lazy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Writes collected data to a file and queues an upload job that sends it to an upload link.
 */
public class UploadJobCreator {
    public static final Logger log = LoggerFactory.getLogger(UploadJobCreator.class);

    public final Lazy<ThreatDependencies> threatDependenciesProvider;
    public final Lazy<UploadJobStore> uploadJobStore;
    public final SessionStore sessionStore;

    public UploadJobCreator(Lazy<ThreatDependencies> threatDependenciesProvider, Lazy<UploadJobStore> uploadJobStore,
                            SessionStore sessionStore) {
        this.threatDependenciesProvider = threatDependenciesProvider;
        this.uploadJobStore = uploadJobStore;
        this.sessionStore = sessionStore;
    }

    /**
     * Writes the data as JSON into fileName under the app's files directory and queues its upload
     * to uploadUrl.
     *
     * @return whether the upload job was stored and queued (not whether the data reached the server)
     */
    public boolean enqueueUpload(Object data, String fileName, String uploadUrl, Boolean notify) {
        if (uploadUrl == null || uploadUrl.isEmpty()) {
            log.warn("No upload link for {}, upload not queued", fileName);
            return false;
        }
        File file = new File(AppContext.getContext().getFilesDir(), fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(new Gson().toJson(data).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            log.error("Failed writing upload file {}", fileName, e);
            FirebaseCrashlytics.getInstance().recordException(e);
            return false;
        }
        UploadFileJob job = new UploadFileJob();
        job.setInjector(threatDependenciesProvider.get());
        job.setUploadUrl(uploadUrl);
        job.setFilePath(file.getAbsolutePath());
        job.setNotify(notify);
        return uploadJobStore.get().saveUpload(job);
    }
}
