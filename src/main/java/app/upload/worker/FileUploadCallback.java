/*
 * Handles the OkHttp result of one file upload for a FileUploader. A 2xx reply marks the current
 * job Done, saves and reports it, then moves on to the next file, telling the FileUploadWorker
 * when none is left. Any other status, or a network IOException, fails the current job through
 * FileUploader.failCurrentJob.
 */
package app.upload.worker;

import com.galrovio.galrovio.database.raw_object.UploadJobData;
import com.galrovio.galrovio.worker.FileUploadWorker;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * class to handle the file upload callbacks
 */
public class FileUploadCallback implements Callback {

    public final FileUploader uploadJob;

    public FileUploadCallback(FileUploader uploadJob) {
        this.uploadJob = uploadJob;
    }


    @Override
    public void onResponse(Call call, Response response) {
        // Only the status code is used, so the body is closed at once.
        response.body().close();
        // Any 2xx counts as success: 200 or 204 pass, while 302 or 500 fail the job with a message
        // such as "Failed uploading, got 302".
        boolean success = response.code() >= 200 && response.code() <= 299;

        if (!success) {
            final String msg = "Failed uploading, got " + response.code();
            FileUploader.LOGGER.info(msg);
            FileUploader.failCurrentJob(this.uploadJob, msg);
        } else {
            FileUploader.LOGGER.info("File {} uploaded", uploadJob.currentJob.getNiceName());
            uploadJob.currentJob.setStatus(UploadJobData.Status.Done);
            uploadJob.uploadJobRepository.updateUpload(uploadJob.currentJob);
            uploadJob.notifyStatus(uploadJob.currentJob, null);

            // uploadNextFile returning false means no further file was started, so the worker is
            // told to complete this job type.
            if (!uploadJob.uploadNextFile()) {
                ((FileUploadWorker) uploadJob.callback).completeJob(uploadJob.jobType, false);
            }
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        FileUploader.LOGGER.info("Failed uploading", e);
        // Network failures fail the job with the exception's message as the reason.
        FileUploader.failCurrentJob(this.uploadJob, e.getMessage());
    }
}
