/*
 * Uploads whatever file is named in the record's path field. The path also serves as the display
 * name, and the file gets no checks beyond the base size and existence ones.
 */
package com.galrovio.galrovio.database.model;

import com.galrovio.galrovio.database.raw_object.UploadJobData;

import java.io.File;

@SuppressWarnings("WeakerAccess")
public class UploadFileJob extends BaseUploadFileJob
{
	public UploadFileJob()
	{}

	public UploadFileJob(UploadJobData packageUpload)
	{
		super(packageUpload);
	}

    @Override
    public int getJobId()
	{
		return 1280;
	}

    public String getFilePath()
	{
        return uploadJobData.path;
    }

	@Override
	public File getNewFile()
	{
		return new File(getFilePath());
	}

	@Override
	public String getNiceName()
	{
		return getFilePath();
	}

	public void setFilePath(String path)
	{
        uploadJobData.path = path;
    }
}
