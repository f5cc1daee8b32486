/*
 * Starts a configuration update on the device: the server sends a hash inside
 * Command.Configuration, and the method passes it to the client's local settings to start the
 * update.
 */
package com.galrovio.galrovio.mdm.mdm_commands;

import app.device.MdmCommandHandler;

import java.util.HashMap;

import org.json.JSONException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Updates the current configuration on the device.
 */
public class ConfigurationCommand extends AbstractMdmCommand {

    public static final Logger logger = LoggerFactory.getLogger(ConfigurationCommand.class);

    public ConfigurationCommand(MdmCommandHandler mdmClient) {
        super(mdmClient);
    }

    @Override
    public boolean getCommandResponse(HashMap<String, Object> responseData) throws JSONException {
        // A missing Configuration object or hash key throws JSONException before any update
        // starts.
        String hash = requestData.getJSONObject("Command").getJSONObject("Configuration").getString("hash");
        logger.info("Starting configuration update...");
        mdmClient.localSettings.updateConfiguration(hash);
        return true;
    }

    @Override
    public boolean canExecuteNow(HashMap<String, Object> responseData) {
        return true;
    }

}
