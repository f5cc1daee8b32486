/*
 * On each content change, finds the most recently modified file in the downloads directory and
 * passes its path to the malware scanner. Only that one file is scanned per change.
 */
package app.service;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.galrovio.galrovio.service.FileObserverService;

import app.detection.download.MalwareScanner;

import java.io.File;
import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LatestFileObserver extends ContentObserver {

    public final static Logger LOG = LoggerFactory.getLogger(LatestFileObserver.class);

    public MalwareScanner callback;

    public LatestFileObserver(Handler handler, MalwareScanner callback) {
        super(handler);
        this.callback = callback;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        String downloadPath = FileObserverService.getDownloadsPath();
        File file = new File(downloadPath);
        // A missing path or a non-directory skips the scan; listFiles can return null on an I/O
        // error, hence the null check.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if ((files != null) && (files.length > 0)) {
                // Oldest first, so the last entry is the most recently modified file.
                Arrays.sort(files, (file1, file2) -> Long.compare(file1.lastModified(), file2.lastModified()));
                // Sorting objects is stable, so when two files share a timestamp the one listed
                // later is picked.
                File latestFile = files[files.length - 1];
                LOG.warn("content observer found file: " + latestFile.getPath());
                callback.scanFile(latestFile.getPath());
            }
        }
    }
}
