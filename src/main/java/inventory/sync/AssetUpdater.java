/*
 * Builds an AssetUpdate describing this device (product, asset name, OS details, one network
 * adapter and hardware) and posts it as a one-element JSON array to the bulk devices endpoint.
 * Sending is throttled by the lastAssetUpdate preference: sendAssetUpdate does nothing until
 * RemoteConfig reports a completed fetch, or while the last recorded success lies within the past
 * 48 hours. The reply callback sets lastAssetUpdate to the current time only when the first
 * modification response reports an UPDATE operation, so any other answer leaves the throttle open
 * and the next call sends again.
 */
package inventory.sync;

import android.content.Context;
import android.os.Build;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.galrovio.galrovio.CDM.CDMNetAdapter;
import com.galrovio.galrovio.CDM.Inventory.AssetUpdate;
import com.galrovio.galrovio.util.NetworkSnapshot;

import app.detection.SessionStore;
import agent.policy.CdmAuthManager;
import app.core.DeviceDiagnostics;
import app.core2.NetworkSnapshotFactory;
import app.config.RemoteConfig;
import app.device.DeviceIdentifier;
import app.detection.download.DeviceInfo;
import app.common.AppContext;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Sends the device asset update to the CDM service
 */
public class AssetUpdater {
    /**
     * Source of the device id and email address, and the store for the lastAssetUpdate timestamp.
     */
    public SessionStore sessionStore;
    public static final Logger LOG = LoggerFactory.getLogger(AssetUpdater.class);
    public DeviceInfo deviceInfo;
    public CdmAuthManager cdmAuthManager;
    public DeviceDiagnostics deviceDiagnostics;
    public RemoteConfig remoteConfig;
    public NetworkSnapshotFactory networkSnapshotFactory;
    public DeviceIdentifier deviceIdentifier;

    public AssetUpdater(SessionStore sessionStore,
                 DeviceInfo deviceInfo,
                 CdmAuthManager cdmAuthManager,
                 DeviceDiagnostics deviceDiagnostics,
                 RemoteConfig remoteConfig,
                 NetworkSnapshotFactory networkSnapshotFactory,
                 DeviceIdentifier deviceIdentifier){

        this.sessionStore = sessionStore;
        this.deviceInfo = deviceInfo;
        this.cdmAuthManager = cdmAuthManager;
        this.deviceDiagnostics = deviceDiagnostics;
        this.remoteConfig = remoteConfig;
        this.networkSnapshotFactory = networkSnapshotFactory;
        this.deviceIdentifier = deviceIdentifier;
    }

