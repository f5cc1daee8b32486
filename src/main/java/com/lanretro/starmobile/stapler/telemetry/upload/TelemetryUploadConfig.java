package com.lanretro.starmobile.stapler.telemetry.upload;

/**
 * Settings of one telemetry upload: whether uploading is enabled and the collector URL.
 */
public class TelemetryUploadConfig {
    public boolean enabled = false;
    public String url;
    /** Connect and read timeout in milliseconds. */
    public int timeoutMillis = 60000;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getTimeoutMillis() {
        return timeoutMillis;
    }

    public void setTimeoutMillis(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }
}
