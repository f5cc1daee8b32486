/*
 * Handles the LG upgrade check command by starting LocalService with lgUpgradeCheckAction. It
 * reads no request data and reports success at once, without waiting for the check to run or
 * finish.
 */
package com.galrovio.galrovio.mdm.mdm_commands;

import app.common.AppContext;

import android.content.Context;
import android.content.Intent;

import com.galrovio.galrovio.service.LocalService;

import app.detection.ServiceLauncher;
import app.device.MdmCommandHandler;

import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LgUpgradeCheck extends AbstractMdmCommand {
	public static final Logger logger = LoggerFactory.getLogger(LgUpgradeCheck.class);

	public LgUpgradeCheck(MdmCommandHandler mdmClient) {
		super(mdmClient);
	}

	@Override
	public boolean getCommandResponse(HashMap<String, Object> responseData) {
	    Context ctx = AppContext.getContext();
		Intent serviceIntent = new Intent(ctx, LocalService.class);
		serviceIntent.setAction(LocalService.lgUpgradeCheckAction);
		logger.info("Calling LG upgrade check from command");
		// A true result only means the start request was issued.
		ServiceLauncher.startService(ctx, serviceIntent, false);
		return true;
	}
	@Override
	public boolean canExecuteNow(HashMap<String, Object> responseData) {
		return true;
	}
}
