/*
 * Icon upload identical to its parent except for its own job id and a constraint that accepts any
 * connected network, metered or not.
 */
package com.galrovio.galrovio.database.model;

import androidx.work.NetworkType;

import com.galrovio.galrovio.database.raw_object.UploadJobData;

@SuppressWarnings("WeakerAccess")
public class UploadAppIconJobForced extends UploadAppIconJob
{
	public UploadAppIconJobForced()
	{
		super();
	}

	public UploadAppIconJobForced(UploadJobData uploadJobData)
	{
		super(uploadJobData);
	}

	@Override
    public int getJobId()
	{
		return 1381;
	}

	@Override
	public NetworkType getRequiredNetworkType()
	{
		return NetworkType.CONNECTED;
	}
}
