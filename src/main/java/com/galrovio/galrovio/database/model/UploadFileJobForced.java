/*
 * Plain file upload that differs from its parent only in its job id and in running on any
 * connected network rather than waiting for an unmetered one.
 */
package com.galrovio.galrovio.database.model;

import androidx.work.NetworkType;

import com.galrovio.galrovio.database.raw_object.UploadJobData;

@SuppressWarnings("WeakerAccess")
public class UploadFileJobForced extends UploadFileJob
{
	public UploadFileJobForced()
	{
		super();
	}

	public UploadFileJobForced(UploadJobData uploadJobData)
	{
		super(uploadJobData);
	}

	@Override
    public int getJobId()
	{
		return 1281;
	}

	@Override
	public NetworkType getRequiredNetworkType()
	{
		return NetworkType.CONNECTED;
	}
}
