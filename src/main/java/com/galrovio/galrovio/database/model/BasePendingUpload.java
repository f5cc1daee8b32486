/*
 * Holds a pending upload request as a PendingUploadData record, and its getters and setters read
 * and write that record directly. The no-argument constructor fills a new record with the class
 * name as its type, zero retries and force off. The other constructor wraps a loaded record
 * unchanged. Subclasses turn the request into an UploadJob in createUploadJob; the ones shown read
 * injector there, so setInjector must be called first. getMcUploadType falls back to the class
 * name, and the subclasses shown replace it with fixed labels.
 */
package com.galrovio.galrovio.database.model;

import com.galrovio.galrovio.database.raw_object.PendingUploadData;

import app.di.dependencies.SignatureDependencies;
import app.upload.api.PendingUpload;
import app.upload.api.UploadJob;

abstract public class BasePendingUpload implements PendingUpload
{
	public SignatureDependencies injector;
	public PendingUploadData pendingUploadData;

	public BasePendingUpload()
	{
		// Delegating first makes pendingUploadData non-null before the defaults below are written.
		this(new PendingUploadData());

		pendingUploadData.objectType = getType();
		pendingUploadData.retries = 0;
		pendingUploadData.force = Boolean.FALSE;
	}

	public BasePendingUpload(PendingUploadData pendingUploadData)
	{
		this.pendingUploadData = pendingUploadData;
	}

	public String getFilePath()
	{
		return pendingUploadData.path;
	}

	public Long getMaxSize()
	{
		return pendingUploadData.maxSize;
	}

	@Override
	public String getMcUploadType()
	{
		return getType();
	}

	@Override
	public String getMetadata()
	{
		return pendingUploadData.metadata;
	}

	@Override
	public PendingUploadData getPendingUploadData()
	{
		return pendingUploadData;
	}

	public String getType()
	{
		return getClass().getName();
	}

	@Override
	public void increaseRetries()
	{
		pendingUploadData.retries += 1;
	}

	public void setFilePath(String filePath)
	{
		pendingUploadData.path = filePath;
	}

	@Override
	public void setInjector(SignatureDependencies injector)
	{
		this.injector = injector;
	}

	public void setMaxSize(Long maxSize)
	{
		pendingUploadData.maxSize = maxSize;
	}

	public void setMetadata(String metadata)
	{
		pendingUploadData.metadata = metadata;
	}

	public void setPendingUploadData(PendingUploadData pendingUploadData)
	{
		this.pendingUploadData = pendingUploadData;
	}

	@Override
	abstract public UploadJob createUploadJob(String baseResourceUrl);
}
