package com.galrovio.galrovio.CDM.CDMEvents;

import com.galrovio.galrovio.database.raw_object.CachedEventData;
import com.google.gson.annotations.SerializedName;

import app.cdm.events.FileDetails;

/**
 * Detection of a suspicious file. populate() runs at the end of this constructor and fills
 * fileData when the client event describes a file.
 */
public class BaseFileDetectionEvent extends BaseEpmpEvent {

    @SerializedName("file")
    public FileDetails fileData;

    public BaseFileDetectionEvent(String deviceName, String userName, CachedEventData clientEvent, String time,
                                  String deviceId, String accountId) {
        super(deviceName, userName, clientEvent, time, deviceId, accountId);
        categoryId = 1;
        typeId = 8031;
        severityId = Severity.Major.value;
        populate();
    }
}
