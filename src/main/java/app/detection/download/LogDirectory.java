package app.detection.download;

import i.d.c.i.a.k_2;

import java.io.File;

/**
 * Provides the log directory path.
 */
public class LogDirectory {

    /**
     * "logs" under the app's files directory; nothing is created here.
     */
    public static String getLogsDirectory(){
        return k_2.O().getFilesDir() + File.separator + "logs";
    }
}
