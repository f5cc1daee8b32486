/*
 * Handles a reset of the system-integrity cache. It asks the request sender to start cache
 * initialization and then reports a RESET_BY_MDM_COMMAND scan result, in that order. If an
 * SQLException is caught, it logs it, writes an error message into the command dictionary and
 * returns false; otherwise it returns true.
 */
package com.galrovio.galrovio.mdm.mdm_commands;

import app.device.MdmCommandHandler;
import app.detection.download.SystemIntegrityChecker;

import java.sql.SQLException;
import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InitSystemIntegrityCache extends AbstractMdmCommand
{
  public static final Logger logger = LoggerFactory.getLogger(InitSystemIntegrityCache.class);
  
  public InitSystemIntegrityCache(MdmCommandHandler mdmClient)
  {
    super(mdmClient);
  }

  @Override
  public boolean getCommandResponse(HashMap<String, Object> commandDictionary)
  {
    try {
    	// keeps the SQLException catch valid
    	if (false) {
    		throw (SQLException) null;
    	}
    	// Initialization is started before the reset result is reported, so the report follows the
    	// cache reset.
    	mdmClient.requestSender.startCacheInit();
    	mdmClient.requestSender.reportScanResult(SystemIntegrityChecker.ScanResult2.RESET_BY_MDM_COMMAND);
    	return true;
    } catch (SQLException e) {
    	String exceptionText = "Failed initializing SystemIntegrityCache";
    	
    	logger.error(exceptionText, e);
    	
    	setErrorMessage(commandDictionary, exceptionText);

    	return false;
    }
  }

  @Override
  public boolean canExecuteNow(HashMap<String, Object> commandDictionary)
  {
    return true;
  }
}
