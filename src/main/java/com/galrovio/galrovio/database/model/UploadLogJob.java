/*
 * Uploads the app's logs, written gzipped into a fixed file in the internal cache directory.
 */
package com.galrovio.galrovio.database.model;

import com.galrovio.galrovio.database.raw_object.UploadJobData;

import app.common.AppContext;
import app.core.DeviceDiagnostics;

import java.io.File;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UploadLogJob extends BaseUploadFileJob
{
	public static final Logger logger = LoggerFactory.getLogger(UploadLogJob.class);

	public UploadLogJob()
	{
		super();
	}

	public UploadLogJob(UploadJobData uploadJobData)
	{
		super(uploadJobData);
	}

	@Override
    public int getJobId()
	{
		return 1186;
	}

	@Override
	public File getNewFile()
	{
		// Each getNewFile call rewrites this same file, but getFile keeps a successful result, so
		// one job writes it once. On an IOException null is returned, and isValid then fails.
		final File logsFile = new File(AppContext.getContext().getCacheDir(), "sep_mobile_log.txt.gz");

		try
        {
            DeviceDiagnostics.writeLogsToFile(logsFile, false);
            return logsFile;
        }
        catch (IOException e)
        {
            logger.error("Failed to gzip logs file", e);
            return null;
        }
	}

	@Override
	public String getNiceName()
	{
		// The upload name stays galrovio.log even though the content is gzipped.
		return "galrovio.log";
	}
}
