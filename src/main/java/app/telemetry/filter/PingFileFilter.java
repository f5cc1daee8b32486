/*
 * Accepts a file only when its name, ignoring case, starts with APTelemetry and ends with .ping,
 * so apTELEMETRY_1.PING matches. The constructor ignores its config.
 */
package app.telemetry.filter;

import com.lanretro.starmobile.stapler.telemetry.TelemetryConfig;

import java.io.File;
import java.io.FileFilter;

public class PingFileFilter implements FileFilter{

    public PingFileFilter(TelemetryConfig telemetryConfig) {

    }

    @Override
    public boolean accept(File file) {
        File loadedFile = file;
        String fullName = loadedFile.getName();

        // Both patterns are lowercased so they compare against the lowercased file name.
        String extension = ".ping".toLowerCase();
        String prefix = "APTelemetry".toLowerCase();

        if (!fullName.toLowerCase().endsWith(extension)) {
            return false;
        }
        if (!fullName.toLowerCase().startsWith(prefix)) {
            return false;
        }
        return true;
    }
}
