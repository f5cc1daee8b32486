package com.lanretro.starmobile.stapler.telemetry.data;

import android.content.Context;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.stapler.telemetry.TelemetryConstants;
import com.lanretro.starmobile.stapler.telemetry.TelemetryManager;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes the pending access point telemetry records (the ".ping" files in the AP telemetry
 * directory) as one upload data file: the upload version, the record count, then each record as
 * its length and bytes. Records written out are deleted from the directory.
 */
public class SmrsDataWriter {
    public final Context context;

    public SmrsDataWriter(Context context) {
        this.context = context;
    }

    /**
     * @return false when there is no record to upload
     */
    public boolean writeTo(DataOutputStream out) throws IOException {
        File dir = new File(TelemetryManager.getInstance(context).getApTelemetryPath());
        File[] files = dir.listFiles();
        List<File> records = new ArrayList<>();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && file.getName().endsWith(TelemetryConstants.AP_FILENAME_SUFFIX)) {
                    records.add(file);
                }
            }
        }
        if (records.isEmpty()) {
            Logxx.d("No telemetry record to upload.");
            return false;
        }
        out.writeInt(TelemetryConstants.TELEMETRY_UPLOAD_VERSION);
        out.writeInt(records.size());
        for (File record : records) {
            byte[] bytes = readFile(record);
            out.writeInt(bytes.length);
            out.write(bytes);
        }
        for (File record : records) {
            if (!record.delete()) {
                Logxx.w("Failed to delete telemetry record %s", record.getName());
            }
        }
        return true;
    }

    private static byte[] readFile(File file) throws IOException {
        byte[] bytes = new byte[(int) file.length()];
        InputStream in = new FileInputStream(file);
        try {
            int offset = 0;
            while (offset < bytes.length) {
                int read = in.read(bytes, offset, bytes.length - offset);
                if (read < 0) {
                    break;
                }
                offset += read;
            }
        } finally {
            in.close();
        }
        return bytes;
    }
}
