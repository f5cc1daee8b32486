/*
 * Builds the path of a logs folder inside the app's private files directory.
 */
package app.detection.download;

import app.common.AppContext;

import java.io.File;

/**
 * Provides the log directory path.
 */
public class LogDirectory {

    public static String getLogsDirectory(){
        return AppContext.getContext().getFilesDir() + File.separator + "logs";
    }
}
