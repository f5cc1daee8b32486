/*
 * Contract for a pending upload that exposes its data, type and metadata, counts retries, accepts
 * SignatureDependencies and creates an UploadJob.
 */
package app.upload.api;

import com.galrovio.galrovio.database.raw_object.PendingUploadData;

import app.di.dependencies.SignatureDependencies;

public interface PendingUpload {
    PendingUploadData getPendingUploadData();

    void setInjector(SignatureDependencies scanAppsChecker);

    UploadJob createUploadJob(String mac);

    void increaseRetries();

    String getMcUploadType();

    String getMetadata();
}
