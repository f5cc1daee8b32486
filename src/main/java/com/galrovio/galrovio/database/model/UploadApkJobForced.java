/*
 * Same package upload as its parent under a separate job id. The network constraint is relaxed
 * from unmetered to any connection, so WorkManager may run it on metered data.
 */
package com.galrovio.galrovio.database.model;

import androidx.work.NetworkType;

import com.galrovio.galrovio.database.raw_object.UploadJobData;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("WeakerAccess")
public class UploadApkJobForced extends UploadApkJob
{

	public static final Logger logger = LoggerFactory.getLogger(UploadApkJobForced.class);

    public UploadApkJobForced()
	{
		super();
	}

    public UploadApkJobForced(UploadJobData uploadJobData)
	{
        super(uploadJobData);
    }

    @Override
    public int getJobId()
	{
        return 1181;
    }

    @Override
    public NetworkType getRequiredNetworkType()
	{
        return NetworkType.CONNECTED;
    }
}
