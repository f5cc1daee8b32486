/*
 * Runs one live-update pass. The downloader fetches catalogs and patch archives into per-patch
 * subfolders of a working folder. The installer then hands each subfolder to its component, and
 * the whole folder is deleted afterwards. Both helpers share the listener given to the
 * constructor. Download must run before install because the installer reads only what the download
 * left on disk.
 */
package com.lanretro.starmobile.common.liveupdate;

import com.lanretro.starmobile.common.Logxx;

import java.io.File;
import java.util.Set;

/**
 * LiveUpdateManager class deals with downloading and install live update packages.
 */
public class LiveUpdateManager {

    public final LiveUpdateListener listener;
    public final LiveUpdatePatchDownloader downloader;
    public final LiveUpdatePatchInstaller installer;

    /**
     * Constructs an instance of liveupdate manager using the given progress handler.
     * @param listener handler to be used to report live update progress
     */
    public LiveUpdateManager(LiveUpdateListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("LiveUpdateListener cannot be null");
        }
        this.listener = listener;
        this.downloader = new LiveUpdatePatchDownloader(listener);
        this.installer = new LiveUpdatePatchInstaller(listener);
    }

    /**
     * Downloads updates for the given components and installs them as well.
     * @param components set of components to be updated
     * @param localFolder downloaded patches will be stored in this folder and installed as well
     * @throws Exception If file is not found or there is a problem while updating or deleting the files
     */
    public void runLiveUpdate(Set<LiveUpdateComponent> components, File localFolder) throws Exception {
        Logxx.d("LiveUpdateManager: Using folder %s for downloading LiveUpdate components.", localFolder.getAbsolutePath());
        String[] existingEntries = localFolder.list();
        // The folder is sampled before downloading, because the download itself fills it. A
        // missing or unreadable folder makes list return null and counts as empty.
        boolean folderHadContents = existingEntries != null && existingEntries.length > 0;
        downloader.downloadLiveUpdate(components, localFolder);
        // The downloader refuses a non-empty folder and has already reported
        // UPDATE_PATH_NOT_EMPTY. Installing or deleting here would act on content this run did not
        // create.
        if (folderHadContents) {
            Logxx.d("LiveUpdateManager: Folder %s was not empty. Skipping install and cleanup.", localFolder.getAbsolutePath());
            return;
        }
        installer.installLiveUpdatePatch(components, localFolder);
        Logxx.d("LiveUpdateManager: Finished LiveUpdate. Deleting the LU folder and exiting");
        // This removes the working folder itself as well, so the next call finds no folder unless
        // the caller recreates it.
        deleteRecursive(localFolder);
    }

    /**
     * Delete the LU folder and everything in it
     * @param f folder that needs to be deleted
     */
    private void deleteRecursive(File f) {
        if (f.isFile()) {
            // Delete results are ignored. A file that cannot be removed is left in place and the
            // walk continues.
            f.delete();
            return;
        }
        File[] children = f.listFiles();
        if (children == null) {
            // f is not a directory.
            f.delete();
            return;
        }
        // Children are removed first because a directory must be empty before its own delete can
        // succeed.
        for (File child : children) {
            deleteRecursive(child);
        }
        f.delete();
    }
}
