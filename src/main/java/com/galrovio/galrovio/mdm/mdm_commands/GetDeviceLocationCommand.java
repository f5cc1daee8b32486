/*
 * Answers a location request by queuing a DEVICE_GEOLOCATION pending event instead of replying
 * with coordinates directly. getPendingEventData builds the event map from the pending-events
 * helper and stores the location map, serialized by Gson, under "data".
 */
package com.galrovio.galrovio.mdm.mdm_commands;

import com.google.gson.Gson;
import com.galrovio.galrovio.database.raw_object.PendingEventData;

import app.device.MdmCommandHandler;
import app.network.probe.PendingEvent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class GetDeviceLocationCommand extends AbstractMdmCommand {

	public GetDeviceLocationCommand(MdmCommandHandler mdmClient) {
		super(mdmClient);
	}
	
	private HashMap<String, Serializable> getPendingEventData(Map<String, Serializable> locationInfo) {
		HashMap<String, Serializable> pendingEventMap = mdmClient.pendingEvents.buildEventMap("DEVICE_GEOLOCATION");
    	Gson gson = new Gson();
    	pendingEventMap.put("data", gson.toJson(locationInfo));
    	
    	return pendingEventMap;
	}

	@Override
	public boolean getCommandResponse(HashMap<String, Object> commandDictionary) {
		// The location map passed here is empty, so "data" holds "{}". The GeoLocation extra field
		// is attached before the event is queued, and the method returns true without waiting for
		// the event to be processed.
		PendingEvent pendingEvent = new PendingEvent(getPendingEventData(new HashMap<String, Serializable>()));
        pendingEvent.addExtraField(PendingEventData.ExtraFieldType.GeoLocation);
        mdmClient.pendingEvents.addEvent(pendingEvent);
		return true;
	}

	@Override
	public boolean canExecuteNow(HashMap<String, Object> commandDictionary) {
		return true;
	}

}
