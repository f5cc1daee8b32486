package app.upload.worker;

import com.galrovio.galrovio.database.model.BaseUploadFileJob;
import com.galrovio.galrovio.database.raw_object.UploadJobData;
import com.galrovio.galrovio.events_management.PendingEventsManager;
import com.galrovio.galrovio.worker.FileUploadWorker;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.apkinfo.UploadJobStore;
import app.detection.download.DeviceInfo;
import app.network.probe.PendingEvent;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Uploads the queued files of one upload job type (jobType), one after the other. Each file is
 * sent with an HTTP PUT to the upload URL of its job; FileUploadCallback takes the answer and
 * starts the next file. When no file is left, the worker in callback is told.
 */
public class FileUploader {
    public static final Logger LOGGER = LoggerFactory.getLogger(FileUploader.class);

    /**
     * Attempts per file before its job counts as failed.
     */
    public static final int MAX_RETRIES = 3;

    public static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    public final DeviceInfo deviceInfo;
    public final PendingEventsManager eventsManager;
    public final UploadJobStore uploadJobRepository;
    public final OkHttpClient client = new OkHttpClient();

    /**
     * The worker that waits for this job type; set by the worker before the first file.
     */
    public Object callback;
    public String jobType;
    public BaseUploadFileJob currentJob;

    public FileUploader(DeviceInfo deviceInfo, PendingEventsManager eventsManager, UploadJobStore uploadJobRepository) {
        this.deviceInfo = deviceInfo;
        this.eventsManager = eventsManager;
        this.uploadJobRepository = uploadJobRepository;
    }

    /**
     * Starts the upload of the next queued file of jobType. Returns false when none is left.
     * Files that are missing or too large are marked invalid and skipped.
     */
    public synchronized boolean uploadNextFile() {
        while (true) {
            BaseUploadFileJob job = nextJob();
            if (job == null) {
                currentJob = null;
                return false;
            }
            if (!job.isValid()) {
                LOGGER.warn("Skipping invalid upload {}", job.getNiceName());
                job.setStatus(UploadJobData.Status.Invalid);
                uploadJobRepository.updateUpload(job);
                notifyStatus(job, "invalid file");
                continue;
            }
            currentJob = job;
            job.setStatus(UploadJobData.Status.Started);
            uploadJobRepository.updateUpload(job);
            LOGGER.info("Uploading {}", job.getNiceName());
            Request request = new Request.Builder()
                    .url(job.getUploadUrl())
                    .put(RequestBody.create(job.getFile(), OCTET_STREAM))
                    .build();
            client.newCall(request).enqueue(new FileUploadCallback(this));
            return true;
        }
    }

    /**
     * The oldest queued job of jobType, or null.
     */
    public final BaseUploadFileJob nextJob() {
        try {
            List<UploadJobData> rows = uploadJobRepository.getDao().queryBuilder()
                    .orderBy(UploadJobData.FieldNames.createdAt, true)
                    .where().eq(UploadJobData.FieldNames.objectType, jobType)
                    .and().in(UploadJobData.FieldNames.status, UploadJobStore.activeStatuses)
                    .query();
            for (UploadJobData row : rows) {
                Object model = uploadJobRepository.toModel(row);
                if (model instanceof BaseUploadFileJob) {
                    return (BaseUploadFileJob) model;
                }
            }
        } catch (SQLException e) {
            LOGGER.error("Failed to load upload jobs", e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return null;
    }

    /**
     * Queues an event about the job's new status when the job asks to be reported.
     */
    public void notifyStatus(BaseUploadFileJob job, String error) {
        if (!Boolean.TRUE.equals(job.getNotify())) {
            return;
        }
        HashMap<String, Serializable> event = eventsManager.buildEventMap("FILE_UPLOAD_STATUS");
        event.put("name", job.getNiceName());
        event.put("status", String.valueOf(job.getStatus()));
        if (error != null) {
            event.put("error", error);
        }
        eventsManager.addEvent(new PendingEvent(event));
    }

    /**
     * Ends the current file with a failure: it is retried by a later run of the job type until
     * MAX_RETRIES attempts were made, then it counts as failed.
     */
    public static void failCurrentJob(FileUploader uploader, String message) {
        BaseUploadFileJob job = uploader.currentJob;
        if (job == null) {
            return;
        }
        if (job.getRetries() == null) {
            job.uploadJobData.retries = 0;
        }
        job.increaseRetries();
        boolean retry = job.getRetries() < MAX_RETRIES;
        job.setStatus(retry ? UploadJobData.Status.Paused : UploadJobData.Status.Failed);
        uploader.uploadJobRepository.updateUpload(job);
        uploader.notifyStatus(job, message);
        if (uploader.callback instanceof FileUploadWorker) {
            ((FileUploadWorker) uploader.callback).completeJob(uploader.jobType, retry);
        }
    }
}
