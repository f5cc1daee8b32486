/*
 * Same content upload as its parent under its own job id, run on any connected network instead of
 * only an unmetered one.
 */
package com.galrovio.galrovio.database.model;

import androidx.work.NetworkType;

@SuppressWarnings("WeakerAccess")
public class ContentManipulationUploadJobForced extends ContentManipulationUploadJob
{
	public ContentManipulationUploadJobForced()
	{
		super();
	}

	@Override
    public int getJobId()
	{
		return 1481;
	}

	@Override
	public NetworkType getRequiredNetworkType()
	{
		return NetworkType.CONNECTED;
	}

}
