package com.galrovio.galrovio.mdm.mdm_commands;

import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import app.common.AppContext;
import app.device.MdmCommandHandler;

import java.util.HashMap;

import org.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Wipes the device through DevicePolicyManager. Nothing after wipeData can be relied on to run.
 */
public class EraseDevice extends AbstractMdmCommand
{
  public static final Logger logger = LoggerFactory.getLogger(EraseDevice.class);
  
  public EraseDevice(MdmCommandHandler mdmClient)
  {
    super(mdmClient);
  }
  
  @Override
  public boolean getCommandResponse(HashMap<String, Object> commandDictionary)
  {
    logger.info("Going to wipe the device");

    Context context = AppContext.getContext();
    DevicePolicyManager mDPM = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
    
    if (mDPM == null) {
      logger.error("Failed to get DevicePolicyManager");
      return false;
    }

    mdmClient.urlConfig.logDebugChecked("Wiping device!");
    
    // Acknowledged before wiping, because the reply could not be sent once the wipe starts.
    acknowledge(commandDictionary);

    boolean forceSDWipe = false;
    
    // Check if Samsung device that has s7562 by check of build model
    // In that case perform external SD card wipe
    if (Build.MODEL.toLowerCase().equals("gt-s7562") && Build.MANUFACTURER.toLowerCase().equals("samsung"))
    {
      forceSDWipe = false;
    }
  	else
  	{
  	  forceSDWipe = true;
  	}

    // Manual deletion of external storage only happens for the one model excluded above, and only
    // when the command requests it ("WipeExternalStorage").
    JSONObject command = requestData == null ? null : requestData.optJSONObject("Command");
    if (command != null && command.optBoolean("WipeExternalStorage", false) && !forceSDWipe)
    {
      mdmClient.urlConfig.deleteRecursively(Environment.getExternalStorageDirectory());
    }
    
    // Flag 1 asks wipeData to include external storage as well.
    mDPM.wipeData(forceSDWipe ? 1 : 0);

    return true;
  }
  
  @Override
  public boolean canExecuteNow(HashMap<String, Object> commandDictionary)
  {
    return true;
  }
}
