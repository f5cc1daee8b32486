package app.core2;

import app.detection.download.DeviceInfo;

/**
 * Holds the device information the HTTP clients read their settings from (the proxy selector).
 */
public class ConfigHolder {
    public final DeviceInfo config;

    public ConfigHolder(DeviceInfo config) {
        this.config = config;
    }
}
