/*
 * Stores the license key returned by a config call and then starts the agent policy fetch. On
 * success, values from the response JSON are saved in shared preferences. The path for the policy
 * fetch uses the device id, and the reply goes to PolicyResponseHandler.
 */
package agent.policy;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class LicenseKeyHandler implements ServiceContext.ConfigCallback {
    public final PolicyManager manager;

    public LicenseKeyHandler(PolicyManager manager) {
        this.manager = manager;
    }

    public void handleLicenseResponse(boolean success, String licenseResponse) {
        if (success) {
            try {
                JSONObject output = new JSONObject(licenseResponse);
                Iterator keyIter = output.keys();

                while(keyIter.hasNext()) {
                    String key = (String)keyIter.next();
                    // Values are read with getString, so a key with a non-string value throws and
                    // is caught below.
                    this.manager.appState.prefs.edit().putString("sesKnoxLicenseKey", output.getString(key)).apply();
                }
            } catch (JSONException e) {
                // A parse failure is only printed; execution falls through to the policy fetch.
                e.printStackTrace();
            }
        }

        // The fetch runs whether the license call succeeded, failed or returned unparseable JSON.
        PolicyManager manager = this.manager;
        String path = String.format("/v2/policy/managedproducts/%s/assettypes/device/assets/%s/agentpolicies",
                "<MANAGED_PRODUCT_ID>", manager.appState.getDeviceId());
        HashMap<String, String> headers = new HashMap<>();
        // Asks for a JSON reply, which PolicyResponseHandler parses.
        headers.put("Accept", "application/json");
        PolicyManager.logger.info("attempting policy fetch from ICDm");
        manager.client.sendGet(path, headers, new PolicyResponseHandler(manager));
    }
}
