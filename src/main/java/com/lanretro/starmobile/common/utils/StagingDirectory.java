package com.lanretro.starmobile.common.utils;

import java.io.File;
import java.io.IOException;

public class StagingDirectory {
    public File parentDirectory;
    public File payloadDir;
    public int index;

    public StagingDirectory(File parentDir, String staging, int index) {
        this.parentDirectory = parentDir;
        this.index = index;
        // This is only a path. Nothing is created until getPayloadDir is called.
        this.payloadDir = new File(this.parentDirectory, staging);
    }

    private boolean payloadExists() {
        return payloadDir.exists();
    }

    public void delete() throws IOException {
        CommonUtils.delete(payloadDir);
    }

    public File getPayloadDir() throws IOException {
        try {
            // mkdirs creates missing parents here. The retry below uses mkdir only.
            if (!payloadExists() && !payloadDir.mkdirs()) {
                throw new IOException("failed to create directory: " + payloadDir.getAbsolutePath());
            }
            // if the payload dir is not a writable directory, we try to delete it first
            if (!payloadDir.isDirectory() || !payloadDir.canWrite()) {
                // delete the directory no matter it is a dir or a file
                delete();
                if (!payloadDir.mkdir() || !payloadDir.isDirectory() || !payloadDir.canWrite()) {
                    throw new IOException("failed to create a writable directory: " + payloadDir.getAbsolutePath());
                }
            }
            // Every call re-checks the directory, so deleting it externally between calls is
            // tolerated.
            return payloadDir;
        } catch (IOException e) {
            // The IOException is rethrown without being wrapped, even though this method declares
            // no checked exception.
            throw StagingDirectory.<RuntimeException>rethrowUnchecked(e);
        }
    }

    public int getIndex() {
        return index;
    }

    public String getAbsolutePath() {
        return payloadDir.getAbsolutePath();
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
