/*
 * Builds a file-detection event from a suspicious-file report. populate starts from status 4 and
 * an Android-class threat of type 1. It then fills a FileDetails record from one of two raw
 * shapes: a "files_data" list of maps, or JSON text under "data". The JSON form may also carry
 * reputation, path, prevalence and a deletion mark that switches the status to 11. The base
 * populate runs last, once fileData, threat and id hold their final values.
 */
package app.cdm.events;

import com.galrovio.galrovio.CDM.CDMEvents.BaseFileDetectionEvent;
import com.galrovio.galrovio.database.raw_object.CachedEventData;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SuspiciousFileEvent extends BaseFileDetectionEvent {
    public SuspiciousFileEvent(String clientEventGuid, String timestamp, CachedEventData clientEvent, String uid, String username, String machineName) {
        super(clientEventGuid, timestamp, clientEvent, uid, username, machineName);
        this.type = "SUSPICIOUS_FILE";
    }

    @Override
    public void populate() {
        // Default status. It changes to 11 below only when the JSON form has a "deleted_at" key.
        id = 4;

        threat = new ThreatInfo();
        threat.classificationIds[0] = ThreatInfo.ClassificationId.Android.value;
        // Slot 0 gets Android (4) and slot 1 stays 0; threat.name is filled only once a file name
        // is read.
        threat.typeId = 1;

        Object allFilesDataTmp = clientEvent.data.get("files_data");
        // Any ArrayList selects the list form. A missing key or any other type falls through to
        // the JSON-text form. The cast below is unchecked, so entries are assumed to be maps.
        if (allFilesDataTmp != null && allFilesDataTmp instanceof ArrayList<?>) {
            // "files_data" holds a list of files; only the first one is used
            ArrayList<HashMap<CharSequence, Object>> allFilesData =
                    (ArrayList<HashMap<CharSequence, Object>>) allFilesDataTmp;
            // An empty list leaves fileData unset and threat.name null.
            if (allFilesData.size() > 0) {
                HashMap<CharSequence, Object> fileData = allFilesData.get(0);
                this.fileData = new FileDetails();
                // The "file" entry is required, since toString on a missing value throws; "sha256"
                // is optional.
                this.fileData.name = fileData.get("file").toString();
                threat.name = this.fileData.name;
                if (fileData.containsKey("sha256"))
                    this.fileData.sha2 = fileData.get("sha256").toString();
                this.fileData.typeId = 1;
            }
        } else {
            // otherwise the file info is a JSON string under "data"
            Object dataObj = clientEvent.data.get("data");
            // With neither a list nor "data", no file details are filled.
            if (dataObj != null) {
                JSONObject fileDataJson = null;
                try {
                    // Text that is not a JSON object throws here and goes to the outer handler
                    // before any FileDetails is created.
                    fileDataJson = new JSONObject(dataObj.toString());

                    this.fileData = new FileDetails();
                    try {
                        // A missing or non-string "filename" jumps to the inner catch. That leaves
                        // the new FileDetails with a null name and typeId 0, and threat.name null.
                        // A failing read of any later key likewise skips the keys after it.
                        this.fileData.name = fileDataJson.getString("filename");
                        threat.name = this.fileData.name;
                        if (fileDataJson.has("sha256"))
                            this.fileData.sha2 = fileDataJson.getString("sha256");
                        if (fileDataJson.has("reputation"))
                            this.fileData.reputation = fileDataJson.getInt("reputation");
                        this.fileData.typeId = 1;

                        // Only the presence of the key counts, whatever its value:
                        // {"filename":"a.apk","deleted_at":null} still sets status 11.
                        if (fileDataJson.has("deleted_at"))
                            this.id = 11;
                        if (fileDataJson.has("path"))
                            this.fileData.path = fileDataJson.getString("path");

                        if (fileDataJson.has("prevalence"))
                            this.fileData.prevalence = fileDataJson.getInt("prevalence");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }

        // Reached after either branch, including when no file data was found or parsing failed.
        super.populate();
    }
}
