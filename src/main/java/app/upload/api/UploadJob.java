package app.upload.api;

import com.galrovio.galrovio.database.raw_object.UploadJobData;

import g.g0.p_2;

import app.di.dependencies.ThreatDependencies;

/**
 * Job form produced by PendingUpload.createUploadJob, identified by an int job id.
 */
public interface UploadJob {
    void setInjector(ThreatDependencies defaultDashboardFilter);

    UploadJobData getUploadJobData();

    int getJobId();

    p_2.a getWorkRequestBuilder();
}
