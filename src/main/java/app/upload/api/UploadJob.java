/*
 * Contract for an upload job that accepts ThreatDependencies and exposes its UploadJobData, an
 * integer job id and a WorkManager OneTimeWorkRequest builder.
 */
package app.upload.api;

import com.galrovio.galrovio.database.raw_object.UploadJobData;

import androidx.work.OneTimeWorkRequest;

import app.di.dependencies.ThreatDependencies;

public interface UploadJob {
    void setInjector(ThreatDependencies defaultDashboardFilter);

    UploadJobData getUploadJobData();

    int getJobId();

    OneTimeWorkRequest.Builder getWorkRequestBuilder();
}
