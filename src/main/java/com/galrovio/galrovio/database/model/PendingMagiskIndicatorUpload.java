/*
 * Pending request for a plain file upload, turned into an UploadFileJob with the same path and
 * size limit.
 */
package com.galrovio.galrovio.database.model;

import com.galrovio.galrovio.database.raw_object.PendingUploadData;

import app.upload.api.UploadJob;
import app.core2.UploadJobCreator;

public class PendingMagiskIndicatorUpload extends BasePendingUpload
{
	public PendingMagiskIndicatorUpload()
	{
		super();

		// New requests cap the upload at 512 * 1024 = 524288 bytes; records passed to the other
		// constructor keep their own limit.
		this.pendingUploadData.maxSize = 512 * 1024L;
	}

	public PendingMagiskIndicatorUpload(PendingUploadData pendingUploadData)
	{
		super(pendingUploadData);
	}

	@Override
	public String getMcUploadType()
	{
		return "MAGISK_INDICATOR_RESOURCES";
	}

	@Override
	public UploadJob createUploadJob(String baseResourceUrl)
	{
		// Unlike the content request, this sets no notify flag and no identifier.
		final UploadJobCreator uploadJobCreator = injector.signature;
		final UploadFileJob job = new UploadFileJob();
		job.setInjector(uploadJobCreator.threatDependenciesProvider.get());
		job.setMaxSize(getMaxSize());
		job.setUploadUrl(baseResourceUrl);
		job.setFilePath(getFilePath());
		return job;
	}
}
