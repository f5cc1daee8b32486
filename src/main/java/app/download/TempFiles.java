package app.download;

import app.common.AppContext;

/**
 * The directory the app keeps its temporary files in (downloaded and extracted content waiting
 * for a check). LocalService deletes files in it once they are older than the cache TTL.
 */
public class TempFiles {

    /**
     * The app's cache directory; nothing is created here.
     */
    public static String getDirectory() {
        return AppContext.getContext().getCacheDir().getPath();
    }
}
