/*
 * Adds a WPA2 Wi-Fi network described by the command to the device's saved networks and enables
 * it. Once addNetwork succeeds, the SSID and its new network id go into the requested-config
 * PolicyState, which is saved back to the configStore; then the network is enabled, turning others
 * off only when its SSID matches the client's active network. A failure to add or to enable throws
 * RuntimeException.
 */
package com.galrovio.galrovio.mdm.mdm_commands;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import app.common.AppContext;
import app.device.MdmCommandHandler;
import app.device.PolicyState;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CreateWifiCommand extends AbstractMdmCommand {

    public static final Logger logger = LoggerFactory.getLogger(CreateWifiCommand.class);

    public static final String WPA2_ENCRYPTION = "WPA2";

    public CreateWifiCommand(MdmCommandHandler mdmClient) {
        super(mdmClient);
    }

    @Override
    public boolean getCommandResponse(HashMap<String, Object> responseData) throws JSONException {
        logger.info("Handling CreateWifiCommand");

        Context context = AppContext.getContext().getApplicationContext();
        WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        JSONObject command = requestData.getJSONObject("Command");
        String ssid = command.getString("SSID");
        // Password is optional; when it is absent no pre-shared key is set.
        String password = command.optString("Password", null);
        String encryptionType = command.getString("EncryptionType");
        boolean hiddenNetwork = command.optBoolean("HiddenNetwork", false);
        boolean autoJoin = command.optBoolean("AutoJoin", false);

        // Only WPA2 is accepted; any other value, including a different letter case, throws before
        // the device is touched.
        if (!WPA2_ENCRYPTION.equals(encryptionType)) {
            throw new IllegalArgumentException("Unsupported network encryption type");
        }

        WifiConfiguration configuration = new WifiConfiguration();
        // WifiConfiguration expects the SSID and the passphrase inside double quotes, so MyNet is
        // stored as "MyNet".
        configuration.SSID = String.format("\"%s\"", ssid);
        configuration.hiddenSSID = hiddenNetwork;

        if (password != null) {
            configuration.preSharedKey = String.format("\"%s\"", password);
        }

        configuration.status = WifiConfiguration.Status.ENABLED;

        try {
            // autoReconnect is looked up by reflection as a public int field; if it is absent or
            // cannot be written, the error is logged and the network is still added without it.
            Field autoReconnectField = configuration.getClass().getField("autoReconnect");
            autoReconnectField.setInt(configuration, autoJoin ? 1 : 0);
        } catch (NoSuchFieldException e) {
            logger.error("Failed getting auto join field in reflection", e);
        } catch (IllegalAccessException e) {
            logger.error("Failed setting auto join field in reflection", e);
        }

        int networkId = manager.addNetwork(configuration);

        // addNetwork returns -1 when the network could not be added.
        if (networkId == -1) {
            throw new RuntimeException("Failed adding network!");
        }

        PolicyState policyState = mdmClient.configStore.getSepMdmRequestedConfig();
        // Maps each SSID to its network id; adding the same SSID again replaces the earlier id.
        HashMap<String, Integer> addedNetworks = policyState.addedWifiNetworks;

        if (addedNetworks == null) {
            addedNetworks = new HashMap<>();
            policyState.addedWifiNetworks = addedNetworks;
        }

        addedNetworks.put(ssid, networkId);
        // The mapping is saved before enabling, so it stays recorded even if enableNetwork fails
        // below.
        mdmClient.configStore.setSepMdmRequestedConfig(policyState);

        // disable other networks if trying to join current one.
        boolean savedAndEnabled = manager.enableNetwork(networkId, ssid.equals(mdmClient.getClient().getActiveNetwork().ssid));

        if (!savedAndEnabled) {
            throw new RuntimeException("Failed enabling network!");
        }

        return true;
    }

    @Override
    public boolean canExecuteNow(HashMap<String, Object> responseData) {
        return true;
    }

}
