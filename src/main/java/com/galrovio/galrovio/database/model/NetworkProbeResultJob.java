/*
 * Uploads a stored network probe result, keyed by the probe id kept as decimal text in the
 * record's path field. There is no file: getData loads the result from the probe store, writes its
 * JSON back out and gzips it. Validity only asks whether the result row still exists. Once the job
 * is marked Done, the result's JSON is cleared if its probe still has tests left; otherwise the
 * row is deleted. setProbeId and setInjector must be called before getData, isValid or setStatus.
 */
package com.galrovio.galrovio.database.model;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import androidx.annotation.Nullable;

import com.galrovio.galrovio.database.raw_object.NetworkProbeData;
import com.galrovio.galrovio.database.raw_object.NetworkProbeResultData;
import com.galrovio.galrovio.database.raw_object.UploadJobData;
import com.galrovio.galrovio.database.raw_object.UploadJobData.Status;

import app.detection.download.NetworkProbeStore;
import app.core.DeviceDiagnostics;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("WeakerAccess")
public class NetworkProbeResultJob extends BaseUploadFileJob
{
	public static final Logger logger = LoggerFactory.getLogger(NetworkProbeResultJob.class);

	public NetworkProbeResultJob()
	{}

	public NetworkProbeResultJob(UploadJobData uploadJobData)
	{
		super(uploadJobData);
	}

	@Override
    public int getJobId()
	{
		return 1617;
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
		NetworkProbeResultData probeResult = getProbeResult();
		if (probeResult == null || probeResult.data == null)
		{
			logger.error("Network probe result doesn't exist, {}", getProbeId());
			return "".getBytes();
		}

		try
		{
			// The stored text is parsed and serialized again before it is compressed.
			final JSONObject iolResults = new JSONObject(probeResult.data);
			return DeviceDiagnostics.gzip(iolResults.toString().getBytes()).toByteArray();
		}
		catch (IOException e)
		{
			logger.error("Unable to GZIP object", e);
			FirebaseCrashlytics.getInstance().recordException(e);
			return "".getBytes();
		}
	}

	public void setProbeId(long probeId)
	{
        // The id is stored as decimal text, for example 42 becomes "42", and getProbeId parses it
        // back.
        uploadJobData.path = String.format("%d", probeId);
	}

	private NetworkProbeResultData getProbeResult()
	{
		return injector.networkProbeStoreProvider.get().getProbeResultById(getProbeId());
	}

	private long getProbeId()
	{
		return Long.parseLong(uploadJobData.path);
	}

	@Override
	public File getNewFile()
	{
		return null;
	}

	@Override
	public String getNiceName()
	{
		// For example, probe 42 gives probe_42.json.gz.
		return String.format("probe_%d.json.gz", getProbeId());
	}

	@Override
	public void setStatus(Status status)
	{
		// The parent stores the status first; the cleanup below runs only for Done.
		super.setStatus(status);

		if(status == Status.Done)
		{
			NetworkProbeStore store = injector.networkProbeStoreProvider.get();
			final NetworkProbeResultData networkProbeResultData = store.getProbeResultById(getProbeId());
			if(networkProbeResultData == null)
			{
				NetworkProbeStore.LOG.warn("Probe result was already deleted");
			}
			else
			{
				try
				{
					NetworkProbeData probeData = networkProbeResultData.probe != null ? store.probeDao().queryBuilder()
							.where().idEq(networkProbeResultData.probe.id).queryForFirst() : null;
					// The result is still needed while the probe's planned tests differ from those
					// already performed. A missing or deleted probe row counts as finished.
					if(probeData != null && !probeData.testsToPerform.equals(probeData.testsPerformed))
					{
						//tests still pending on this probe - keep the result row but delete the JSON results
						networkProbeResultData.data = null;
						store.probeResultDao().update(networkProbeResultData);
					}
					else
					{
						//report is no longer needed - remove it from the DB
						store.probeResultDao().delete(networkProbeResultData);
					}
				}
				catch (SQLException e)
				{
					NetworkProbeStore.LOG.error("Error removing data", e);
					FirebaseCrashlytics.getInstance().recordException(e);
				}
			}
		}
	}

	@Override
	public boolean isValid()
	{
		// Ignores getFile, so the job stays valid only while the store still returns a result for
		// the probe id.
		return getProbeResult() != null;
	}
}
