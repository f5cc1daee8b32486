/*
 * Collects file metadata during a directory walk: accept lets through only entries whose canonical
 * path resolves, and onFileFound records each file's path, name, permissions, size and times
 * through the shared database helper. An in-memory path-to-metadata map is also kept for callers
 * that read it with getSnapshot and reset it with clearSnapshot; onFileFound itself writes only to
 * the database.
 */
package com.lanretro.starmobile.dendrite.osinfo;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.dendrite.ostamper.database.OsTamperDbHelper;
import com.lanretro.starmobile.dendrite.ostamper.database.model.FileMetaData;
import com.lanretro.starmobile.dendrite.filewalk.FileVisitListener;
import com.lanretro.starmobile.stapler.StaplerException;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FileSnapshotListener implements FileVisitListener {
    public Map<String, FileMetaData> mSnapshot;
    public OsTamperDbHelper mCache;

    public FileSnapshotListener(OsTamperDbHelper dbHelper) {
        mSnapshot = new HashMap<>();
        mCache = dbHelper;
    }

    @Override
    public boolean accept(File dir, String name) {
        File file = new File(dir, name);
        try {
            // The result is unused; the call only checks that the path resolves, and an
            // IOException excludes the entry.
            file.getCanonicalPath();
            return true;
        } catch (IOException e) {
            Logxx.e("OSTampering Error when getting the file path: ", e);
            return false;
        }
    }

    @Override
    public void onFileFound(File file) {
        FileMetaData metaData = new FileMetaData();
        metaData.path = file.getPath();
        metaData.name = file.getName();
        // Time of capture, separate from the file's own last-modified time.
        metaData.timestamp = System.currentTimeMillis();
        metaData.lastModified = file.lastModified();
        metaData.readable = file.canRead();
        metaData.writable = file.canWrite();
        metaData.executable = file.canExecute();
        metaData.size = file.length();
        // No digest is computed at this point.
        metaData.md5 = "";

        mCache.saveFileMetaData(metaData);
    }

    @Override
    public void onDirectoryEntered(File dir) {
    }

    @Override
    public void onDirectoryLeft(File dir) {
    }

    public Map<String, FileMetaData> getSnapshot() {
        // Recreated lazily so callers never receive null.
        if (mSnapshot == null) {
            mSnapshot = new HashMap<>();
        }
        return mSnapshot;
    }

    public void clearSnapshot() throws StaplerException {
        if (mSnapshot != null) {
            mSnapshot.clear();
        } else {
            // A null map is reported as an error with code 2 here, instead of being recreated as
            // getSnapshot does.
            throw new StaplerException("files already closed, null object reference", 2);
        }
    }

}
