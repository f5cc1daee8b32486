package com.lanretro.starmobile.stapler.telemetry.upload;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.utils.CommonUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts a telemetry archive to the collector URL of its configuration.
 */
public class TelemetryUploadClient {
    public final TelemetryUploadConfig config;

    public TelemetryUploadClient(TelemetryUploadConfig config) {
        this.config = config;
    }

    /**
     * @return true when the collector answered with a 2xx status
     * @throws IOException when the file cannot be read or the connection fails
     */
    public boolean upload(File file) throws IOException {
        if (!config.isEnabled() || config.getUrl() == null) {
            Logxx.w("Telemetry upload is disabled or has no url.");
            return false;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(config.getUrl()).openConnection();
        InputStream in = null;
        OutputStream out = null;
        try {
            connection.setConnectTimeout(config.getTimeoutMillis());
            connection.setReadTimeout(config.getTimeoutMillis());
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/zip");
            connection.setFixedLengthStreamingMode(file.length());
            in = new FileInputStream(file);
            out = connection.getOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
            int status = connection.getResponseCode();
            Logxx.d("Telemetry upload answered %d", status);
            return status / 100 == 2;
        } finally {
            CommonUtils.closeQuietly(in);
            CommonUtils.closeQuietly(out);
            connection.disconnect();
        }
    }
}
