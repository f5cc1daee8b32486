/*
 * Uploads an app inventory as JSON to a per-device assetInventory path through CdmAuthManager.
 * When the reply is a success, it records the upload in three places: it clears the
 * sendFullAppInventory flag in SessionStore preferences, stores the inventory's sequence number in
 * SharedVarsCache, and marks each collector's APK hash in ApplicationRepository. A failure reply
 * is only logged. handleStaplerData and getStringOrDefault read values out of an opstate map and
 * take no part in the upload path.
 */
package inventory.sync;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.galrovio.galrovio.CDM.Inventory.CDMAppInventory;

import com.android.volley.toolbox.HttpHeaderParser;

import app.detection.SessionStore;
import app.detection.SharedVarsCache;
import agent.policy.CdmAuthManager;
import app.apkinfo.ApkInfoDao;
import app.apkinfo.ApplicationRepository;
import app.apkinfo2.AppInfoCollector;
import app.stapler.scan.StaplerResultParser;
import com.google.common.collect.Lists;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
 * Sends the app inventory to the CDM service and handles the reply
 */
public class AppInventoryUploader {
    /**
     * Posts authenticated requests; sendAppInventory hands it the JSON body and a callback that
     * runs when the reply arrives.
     */
    public CdmAuthManager api;
    /**
     * Supplies the device id used in the upload path and the preferences that hold the
     * sendFullAppInventory flag.
     */
    public SessionStore settings;
    /**
     * Receives the reported APK hashes after a successful upload; the per-hash calls are made
     * while holding this object's lock.
     */
    public ApplicationRepository cache;
    /**
     * Holds last_inventory_sequence_number, which is written while holding this object's lock.
     */
    public SharedVarsCache stateStore;

    public static final Logger LOG = LoggerFactory.getLogger(AppInventoryUploader.class);

    public AppInventoryUploader(CdmAuthManager api, SessionStore settings,
                                ApplicationRepository cache, ApkInfoDao applicationDao, SharedVarsCache stateStore) {
        this.api = api;
        this.settings = settings;
        this.cache = cache;
        this.stateStore = stateStore;
    }

    /**
     * Reads the "stapler_data" entry of the opstate map; when it is a Map, each of its entries is
     * passed to StaplerResultParser.securityOf in turn. A missing or non-Map value makes the
     * method return without doing anything, and a value that isn't Serializable makes the cast
     * throw ClassCastException.
     */
    public final void handleStaplerData(HashMap opstate) {
        Serializable staplerData = (Serializable) opstate.get("stapler_data");
        Map<String, Serializable> staplerDataMap;
        if(staplerData instanceof Map) {
            staplerDataMap = (Map) staplerData;

            Object additionalInfo = staplerDataMap.get("additional_info");
            if(additionalInfo instanceof Map) {
                Map<String, Serializable> additionalInfoMap = (Map) additionalInfo;
                additionalInfoMap.containsKey("apk_hash");
            }

            for (Map.Entry<String, Serializable> entry : staplerDataMap.entrySet()) {
                StaplerResultParser.securityOf(entry);
            }
        }

    }


    /**
     * Returns the entry's toString() when the key maps to a non-null value, otherwise the given
     * default, which may itself be null; for example a key holding Integer 7 yields "7".
     */
    public final String getStringOrDefault(HashMap<String, Serializable> opstate, String key, String devaultValue){
        Serializable value = opstate.get(key);
        if(value != null){
            return value.toString();
        }

        return devaultValue != null ? devaultValue : null;
    }

    /**
     * Used to upload the app inventory
     * @param inventory whole app inventory
     */
    public void sendAppInventory(final CDMAppInventory inventory, final List<AppInfoCollector> appInfoCollectorList) {
        try {
            // The device id is placed into the path, so an id of abc gives
            // v2/mecs/mis/abc/assetInventory.
            String inventoryUrl = String.format("v2/mecs/mis/%s/assetInventory", settings.getDeviceId());
            // A null inventory sends nothing, and no callback ever runs for it.
            if (inventory != null) {
                Gson localGson = new Gson();
                // Gson serialises the whole inventory object; any exception thrown while building
                // or posting is caught at the end of the method and only logged.
                api.postWithAuth(inventoryUrl, localGson.toJson(inventory).toString(), null, false,
                    new CdmAuthManager.ResponseCallback() {
                        @Override
                        public void EpmpiRequestError(VolleyError error) {
                            LOG.error(error.getMessage());
                            NetworkResponse localNetworkResponse = error.networkResponse;
                            // networkResponse can be null when no HTTP reply arrived, so status
                            // and body are logged only when it is present; the body bytes are
                            // decoded with the charset named in the response headers.
                            if (localNetworkResponse != null) {
                                try {
                                    LOG.error("Failed to send app inventory: statuscode: {} - body: {}",
                                            localNetworkResponse.statusCode, new String(localNetworkResponse.data, HttpHeaderParser.parseCharset(localNetworkResponse.headers)));
                                } catch (UnsupportedEncodingException ignored) {

                                }
                            }
                        }

                        @Override
                        public void EpmpiRequestResponse(String response) {
                            LOG.debug("Success sending app inventory");
                            // Sets the sendFullAppInventory preference to false; apply() writes it
                            // to disk asynchronously.
                            settings.preferences.edit().putBoolean("sendFullAppInventory", false).apply();
                            synchronized (stateStore) {
                                // Stores the sequence number of the inventory just accepted under
                                // last_inventory_sequence_number.
                                stateStore.putInt2("last_inventory_sequence_number", inventory.sequenceNumber);
                            }

                            if(appInfoCollectorList != null) {
                                // Lists.transform returns a lazy view that calls getApkHash on
                                // every read, so the hashes are copied into an ArrayList before
                                // being handed to markReported.
                                List<String> hashList = new ArrayList<>(Lists.transform(appInfoCollectorList, AppInfoCollector::getApkHash));
                                cache.markReported(hashList);
                                // A second view over the same collectors calls getApkHash again
                                // for each element; each markApkSentToServer call takes the cache
                                // lock on its own, so the lock is released between hashes.
                                for (String appHash : Lists.transform(appInfoCollectorList, AppInfoCollector::getApkHash)) {
                                    synchronized (cache) {
                                        cache.markApkSentToServer(appHash);
                                    }
                                }
                            }
                        }
                    });
            }
        } catch (Exception exception) {
            // Only the message is logged and the exception is not rethrown, so callers get no
            // signal that the post was never made.
            LOG.error("Exception sending opstate {}", exception.getMessage());
        }
    }
}
