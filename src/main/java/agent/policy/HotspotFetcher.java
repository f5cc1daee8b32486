/*
 * Requests nearby suspicious hotspots for a location and hands back the detections. A JSON command
 * is built with the device id, a fresh command id and the coordinates. It is posted to the
 * intelligence-bridge endpoint through CdmAuthManager, and the reply's Detections array is
 * reshaped before it reaches the success listener. Errors go to the error listener.
 */
package agent.policy;

import android.location.Location;

import app.detection.SessionStore;

import com.android.volley.VolleyError;

import com.android.volley.Response;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HotspotFetcher {
    public static final Logger logger = LoggerFactory.getLogger(HotspotFetcher.class);

    public CdmAuthManager client;
    public SessionStore appState;

    public HotspotFetcher(SessionStore appState, CdmAuthManager client){
        this.appState = appState;
        this.client = client;
    }

    public synchronized void fetchNearbyHotspots(final Location location,
                                                 Response.Listener<JSONArray> successListener,
                                                 Response.ErrorListener errorListener){
        // Kept in a final local so the anonymous JSONObject initializer below can read it.
        final String deviceId = appState.getDeviceId();
        try{
            JSONObject uploadPayload = new JSONObject(){{
                put("RequestType", "NearbySuspiciousHotspots");
                put("DeviceId", deviceId);
                // A new random UUID per call gives each request its own command id.
                put("CommandId", UUID.randomUUID().toString());
                put("CommandVersion", "1");
                // Coordinates go out as decimal strings: a latitude of 51.5 becomes "51.5".
                put("Latitude", String.valueOf(location.getLatitude()));
                put("Longitude", String.valueOf(location.getLongitude()));

            }};
            CdmAuthManager authManager = this.client;
            String payload = uploadPayload.toString();
            CdmAuthManager.ResponseCallback callback = new CdmAuthManager.ResponseCallback() {
                @Override
                public void EpmpiRequestError(VolleyError error) {
                    logger.error(error.getMessage());
                    // Both listeners may be null; a null listener drops the result without any
                    // other effect.
                    if (errorListener != null){
                        errorListener.onErrorResponse(error);
                    }

                }

                @Override
                public void EpmpiRequestResponse(String responseJson) {

                    try {
                        JSONObject response = new JSONObject(responseJson);
                        // Each detection gains reported_at copied from last_incident and snippet
                        // copied from ssid. A detection {ssid: "Cafe", last_incident: "t1"} leaves
                        // with snippet "Cafe" and reported_at "t1".
                        JSONArray detectionArray = response.getJSONArray("Detections");
                        for (int i = 0; i < detectionArray.length(); i++){
                            JSONObject detectionObject = detectionArray.getJSONObject(i);
                            detectionObject.put("reported_at", detectionObject.getString("last_incident"));
                            detectionObject.put("snippet", detectionObject.getString("ssid"));
                            detectionArray.put(i, detectionObject);
                        }
                        if (successListener != null){
                            successListener.onResponse(detectionArray);
                        }


                    } catch (JSONException e) {

                        // A missing Detections array or field ends here. It is only logged, so
                        // neither listener hears about it.
                        logger.error("JSON exception requesting nearby hotspots:", e);
                    }
                }
            };
            // While the access token needs refreshing, the post is sent after the refresh
            if (authManager.needsRefresh()) {
                authManager.postWithAuth("v1/mecs/intelligence-bridge", payload, null, false, callback);
            } else {
                authManager.sendPost("v1/mecs/intelligence-bridge", payload, null, false, callback, true);
            }
        } catch (JSONException e) {
            // Reached if building the payload fails, in which case no request is sent.
            logger.error("JSON exception requesting nearby hotspots:", e);
        }
    }
}
