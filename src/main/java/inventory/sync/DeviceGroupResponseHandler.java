/*
 * Handles the reply to a device-group request. On success it reads the name of the
 * included_org_unit object and saves it as the cdmDeviceGroup preference through the owning
 * DeviceGroupSync's settings; on failure it logs the error message through that class's logger.
 */
package inventory.sync;

import com.android.volley.VolleyError;

import agent.policy.CdmAuthManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback to be used in CDM Api calls
 */
public class DeviceGroupResponseHandler implements CdmAuthManager.ResponseCallback {
    public final DeviceGroupSync context;

    public DeviceGroupResponseHandler(DeviceGroupSync context){
        this.context = context;
    }

    @Override
    public void EpmpiRequestError(VolleyError error) {
        String errorMsg = error.getMessage();
        DeviceGroupSync.LOG.error(errorMsg);
    }


    @Override
    public void EpmpiRequestResponse(String response) {
        try {
            // A reply without an included_org_unit object, or one whose object has no name, makes
            // org.json throw JSONException, which is printed and leaves the stored group
            // unchanged.
            JSONObject localOrgUnitJSONObject = new JSONObject(response).getJSONObject("included_org_unit");
            if (localOrgUnitJSONObject != null){
                context.settings.preferences.edit().putString("cdmDeviceGroup", localOrgUnitJSONObject.getString("name")).apply();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
