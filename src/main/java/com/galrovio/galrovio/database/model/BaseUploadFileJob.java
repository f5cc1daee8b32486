/*
 * Base for upload jobs whose state lives in an UploadJobData record that is stored and later read
 * back. getWorkRequestBuilder builds a one-shot WorkManager request for FileUploadWorker. That
 * request carries the concrete class name and is gated on the network type the subclass picks.
 * getFile resolves the payload through getNewFile on first use, and isValid checks it against the
 * size limit. Subclasses supply the job id, the file and the display name, and may replace getData
 * when the payload is built in memory.
 */
package com.galrovio.galrovio.database.model;

import androidx.annotation.Nullable;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;

import com.galrovio.galrovio.database.raw_object.UploadJobData;
import com.galrovio.galrovio.database.raw_object.UploadJobData.Status;
import com.galrovio.galrovio.worker.FileUploadWorker;

import app.di.dependencies.ThreatDependencies;
import app.upload.api.UploadJob;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

abstract public class BaseUploadFileJob implements UploadJob
{
	public static final Logger logger = LoggerFactory.getLogger(BaseUploadFileJob.class);

	public ThreatDependencies injector;
	public UploadJobData      uploadJobData;
	/**
	 * A null result from getNewFile is not kept as a cached value, so the next getFile call runs
	 * getNewFile again.
	 */
	public File               cachedFile;

	public BaseUploadFileJob()
	{
		this(new UploadJobData());
	}

	public BaseUploadFileJob(UploadJobData uploadJobData)
	{
		this.uploadJobData = uploadJobData;
	}

	public byte[] getData()
	{
		return "".getBytes();
	}

	@Override
	abstract public int getJobId();

	public File getFile()
	{
		if (cachedFile == null)
		{
			cachedFile = getNewFile();
		}

		return cachedFile;
	}

	abstract public File getNewFile();

	abstract public String getNiceName();

	public Long getMaxSize()
	{
		return uploadJobData.maxSize;
	}

	public Boolean getNotify()
	{
		return uploadJobData.notify;
	}

	public NetworkType getRequiredNetworkType()
	{
		// The default waits for an unmetered network; every Forced subclass shown overrides this
		// to accept any connection.
		return NetworkType.UNMETERED;
	}

	public Integer getRetries()
	{
        return uploadJobData.retries;
	}

	public Status getStatus()
	{
		return uploadJobData.status;
	}

	@Override
	public UploadJobData getUploadJobData()
	{
		// Stamps the concrete class name into the record each time it is read, so a stored record
		// names the subclass that produced it.
		uploadJobData.objectType = getClass().getName();
		return uploadJobData;
	}

	public String getUploadUrl()
	{
		return uploadJobData.uploadUrl;
	}

	@Override
	public OneTimeWorkRequest.Builder getWorkRequestBuilder()
	{
		final HashMap<String, Object> inputValues = new HashMap<>();
		// The worker receives only the class name, not the record's contents.
		inputValues.put("UPLOAD_JOB_TYPE", getClass().getName());
		final Data inputData = new Data.Builder().putAll(inputValues).build();

		final Constraints constraints = new Constraints.Builder()
				.setRequiredNetworkType(getRequiredNetworkType())
				.build();

		final OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(FileUploadWorker.class)
				.setConstraints(constraints)
				.setInitialDelay(1L, TimeUnit.SECONDS)
				.setInputData(inputData);
		return builder;
	}

	public void increaseRetries()
	{
        uploadJobData.retries += 1;
	}

	public boolean isValid()
	{
		final File file = getFile();

		// The null check here and the one in the overload both stay, so an override of
		// isValid(File) reached through this path is never handed null.
		return file != null && isValid(file);
	}

	public boolean isValid(@Nullable File file)
	{
		if (file == null)
		{
			return false;
		}

		// The size check runs before the existence check. For a missing file length() is 0, so it
		// passes here and fails at exists(). For example, a 600000-byte file against a maxSize of
		// 524288 is rejected here.
		if (uploadJobData.maxSize != null && file.length() > uploadJobData.maxSize)
		{
			logger.error("File size is over max allowed -> {} > {}", file.length(), uploadJobData.maxSize);
			return false;
		}

		return file.exists();
	}

	@Override
	public void setInjector(ThreatDependencies injector)
	{
		this.injector = injector;
	}

	public void setMaxSize(Long maxSize)
	{
		uploadJobData.maxSize = maxSize;
	}

	public Boolean setNotify(Boolean notify)
	{
		return uploadJobData.notify = notify;
	}

	public void setStatus(Status status)
	{
		uploadJobData.status = status;
	}

	public void setUploadUrl(String uploadUrl)
	{
		uploadJobData.uploadUrl = uploadUrl;
	}
}
