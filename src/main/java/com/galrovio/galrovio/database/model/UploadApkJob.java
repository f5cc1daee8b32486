/*
 * Upload job for an app package, found either as a copy cached under the external cache directory
 * by its hash or as the installed package's source file. cacheApkFile copies a package there ahead
 * of time, and getNewFile prefers that copy. isValid adds a SHA-1 check against the expected hash
 * whenever one is set. Marking the job Done deletes the cached copy.
 */
package com.galrovio.galrovio.database.model;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.galrovio.galrovio.database.raw_object.UploadJobData;
import com.galrovio.galrovio.database.raw_object.UploadJobData.Status;

import app.common.AppContext;
import app.detection.download.PackageScanner;

import java.io.File;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("WeakerAccess")
public class UploadApkJob extends BaseUploadFileJob
{
	public static final Logger logger = LoggerFactory.getLogger(UploadApkJob.class);

	public UploadApkJob()
	{}

	public UploadApkJob(UploadJobData packageUpload)
	{
		super(packageUpload);
	}

	// Caching
	public static void cacheApkFile(File apkFile, String apkHash)
	{
		final File cachedFile = getCachedFile(apkHash);
		final File cachedFileDir = cachedFile.getParentFile();

		if (!cachedFileDir.exists())
		{
			//noinspection ResultOfMethodCallIgnored
			cachedFileDir.mkdirs();
		}

		try
		{
			com.google.common.io.Files.copy(apkFile, cachedFile);
		}
        catch (IOException e)
		{
            logger.warn("Couldn't cache file {}", apkHash);
        }
    }

    public static String getCachedApksDir()
	{
		final Context context = AppContext.getContext();
		// getExternalCacheDir() is appended as text, so the result is that directory's path
		// followed by the separator and data.
		return new StringBuilder().append(context.getExternalCacheDir()).append(File.separator).append("data").toString();
	}

	public static File getCachedFile(String apkHash)
	{
		return new File(getCachedApksDir(), apkHash);
	}

	public String getApkHash()
	{
        return uploadJobData.apkHash;
    }

	public String getApkPath()
	{
		return uploadJobData.apkPath;
	}

	@Override
    public int getJobId()
	{
		return 1180;
	}

	@Override
	public File getNewFile()
	{
		// first check for cached file
		final File cachedFile = uploadJobData.apkHash == null ? null : getCachedFile(uploadJobData.apkHash);

		if (cachedFile != null && cachedFile.exists())
		{
			return cachedFile;
		}

		final PackageScanner packageScanner = new PackageScanner(AppContext.getContext());
		final ApplicationInfo applicationInfo = packageScanner.getAppInfoFor(uploadJobData.packageName);

		if (applicationInfo == null)
		{
			logger.error(String.format("Requested application (%s) isn't installed", uploadJobData.packageName));
			return null;
		}

		return new File(applicationInfo.sourceDir);
	}

	@Override
	public String getNiceName()
	{
		return getPackageName();
	}

	public String getPackageName()
	{
		return uploadJobData.packageName;
	}

	@Override
	public boolean isValid(File file)
	{
		// Size and existence checks run first, so the hash is computed only for a file that is
		// present and within the limit.
		if (!super.isValid(file))
		{
			return false;
		}

		if (uploadJobData.apkHash != null)
		{
			String hash;
			try
			{
				// Any exception while reading the package, not only I/O, makes the file invalid.
				hash = injector.apkFactory.createApk(file.getPath()).getApkHashes().getSha1();
			}
			catch (Exception e)
			{
				logger.error("Couldn't calculate file hash", e);
				return false;
			}

			// The comparison is exact, so the stored hash must use the same text form that getSha1
			// returns.
			if (!uploadJobData.apkHash.equals(hash))
			{
				logger.error("Apk hash doesn't match -> {} != {}", hash, uploadJobData.apkHash);
				return false;
			}
		}

		return true;
	}

	public void setApkHash(String apkHash)
	{
        uploadJobData.apkHash = apkHash;
    }

	public void setApkPath(String apkPath)
	{
		uploadJobData.apkPath = apkPath;
	}

	public void setPackageName(String packageName)
	{
        uploadJobData.packageName = packageName;
    }

	@Override
	public void setStatus(Status status)
	{
		super.setStatus(status);

		if (status == Status.Done)
		{

			// first check for cached file
			final File cachedFile = getCachedFile(uploadJobData.apkHash);

			if (cachedFile.exists())
			{
				cachedFile.delete();
			}

		}
	}
}
