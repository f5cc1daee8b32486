/*
 * Builds an informational network integrity event for a host network connection. The constructor
 * fixes the type, category and severity, and populate sets the id and type id before the base
 * class fills in the rest.
 */
package app.cdm.events;

import com.galrovio.galrovio.CDM.CDMEvents.BaseEpmpEvent;
import com.galrovio.galrovio.CDM.CDMEvents.BaseNetworkIntegrityEvent;
import com.galrovio.galrovio.database.raw_object.CachedEventData;

public class HostNetworkConnectionEvent extends BaseNetworkIntegrityEvent {

    public HostNetworkConnectionEvent(String deviceId, String timeReceived, CachedEventData clientEvent, String acountKey, String installationId, String clientVersion) {
        super(deviceId, timeReceived, clientEvent, acountKey, installationId, clientVersion);
        type = "HostNetworkConnection";
        categoryId = 5;
        severityId = BaseEpmpEvent.Severity.Informational.value;

    }

    @Override
    public void populate() {
        // Both ids are assigned before the base populate call, so they are already in place while
        // it runs.
        id = 1;
        typeId = 8007;
        super.populate();
    }

}
