/*
 * Shared names for telemetry ping files and their directory, plus an upload version number.
 */
package com.lanretro.starmobile.stapler.telemetry;

public interface TelemetryConstants {
    String AP_FILENAME_PREFIX = "APTelemetry";
    String AP_FILENAME_SUFFIX = ".ping";
    String AP_TELEMETRY_DIR = ".ap_telemetry";

    int TELEMETRY_UPLOAD_VERSION = 940030002;
}
