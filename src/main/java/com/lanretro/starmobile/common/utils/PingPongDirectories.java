/*
 * Keeps two staging directories, "ping" (index 0) and "pong" (index 1), under one parent directory
 * and alternates between them. The constructor first makes sure the parent is a writable
 * directory. changeStagingTo marks one directory as current and clears the other, so the next
 * write always starts empty. An index of -1 means that no directory is current yet; in that state
 * both lookups fall back to index 0.
 */
package com.lanretro.starmobile.common.utils;

import com.lanretro.starmobile.common.Logxx;

import java.io.File;
import java.io.IOException;

public class PingPongDirectories {
    public StagingDirectory[] stagingDirectories;
    public int currentStagingIndex;

    public PingPongDirectories(File parent, String child) throws IOException {
        File directory = new File(parent, child);
        if (!directory.exists() && !directory.mkdir()) {
            throw new IOException("failed to create directory: " + directory.getAbsolutePath());
        }

        // if the directory is not a writable directory, we try to delete it first
        if (!directory.isDirectory() || !directory.canWrite()) {
            // delete the directory no matter it is a dir or a file
            CommonUtils.delete(directory);
            // An existing file or unwritable directory is deleted and recreated once; if it is
            // still not writable, construction fails.
            if (!directory.mkdir() || !directory.isDirectory() || !directory.canWrite()) {
                throw new IOException("failed to create directory: " + directory.getAbsolutePath());
            }
        }

        stagingDirectories = new StagingDirectory[2];
        stagingDirectories[0] = new StagingDirectory(directory, "ping", 0);
        stagingDirectories[1] = new StagingDirectory(directory, "pong", 1);

        // -1 marks "no current staging yet", so nextStagingDirectory() returns ping first.
        currentStagingIndex = -1;
    }

    public void changeStagingTo(int newIndex) throws IOException {
        Logxx.d("change staging index to " + newIndex);
        currentStagingIndex = newIndex;
        // The directory that will be written next is the one deleted; for example, switching to 1
        // deletes ping, because (1 + 1) % 2 = 0.
        nextStagingDirectory().delete();
    }

    public int getCurrentStagingIndex() {
        return this.currentStagingIndex;
    }

    public int getDirCount() {
        return stagingDirectories.length;
    }

    public StagingDirectory getStagingDirectory(int index) {
        if (index < 0)
            return stagingDirectories[0];
        else
            return this.stagingDirectories[index];
    }

    public StagingDirectory nextStagingDirectory() {
        return nextStagingDirectory(currentStagingIndex);
    }

    public StagingDirectory nextStagingDirectory(int index) {
        if (index < 0) {
            return stagingDirectories[0];
        }
        // This alternates between the two entries: index 0 gives pong, and index 1 gives ping.
        return this.stagingDirectories[(index + 1) % stagingDirectories.length];
    }
}
