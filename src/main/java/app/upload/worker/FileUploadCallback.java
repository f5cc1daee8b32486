package app.upload.worker;

import com.galrovio.galrovio.database.raw_object.UploadJobData;
import com.galrovio.galrovio.worker.FileUploadWorker;

import java.io.IOException;

import p.f_2;
import p.g_2;
import p.h0;

/**
 * class to handle the file upload callbacks
 */
public class FileUploadCallback implements g_2 {

    public final FileUploader uploadJob;

    public FileUploadCallback(FileUploader uploadJob) {
        this.uploadJob = uploadJob;
    }


    @Override
    public void a(f_2 call, h0 response) {
        // g is closed before branching, and neither branch reads it afterward.
        response.g.close();
        // The range is inclusive on both ends: 200 and 299 succeed, 300 fails.
        boolean success = response.d >= 200 && response.d <= 299;

        if (!success) {
            final String msg = "Failed uploading, got " + response.d;
            FileUploader.LOGGER.info(msg);
            FileUploader.failCurrentJob(this.uploadJob, msg);
        } else {
            FileUploader.LOGGER.info("File {} uploaded", uploadJob.currentJob.getNiceName());
            // The job is marked Done and persisted before notifying and before moving to the next
            // file.
            uploadJob.currentJob.setStatus(UploadJobData.Status.Done);
            uploadJob.uploadJobRepository.update(uploadJob.currentJob);
            uploadJob.notifyStatus(uploadJob.currentJob, null);

            // When no next file starts, the worker completes the job type with false.
            if (!uploadJob.uploadNextFile()) {
                ((FileUploadWorker) uploadJob.callback).completeJob(uploadJob.jobType, false);
            }
        }
    }

    @Override
    public void b(f_2 call, IOException e) {
        FileUploader.LOGGER.info("Failed uploading", e);
        // The message may be null if the exception carries none.
        FileUploader.failCurrentJob(this.uploadJob, e.getMessage());
    }
}
