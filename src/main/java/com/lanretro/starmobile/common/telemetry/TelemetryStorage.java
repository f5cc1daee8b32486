package com.lanretro.starmobile.common.telemetry;

import com.lanretro.starmobile.common.protobuf.ProtobufFileAbstract;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Telemetry storage interface
 *
 */
public interface TelemetryStorage {
    /**
     * Stores a telemetry file in persistent storage.
     *
     * @param payload new file to be stored
     * @return the reference of new created file or null if the storage limit is reached or an error occurs.
     */
    File store(ProtobufFileAbstract payload);

    /**
     * Retrieves a list of files to be uploaded.
     *
     * @return a non-null list of files
     */
    List<File> getFilesToUpload() throws IOException;

    /**
     * The callback for the scenario that the upload finishes successfully.
     *
     * @param uploadedFiles The list of uploaded files.
     */
    void onUploadSuccess(List<File> uploadedFiles) throws IOException;
}
