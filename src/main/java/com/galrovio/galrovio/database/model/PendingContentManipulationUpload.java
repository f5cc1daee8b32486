/*
 * Pending request that becomes a ContentManipulationUploadJob and reports a fixed upload type
 * instead of the class name.
 */
package com.galrovio.galrovio.database.model;

import com.galrovio.galrovio.database.raw_object.PendingUploadData;

import app.upload.api.UploadJob;
import app.core2.UploadJobCreator;

public class PendingContentManipulationUpload extends BasePendingUpload
{
	public PendingContentManipulationUpload()
	{
		super();
	}

	public PendingContentManipulationUpload(PendingUploadData pendingUploadData)
	{
		super(pendingUploadData);
	}

	@Override
	public String getMcUploadType()
	{
		return "CONTENT_MANIPULATION_RESOURCES";
	}

	@Override
	public UploadJob createUploadJob(String baseResourceUrl)
	{
		// Injector must already be set. The metadata becomes the job's identifier, notify is
		// switched on, and the base resource URL is used unchanged as the upload URL.
		final UploadJobCreator uploadJobCreator = injector.signature;
		final ContentManipulationUploadJob job = new ContentManipulationUploadJob();
		job.setInjector(uploadJobCreator.threatDependenciesProvider.get());
		job.setMaxSize(getMaxSize());
		job.setUploadUrl(baseResourceUrl);
		job.setUuid(getMetadata());
		job.setFilePath(getFilePath());
		job.setNotify(Boolean.TRUE);
		return job;
	}
}
