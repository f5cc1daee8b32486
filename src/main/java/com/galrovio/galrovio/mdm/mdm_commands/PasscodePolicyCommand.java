package com.galrovio.galrovio.mdm.mdm_commands;

import com.galrovio.galrovio.alerts_management.alerts.PasscodePolicyViolationAlert;

import app.device.MdmCommandHandler;
import app.device.PasswordPolicyApplier;
import app.device.PolicyState;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Applies each passcode-policy field present in the command. The value in force before the first
 * MDM change is recorded in PolicyState next to the requested one.
 */
public class PasscodePolicyCommand extends AbstractMdmCommand {
	public static final Logger logger = LoggerFactory.getLogger(PasscodePolicyCommand.class);
	public final PasswordPolicyApplier policyManager;

	public PasscodePolicyCommand(MdmCommandHandler mdmClient) {
		super(mdmClient);
        this.policyManager = mdmClient.session;
	}

	@Override
	public boolean getCommandResponse(HashMap<String, Object> responseData) throws JSONException {
		logger.info("Handling PasscodePolicyCommand");
		final JSONObject params = requestData.getJSONObject("Command");

        // Only keys present in the command change. Absent keys keep their current device setting
        // and state entry.
        PolicyState state = mdmClient.configStore.getMdmRequestedConfig();
        if (params.has("MinLength")) {
            // An original* value is captured only while it is still null. So it keeps the pre-MDM
            // value across repeated commands: with a device minimum of 4, commands setting 6 and
            // then 8 leave originalMinLength at 4.
            if(state.originalMinLength == null) state.originalMinLength = policyManager.getPasswordMinimumLength();
            state.requestedMinLength = params.getInt("MinLength");
            policyManager.setPasswordMinimumLength(state.requestedMinLength);
        }
        if (params.has("MaxFailedAttempts")) {
            if(state.originalFailedPasswords == null) state.originalFailedPasswords = policyManager.getMaximumFailedPasswordsForWipe();
            state.requestedFailedPasswords = params.getInt("MaxFailedAttempts");
            policyManager.setMaximumFailedPasswordsForWipe(state.requestedFailedPasswords);
        }
        if (params.has("MaxInactivity")) {
            if(state.originalInactivityTime == null) state.originalInactivityTime = policyManager.getMaximumTimeToLock();
            state.requestedInactivityTime = params.getLong("MaxInactivity");
            policyManager.setMaximumTimeToLock(state.requestedInactivityTime);
        }
        if (params.has("MaxPinAge")) {
            if(state.originalPasswordAge == null) state.originalPasswordAge = policyManager.getPasswordExpirationTimeout();
            state.requestedPasswordAge = params.getLong("MaxPinAge");
            policyManager.setPasswordExpirationTimeout(state.requestedPasswordAge);
        }
        if (params.has("MinComplexCharacters")) {
            if(state.originalMinSymbols == null) state.originalMinSymbols = policyManager.getPasswordMinimumSymbols();
            state.requestedMinSymbols = params.getInt("MinComplexCharacters");
            policyManager.setPasswordMinimumSymbols(state.requestedMinSymbols);
        }
        if (params.has("PinHistory")) {
            if(state.originalHistoryLength == null) state.originalHistoryLength = policyManager.getPasswordHistoryLength();
            state.requestedHistoryLength = params.getInt("PinHistory");
            policyManager.setPasswordHistoryLength(state.requestedHistoryLength);
        }
        if (params.has("MinLetters")) {
            if(state.originalMinLetters == null) state.originalMinLetters = policyManager.getPasswordMinimumLetters();
            state.requestedMinLetters = params.getInt("MinLetters");
            policyManager.setPasswordMinimumLetters(state.requestedMinLetters);
        }
        if (params.has("MinNumbers")) {
            if(state.originalMinNumbers == null) state.originalMinNumbers = policyManager.getPasswordMinimumNumeric();
            state.requestedMinNumbers = params.getInt("MinNumbers");
            policyManager.setPasswordMinimumNumeric(state.requestedMinNumbers);
        }
        if (params.has("MinUppercaseLetters")) {
            if(state.originalMinUpperCase == null) state.originalMinUpperCase = policyManager.getPasswordMinimumUpperCase();
            state.requestedMinUpperCase = params.getInt("MinUppercaseLetters");
            policyManager.setPasswordMinimumUpperCase(state.requestedMinUpperCase);
        }
        if (params.has("MinLowercaseLetters")) {
            if(state.originalMinLowerCase == null) state.originalMinLowerCase = policyManager.getPasswordMinimumLowerCase();
            state.requestedMinLowerCase = params.getInt("MinLowercaseLetters");
            policyManager.setPasswordMinimumLowerCase(state.requestedMinLowerCase);
        }
        if (params.has("Complexity")) {
            if(state.originalQuality == null) state.originalQuality = policyManager.getPasswordQuality();
            state.requestedQuality = PasswordPolicyApplier.parseQuality(params.getString("Complexity"));
            policyManager.setPasswordQuality(state.requestedQuality);
        }
        // State is saved only after every setter has run. A non-numeric value makes getInt/getLong
        // throw partway through, leaving earlier settings applied on the device but not saved
        // here.
        mdmClient.configStore.setMdmRequestedConfig(state);

        PasscodePolicyViolationAlert violationAlert = mdmClient.eventListener.getPasscodePolicyViolationAlert();
        // The violation alert tracks whether the current passcode satisfies the policy just
        // applied.
        if (policyManager.isPasswordSufficient())
            mdmClient.preferences.removeAlert(violationAlert);
        else
            mdmClient.preferences.addAlert(violationAlert);

		return true;
	}
	@Override
	public boolean canExecuteNow(HashMap<String, Object> responseData) {
		return true;
	}
}
