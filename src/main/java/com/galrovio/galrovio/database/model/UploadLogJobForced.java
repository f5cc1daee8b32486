package com.galrovio.galrovio.database.model;

import com.galrovio.galrovio.database.raw_object.UploadJobData;

import androidx.work.NetworkType;

/**
 * Job with the fixed id 1187 whose required network type is NetworkType.CONNECTED; both construction paths
 * defer to UploadLogJob.
 */
public class UploadLogJobForced extends UploadLogJob {

    @Override
    public int getJobId() {
        return 1187;
    }

    public UploadLogJobForced() {
        super();
    }

    public UploadLogJobForced(UploadJobData uploadJobData) {
        super(uploadJobData);
    }

    @Override
    public NetworkType getRequiredNetworkType() {
        return NetworkType.CONNECTED;
    }
}
