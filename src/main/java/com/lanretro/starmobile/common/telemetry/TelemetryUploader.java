package com.lanretro.starmobile.common.telemetry;

import com.lanretro.starmobile.common.network.UrlConnectionWrapper;

import java.io.File;
import java.util.List;

/**
 * Telemetry upload interface
 *
 */
public interface TelemetryUploader {
    /**
     * Message codes for the upload thread. The upload thread stops getUploadThreadQuitDelayMs()
     * after MSG_QUIT.
     */
    int MSG_QUIT = -1;
    /**
     * Quit is negative and upload is positive, so the two codes cannot collide.
     */
    int MSG_UPLOAD = 1001;

    /**
     * Gets delay of uploading telemetry files in milliseconds.
     *
     */
    long getUploadDelayMs();

    /**
     * Gets the max bytes that can be uploaded in a single session.
     *
     */
    long getMaxBytesPerSession();

    /**
     * Gets compression level for upload data compression.
     *
     */
    int getCompressLevel();

    /**
     * Gets delay of shutting down telemetry upload thread after receive MSG_QUIT.
     *
     */
    long getUploadThreadQuitDelayMs();

    /**
     * Gets remaining upload quota.
     *
     */
    int getRemainingUploadQuota();

    /**
     * Uploads telemetry files.
     *
     * @param storage        telemetry storage to manage files
     * @param connectionUtil wrapper of sending HTTP request and receiving HTTP response
     * @return A list of files that are uploaded.
     */
    List<File> upload(TelemetryStorage storage, UrlConnectionWrapper connectionUtil);

    /**
     * To tell upload thread should start uploading in current time or not.
     *
     * @return Return "true" if upload thread can do upload,
     *         Return "false" if upload thread is blocked or not in upload time window.
     */
    boolean canDoUpload();

    /**
     * Updates the upload quota.
     *
     * @param num Number of upload consumed telemetry files.
     */
    void onUploadSuccess(int num);

    /**
     * Schedules the next upload of telemetry files.
     *
     * @param storage Telemetry file storage manager.
     */
    boolean scheduleNextUpload(TelemetryStorage storage, UrlConnectionWrapper connectionUtil);

    /**
     * Shuts down telemetry uploader when system is clearing.
     *
     */
    void shutDown() throws Exception;
}
