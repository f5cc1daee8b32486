/*
 * Handles the server's force-flush command by asking the server config to flush its cached events,
 * passing true, and then reporting success. It can run at any time, since canExecuteNow always
 * returns true.
 */
package com.galrovio.galrovio.mdm.mdm_commands;

import app.device.MdmCommandHandler;

import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ForceFlushCachedEvents extends AbstractMdmCommand
{
  public static final Logger logger = LoggerFactory.getLogger(ForceFlushCachedEvents.class);
  
  public ForceFlushCachedEvents(MdmCommandHandler mdmClient)
  {
    super(mdmClient);
  }
  
  @Override
  public boolean getCommandResponse(HashMap<String, Object> commandDictionary)
  {
    logger.info("Got force flush command, flushing cache");
    
    mdmClient.serverConfig.flush(true);
    
    return true;
  }
  
  @Override
  public boolean canExecuteNow(HashMap<String, Object> commandDictionary)
  {
    return true;
  }
}
