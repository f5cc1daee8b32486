/*
 * Handles the reply to the agent policy fetch. It converts the reply's features into a policy map
 * and passes it to the config listener. It then compares the stored policy with a snapshot taken
 * beforehand, which drives the change timestamp, malware re-report and opstate updates. Last, it
 * starts the device-group fetch. Failures set the retry flag and report to the same listener.
 */
package agent.policy;

import app.config.ConfigFetchListeners;
import app.config.ConfigurationUpdater;
import app.opstate.BaseOpstate;
import app.opstate.OpstateManager;
import app.security.detection.MalwareDetectionManager;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import inventory.sync.DeviceGroupResponseHandler;
import inventory.sync.DeviceGroupSync;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PolicyResponseHandler implements CdmAuthManager.ResponseCallback {
    public final PolicyManager manager;

    public PolicyResponseHandler(PolicyManager manager) {
        this.manager = manager;
    }

    @Override
    public void EpmpiRequestError(VolleyError error) {
        String errorMsg = error.getMessage();
        PolicyManager.logger.error(errorMsg);
        ((ConfigFetchListeners.Listener) this.manager.callback).onFailure(errorMsg);
        // Setting the retry flag marks the fetch for another attempt.
        this.manager.appState.setRetryPolicyFetch(true);
    }

    @Override
    public void EpmpiRequestResponse(String policyResponse) {
        try {
            PolicyManager.logger.info("Policy successfully fetched from ICDm");
            PolicyManager.logger.debug("policy contents {}", policyResponse);
            // Retry is cleared and lastPolicyUpdate stamped before parsing. A later JSONException
            // sets retry back to true but leaves this timestamp in place.
            this.manager.appState.setRetryPolicyFetch(false);
            this.manager.appState.prefs.edit().putLong("lastPolicyUpdate", System.currentTimeMillis()).apply();
            // Old values are read before onSuccess so the comparisons below see the store as it
            // was before and after the listener ran.
            String oldV18Policy = this.manager.policyStore.getNetworkIntegrityPolicyName();
            String oldV19Policy = this.manager.policyStore.getNetworkIntegrityPolicy();
            String oldV20Policy = this.manager.policyStore.getSecondaryPolicy();
            int oldV19Version = this.manager.policyStore.getNetworkIntegrityVersion();
            int oldV20Version = this.manager.policyStore.getSecondaryVersion();
            int oldSlider = this.manager.policyStore.getRiskIdLevel();
            // The reply must be an object with a features array; otherwise a JSONException sends
            // control to the catch.
            JSONArray mappedConfig = new JSONObject(policyResponse).getJSONArray("features");
            JSONObject configOutput = this.manager.settings.buildPolicy(mappedConfig);
            // Gson turns the built policy into a generic map; nested JSON numbers become Doubles
            // under this type.
            HashMap<String, Object> policyMap = (new Gson()).fromJson(configOutput.toString(), new TypeToken<HashMap<String, Object>>() {
            }.getType());
            ((ConfigFetchListeners.Listener) this.manager.callback).onSuccess(policyMap);
            String license = this.manager.appState.getKnoxLicenseKey();
            Map configMap = this.manager.policyStore.getConfigurationMap();
            // A null configuration map skips adding the license key.
            if (configMap != null) {
                configMap.put("knox_elm_key", license);
            }

            // Only the network-integrity policy and version and the secondary policy and version
            // count as a change; the policy name and slider do not update LastPolicyChange.
            if (this.manager.policyStore.getNetworkIntegrityPolicy().compareTo(oldV19Policy) != 0 || this.manager.policyStore.getNetworkIntegrityVersion() != oldV19Version || this.manager.policyStore.getSecondaryPolicy().compareTo(oldV20Policy) != 0 || this.manager.policyStore.getSecondaryVersion() != oldV20Version) {
                this.manager.appState.prefs.edit().putLong("LastPolicyChange", System.currentTimeMillis()).apply();
            }

            // A slider change, say from 2 to 3, queues reportStaplerMalware on the background
            // executor instead of running it on this thread.
            if (oldSlider != this.manager.policyStore.getRiskIdLevel()) {
                MalwareDetectionManager.backgroundExecutor.execute(this.manager.policyUpdater::reportStaplerMalware);
            }

            OpstateManager opstateManager = this.manager.opstates;
            Iterator<BaseOpstate> iterator = opstateManager.Opstates.iterator();
            boolean changed = false;
            while (iterator.hasNext()) {
                // The |= keeps calling UpdatePolicy on every opstate even after one reports a
                // change. If any returns true, a single sendOpstate follows.
                changed |= iterator.next().UpdatePolicy();
            }

            if (changed) {
                opstateManager.sendOpstate();
            }

            PolicyManager.logger.info("saved new configuration Old: {} {} {}, New: {} {} {}", new Object[]{oldV18Policy, oldV19Policy, oldV19Version, this.manager.policyStore.getNetworkIntegrityPolicyName(), this.manager.policyStore.getNetworkIntegrityPolicy(), this.manager.policyStore.getNetworkIntegrityVersion()});
            PolicyManager.logger.info("malware policy slider level {}", this.manager.policyStore.getRiskIdLevel());
            DeviceGroupSync groupSync = this.manager.sliderHandler;
            // The device-group fetch runs after every successful parse, changed or not.
            String path = String.format("/v1/assets/devices/%s?include=org_unit", groupSync.settings.getDeviceId());
            groupSync.api.sendGet(path, null, new DeviceGroupResponseHandler(groupSync));
        } catch (JSONException e) {
            // Same recovery as a network error: retry flag set and listener told of the failure.
            this.manager.appState.setRetryPolicyFetch(true);
            String errorMsg = e.getMessage();
            ((ConfigFetchListeners.Listener) this.manager.callback).onFailure(errorMsg);
        }

    }
}
