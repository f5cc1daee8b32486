package com.galrovio.galrovio.worker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.upload.worker.FileUploader;
import app.upload.worker.ListenableWorkerFactory;

import java.util.concurrent.CountDownLatch;

import javax.inject.Provider;

/**
 * Background work built by BaseUploadFileJob.getWorkRequestBuilder: uploads the queued files of
 * one upload job type (input UPLOAD_JOB_TYPE) through FileUploader. The uploads run on the HTTP
 * client's threads; FileUploader reports the end of the job type through completeJob.
 */
public class FileUploadWorker extends Worker {

    public static final String KEY_UPLOAD_JOB_TYPE = "UPLOAD_JOB_TYPE";

    public final FileUploader uploader;
    public final CountDownLatch jobDone = new CountDownLatch(1);
    public volatile boolean retry;

    public FileUploadWorker(Context context, WorkerParameters workerParams, FileUploader uploader) {
        super(context, workerParams);
        this.uploader = uploader;
    }

    @Override
    public Result doWork() {
        uploader.callback = this;
        uploader.jobType = getInputData().getString(KEY_UPLOAD_JOB_TYPE);
        // Nothing queued for this job type: done at once.
        if (!uploader.uploadNextFile()) {
            return Result.success();
        }
        try {
            jobDone.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return Result.retry();
        }
        return retry ? Result.retry() : Result.success();
    }

    /**
     * Called by the uploader when no further file of jobType is left to send; retry asks
     * WorkManager to run the job type again later.
     */
    public void completeJob(String jobType, boolean retry) {
        this.retry = retry;
        jobDone.countDown();
    }

    /**
     * Builds the worker for WorkerProvider; each worker gets a new FileUploader from the graph.
     */
    public static final class Factory implements ListenableWorkerFactory {
        public final Provider<FileUploader> uploaderProvider;

        public Factory(Provider<FileUploader> uploaderProvider) {
            this.uploaderProvider = uploaderProvider;
        }

        @Override
        public ListenableWorker create(Context context, WorkerParameters workerParameters) {
            return new FileUploadWorker(context, workerParameters, uploaderProvider.get());
        }
    }
}
