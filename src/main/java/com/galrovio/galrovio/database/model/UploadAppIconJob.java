/*
 * Uploads an app's icon as PNG bytes instead of a file, reusing the package name, hash and path
 * fields of the package job. getData picks the source: the package archive at apkPath when one is
 * set, otherwise the installed app's resources at a configured density. Validity checks are
 * bypassed and getFile returns null, so the bytes are the only payload. An icon that can't be
 * loaded, or that exceeds maxSize, is replaced by the same placeholder bytes the base class
 * returns.
 */
package com.galrovio.galrovio.database.model;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.galrovio.galrovio.database.raw_object.UploadJobData;

import app.common.AppContext;
import app.detection.download.PackageScanner;
import app.apkinfo2.AppInfoCollector;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("WeakerAccess")
public class UploadAppIconJob extends UploadApkJob
{
	public static final Logger logger = LoggerFactory.getLogger(UploadAppIconJob.class);

	public UploadAppIconJob()
	{}

	public UploadAppIconJob(UploadJobData uploadJobData)
	{
		super(uploadJobData);
	}

	@Override
    public int getJobId()
	{
		return 1380;
	}

	@Nullable
	@Override
	public File getFile()
	{
		return null;
	}

	@Override
	public byte[] getData()
	{
		byte[] icon = getAppIcon();
		if (icon == null)
		{
			logger.error("Couldn't get app icon of package {}, hash {}", getPackageName(), getApkHash());
			icon = "".getBytes();
		}
		else
		{
			Long maxSize = getMaxSize();
			// The icon is dropped, not truncated; for example, with a maxSize of 524288 a
			// 600000-byte icon is replaced.
			if (maxSize != null && icon.length > maxSize)
			{
				logger.error("Icon of {}-{} exceeds max size: {} < {}",
						getPackageName(), getApkHash(), maxSize, icon.length);

				icon = "".getBytes();
			}
		}

		return icon;
	}

	@Override
	public String getNiceName()
	{
		return String.format(Locale.US, "%s_icon.png", getPackageName());
	}

	@Override
	public File getNewFile()
	{
		return null;
	}

	@Override
	public boolean isValid(File file)
	{
		// Always true, since there is no file to check; a failed icon load shows up only in
		// getData.
		return true;
	}

	@Override
	public boolean isValid()
	{
		// Skips the base getFile check, which would fail here because getFile returns null.
		return true;
	}

	@Nullable
	private byte[] getAppIcon()
	{
		// A non-null apkPath means a downloaded archive is read; otherwise the app has to be
		// installed.
		return getApkPath() != null ? getAppIconForDownloadedApp() : getAppIconForInstalledApp();
	}

	// without downloaded apk
	private byte[] getAppIconForInstalledApp()
	{
		final AppInfoCollector appInfoCollector = injector.appInfoCollectorProvider.get();

		final String packageName = getPackageName();
		final PackageManager packageManager = AppContext.getContext().getPackageManager();
		final ApplicationInfo applicationInfo =
				new PackageScanner(AppContext.getContext()).getAppInfo(packageManager, packageName);

		if (applicationInfo == null)
		{
			AppInfoCollector.logger.trace("Package {} not found", packageName);
			return null;
		}

		// Density defaults to 160, Android's medium density, when the cache holds no value.
		final int density = appInfoCollector.cache.getLongValueOrDefault("app_icon_density", 160L).intValue();

		final Resources resources;
		try
		{
			resources = packageManager.getResourcesForApplication(applicationInfo.packageName);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			AppInfoCollector.logger.trace("Package {} not found", applicationInfo.packageName);
			return null;
		}

		final int iconId = applicationInfo.icon;

		// skip apps without an icon resource
		if (iconId == 0)
		{
			return null;
		}

		// This outer catch on Throwable turns any other failure, errors included, into a null icon
		// that is also reported to Crashlytics.
		try
		{
			final Drawable drawable;
			try
			{
				drawable = resources.getDrawableForDensity(iconId, density, null);
			}
			catch (Resources.NotFoundException e)
			{
				AppInfoCollector.logger.warn("icon resource id {} not found for {}", iconId, applicationInfo.packageName);
				FirebaseCrashlytics.getInstance().recordException(new Exception(String.format(Locale.US, "Got error %s For app %s",
						e.getMessage(), applicationInfo.packageName), e));
				return null;
			}

			final ByteArrayOutputStream stream = new ByteArrayOutputStream();
			final byte[] png = AppInfoCollector.drawableToPng(drawable, applicationInfo.packageName);
			if (png == null)
			{
				return null;
			}
			stream.write(png);
			final byte[] iconBytes = stream.toByteArray();
			stream.close();
			return iconBytes;
		}
		catch (Throwable e)
		{
			AppInfoCollector.logger.warn("Got unexpected error {}, for package {}", e.getMessage(),
					applicationInfo.packageName);
			FirebaseCrashlytics.getInstance().recordException(e);
			return null;
		}
	}

	// with downloaded apk
	private byte[] getAppIconForDownloadedApp()
	{
		PackageManager packageManager = AppContext.getContext().getPackageManager();

		// Extract the icon from the downloaded package
		PackageInfo packageInfo = packageManager.getPackageArchiveInfo(getApkPath(), 0);
		// Null when the path can't be parsed as a package, which getData then reports as a missing
		// icon.
		if (packageInfo == null)
		{
			return null;
		}

		// Point the application info at the archive so its resources can be loaded.
		packageInfo.applicationInfo.sourceDir = getApkPath();
		packageInfo.applicationInfo.publicSourceDir = getApkPath();

		// The icon can be extracted now.
		Drawable icon = packageInfo.applicationInfo.loadIcon(packageManager);

		// Return the icon as a byte array of a PNG
		return AppInfoCollector.drawableToPng(icon, getPackageName());
	}
}
