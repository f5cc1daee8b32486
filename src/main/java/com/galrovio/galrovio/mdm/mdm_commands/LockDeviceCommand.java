/*
 * Locks the device screen immediately through the DevicePolicyManager obtained from the session's
 * PasswordPolicyApplier.
 */
package com.galrovio.galrovio.mdm.mdm_commands;

import app.device.MdmCommandHandler;
import app.device.PasswordPolicyApplier;

import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LockDeviceCommand extends AbstractMdmCommand {
	public static final Logger logger = LoggerFactory.getLogger(LockDeviceCommand.class);
	public final PasswordPolicyApplier policyManager;

	public LockDeviceCommand(MdmCommandHandler mdmClient) {
        super(mdmClient);
        this.policyManager = mdmClient.session;
	}

	@Override
	public boolean getCommandResponse(HashMap<String, Object> responseData) {
		logger.info("Handling LockDeviceCommand");
		// Failures are logged, and the command reports failure.
		try {
			policyManager.getDevicePolicyManager().lockNow();
		} catch (Exception e) {
			PasswordPolicyApplier.LOG.error("lockDevice failed", e);
			// Any exception from lockNow is logged and rethrown wrapped in a RuntimeException, so
			// the caller sees a thrown exception rather than a false return. One example is the
			// SecurityException thrown when the app is not an active device admin.
			throw new RuntimeException("lockDevice failed", e);
		}
		return true;
	}
	@Override
	public boolean canExecuteNow(HashMap<String, Object> responseData) {
		return true;
	}
}
