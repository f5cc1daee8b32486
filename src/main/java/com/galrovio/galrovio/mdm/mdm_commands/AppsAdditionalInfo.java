/*
 * Collects the package names listed in a server command and passes them to the network manager for
 * scanning. The command always reports success and is always allowed to run.
 */
package com.galrovio.galrovio.mdm.mdm_commands;

import app.device.MdmCommandHandler;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AppsAdditionalInfo extends AbstractMdmCommand {

    public static final Logger logger = LoggerFactory
        .getLogger(AppsAdditionalInfo.class);

    public AppsAdditionalInfo(MdmCommandHandler mdmClient) {
        super(mdmClient);
    }

    @Override
    public boolean getCommandResponse(HashMap<String, Object> responseData)
            throws JSONException {
        ArrayList<String> packagesNames = new ArrayList<String>();
        JSONArray packagesArray = requestData.getJSONObject("Command")
                .getJSONArray("packages");
        // Each element of packages must be an object with a string package_name; a non-object
        // entry or a missing key throws JSONException and ends the command before any scan starts.
        for(int i = 0; i < packagesArray.length(); i++){
            JSONObject currApp = packagesArray.getJSONObject(i);
            packagesNames.add(currApp.getString("package_name"));
        }
        // The whole list goes in one call, so an empty packages array still calls scanPackages,
        // with an empty list.
        mdmClient.networkManager.scanPackages(packagesNames);
        return true;
    }

    @Override
    public boolean canExecuteNow(HashMap<String, Object> responseData) {
        return true;
    }

}