    public void sendAssetUpdate(){
        // A missing preference reads as 0, which is older than any cutoff, so a device that has
        // never succeeded sends on its first eligible call.
        long lastUpdate = sessionStore.preferences.getLong("lastAssetUpdate", 0L);
        Calendar time = Calendar.getInstance();
        // Only send again when the last successful update is older than 48 hours
        time.add(Calendar.HOUR, -48);
        // Regardless of the timestamp, no update is sent until the remote configuration has been
        // fetched at least once.
        if(!remoteConfig.hasFetchedConfigurationOnce()){
            return;
        }

        // The calendar now holds the time 48 hours ago. If lastAssetUpdate is 50 hours old, the
        // cutoff is later than it and the update is sent; at 47 hours old, the update is skipped.
        if(time.getTimeInMillis() > lastUpdate) {
            AssetUpdate assetUpdate = new AssetUpdate();
            Context context = AppContext.getContext();
            assetUpdate.product.agentVersion = DeviceInfo.getAppVersion(context).versionName;
            // The product version reuses the app's versionName read on the line above.
            assetUpdate.product.version = assetUpdate.product.agentVersion;
            assetUpdate.product.uuid = "YOUR_PRODUCT_UUID";
            assetUpdate.product.name = "Example Device Shield";

            assetUpdate.asset.name = deviceIdentifier.getBluetoothName();
            // The Bluetooth name is preferred; a null or empty value falls back to the device
            // model name.
            if(assetUpdate.asset.name == null || assetUpdate.asset.name.isEmpty()){
                 assetUpdate.asset.name = deviceInfo.getDeviceModelName();
            }

            assetUpdate.asset.deviceId = sessionStore.getDeviceId();
            assetUpdate.asset.dedicated = new String[1];
            assetUpdate.asset.dedicated[0] = "Mobile User Device";

            TimeZone t = TimeZone.getDefault();
            Date d = new Date();
            t.getOffset(d.getTime());
            // getOffset gives milliseconds, including any daylight saving in effect now, so
            // dividing by 60000 yields minutes; for example 3600000 ms becomes 60.
            assetUpdate.asset.operatingSystem.tz_offset = t.getOffset(d.getTime()) / 60000;
            assetUpdate.asset.operatingSystem.version = Build.VERSION.RELEASE;
            assetUpdate.asset.operatingSystem.user = sessionStore.getEmailAddress();
            assetUpdate.asset.operatingSystem.language = Locale.getDefault().toLanguageTag();

            // A failed network snapshot is logged and the update is still sent, just without an
            // adapters list.
            try {
                NetworkSnapshot snapshot = networkSnapshotFactory.createSnapshot();
                CDMNetAdapter adapter = new CDMNetAdapter();
                adapter.fillAdapterData(snapshot);
                assetUpdate.asset.adapters = new ArrayList<CDMNetAdapter>();
                assetUpdate.asset.adapters.add(adapter);
            } catch (NetworkSnapshot.FailedToCreatedNetworkSnapshotException e) {
                LOG.error("Failed to create network snapshot for asset update", e);
            }

            assetUpdate.asset.hardware.modelName = Build.MODEL;
            // Build.MANUFACTURER is passed through DeviceDiagnostics.capitalize before being
            // stored as the vendor.
            assetUpdate.asset.hardware.modelVendor = deviceDiagnostics.capitalize(Build.MANUFACTURER);
            assetUpdate.asset.hardware.serial = DeviceInfo.getSerialNumber();
            assetUpdate.asset.hardware.uuid = sessionStore.getDeviceId();

            JSONArray localArray = new JSONArray();
            Gson gson = new Gson();
            localArray.put(assetUpdate);

            String json = gson.toJson(localArray);
            // Keeps the text from the first '[' up to, but not including, the last character. If
            // Gson wrote the array wrapped in a one-field object such as {"a":[{...}]}, only
            // [{...}] is posted.
            json = json.substring(json.indexOf('['));
            json = json.substring(0, json.length() - 1);

            cdmAuthManager.postWithAuth("/v1/assets/bulk/devices", json, null, false,
                new CdmAuthManager.ResponseCallback() {
                    @Override
                    public void EpmpiRequestError(VolleyError error) {
                        // Errors are only logged; lastAssetUpdate stays unchanged, so the next
                        // call tries again.
                        LOG.error("Asset update returned error {}", error);
                    }

                    @Override
                    public void EpmpiRequestResponse(String response) {
                        boolean success = false;
                        try{
                            // Expects an array whose first object holds
                            // assetModificationResponses; a missing key or an empty array leaves
                            // success false. Malformed JSON, or a missing assetOperation string,
                            // throws JSONException, which is logged.
                            JSONArray localArray = new JSONArray(response);
                            if (localArray.length() > 0){
                                JSONObject localObject = localArray.getJSONObject(0);
                                if(localObject.has("assetModificationResponses")) {
                                    JSONArray localModificationResponseArray = localObject.getJSONArray("assetModificationResponses");
                                    if (localModificationResponseArray.length() > 0) {
                                        String assetOperation = localModificationResponseArray.getJSONObject(0).getString("assetOperation");
                                        // Only an UPDATE operation, compared without regard to
                                        // case, counts as success; any other operation name is
                                        // logged as a failure below.
                                        if(assetOperation.equalsIgnoreCase("UPDATE")){
                                            success = true;
                                            sessionStore.preferences.edit().putLong("lastAssetUpdate", System.currentTimeMillis()).apply();
                                        }
                                    }
                                }
                            }

                        } catch (JSONException e) {
                            LOG.error("JSON exception requesting nearby hotspots:", e);
                        }

                        if (!success){
                            LOG.warn("Asset update failed.  Response {}", response);
                        }
                     }
                }
            );

        }
    }
}
