/*
 * Handles the clear hotspot cache command by logging that it arrived; it changes no state, returns
 * true and is always allowed to run, so the server receives a normal reply.
 */
package com.galrovio.galrovio.mdm.mdm_commands;

import app.device.MdmCommandHandler;

import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ClearHotspotCacheCommand extends AbstractMdmCommand {

    public static final Logger logger = LoggerFactory.getLogger(ClearHotspotCacheCommand.class);

    public ClearHotspotCacheCommand(MdmCommandHandler mdmClient) {
        super(mdmClient);
    }

    @Override
    public boolean getCommandResponse(HashMap<String, Object> responseData) {
        logger.info("Got clear hotspot cache command");
        return true;
    }

    @Override
    public boolean canExecuteNow(HashMap<String, Object> responseData) {
        return true;
    }
}
