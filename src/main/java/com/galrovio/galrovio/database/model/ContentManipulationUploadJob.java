/*
 * Upload job for a file whose path and identifier are kept in the record's apkPath and apkHash
 * fields; its display name is that identifier plus .zip. Setting a status deletes the file on disk
 * once the job is Done or its retries have reached the configured limit.
 */
package com.galrovio.galrovio.database.model;

import com.galrovio.galrovio.database.raw_object.UploadJobData;
import com.galrovio.galrovio.database.raw_object.UploadJobData.Status;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ContentManipulationUploadJob extends BaseUploadFileJob
{
	public static final Logger logger = LoggerFactory.getLogger(ContentManipulationUploadJob.class);

	public ContentManipulationUploadJob()
	{}

	public ContentManipulationUploadJob(UploadJobData uploadJobData)
	{
		super(uploadJobData);
	}

	@Override
    public int getJobId()
	{
		return 1480;
	}

	public String getFilePath()
	{
        return uploadJobData.apkPath;
	}

	@Override
	public File getNewFile()
	{
		return new File(getFilePath());
	}

	@Override
	public String getNiceName()
	{
		return getUuid() + ".zip";
	}

	private boolean willNotRetry(Status status)
	{
		// The limit is read from remote config under num_of_uploads_retries, defaulting to 10.
		// With that default, a record at 10 retries counts as final whatever its status. Needs
		// injector to be set.
		return Status.Done == status || uploadJobData.retries >= injector.remoteConfig.getLongValueOrDefault("num_of_uploads_retries", 10L).intValue();
	}

	public String getUuid()
	{
        return uploadJobData.apkHash;
	}

	public void setFilePath(String filePath)
	{
        uploadJobData.apkPath = filePath;
	}

	@Override
	public void setStatus(Status status)
	{
        uploadJobData.status = status;

		if (willNotRetry(status))
		{
			// delete file
			String filePath = getFilePath();
			logger.info("Deleting file: {}", filePath);
            new File(filePath).delete();
		}
	}

	public void setUuid(String uuid)
	{
        uploadJobData.apkHash = uuid;
	}
}
