/*
 * Applies a passcode policy command to the device and records both the requested and the earlier
 * values. Each known key in the Command object is handled on its own. The first time a setting is
 * touched, its current device value is saved as the original; then the requested value is stored
 * and the policy applier is told to enforce it. The updated PolicyState is saved once after all
 * keys. The passcode-violation alert is then added or dismissed, depending on whether the current
 * password meets the new rules.
 */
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

        // The state is read once, changed key by key and written back below. Keys missing from the
        // command leave both their fields and the device setting unchanged.
        PolicyState state = mdmClient.configStore.getSepMdmRequestedConfig();
        if (params.has("MinLength")) {
            // The original is captured only while it is still null, so repeated commands keep the
            // value from before the first change. For example, with a device minimum of 4, a
            // command of 8 followed by one of 10 leaves original 4 and requested 10.
            if(state.originalMinimumPasswordLength == null) state.originalMinimumPasswordLength = policyManager.getMinimumLength();
            // A non-numeric value makes getInt throw JSONException, which ends the command before
            // the state is saved. Settings already applied for earlier keys stay in force on the
            // device.
            state.requestedMinimumPasswordLength = params.getInt("MinLength");
            policyManager.setMinimumLength(state.requestedMinimumPasswordLength);
        }
        if (params.has("MaxFailedAttempts")) {
            if(state.originalMaximumFailedPasswords == null) state.originalMaximumFailedPasswords = policyManager.getMaximumFailedPasswordsForWipe2();
            state.requestedMaximumFailedPasswords = params.getInt("MaxFailedAttempts");
            policyManager.setMaximumFailedPasswordsForWipe2(state.requestedMaximumFailedPasswords);
        }
        if (params.has("MaxInactivity")) {
            if(state.originalMaximumInactivityTime == null) state.originalMaximumInactivityTime = policyManager.getMaximumTimeToLock2();
            // Inactivity and pin age are read as longs, unlike the integer counts.
            state.requestedMaximumInactivityTime = params.getLong("MaxInactivity");
            policyManager.setMaximumTimeToLock2(state.requestedMaximumInactivityTime);
        }
        if (params.has("MaxPinAge")) {
            if(state.originalMaximumPasswordAge == null) state.originalMaximumPasswordAge = policyManager.getPasswordExpirationTimeout2();
            state.requestedMaximumPasswordAge = params.getLong("MaxPinAge");
            policyManager.setPasswordExpirationTimeout2(state.requestedMaximumPasswordAge);
        }
        if (params.has("MinComplexCharacters")) {
            if(state.originalMinimumPasswordSymbols == null) state.originalMinimumPasswordSymbols = policyManager.getMinimumSymbols();
            state.requestedMinimumPasswordSymbols = params.getInt("MinComplexCharacters");
            policyManager.setMinimumSymbols(state.requestedMinimumPasswordSymbols);
        }
        if (params.has("PinHistory")) {
            if(state.originalPasswordHistoryLength == null) state.originalPasswordHistoryLength = policyManager.getHistoryLength();
            state.requestedPasswordHistoryLength = params.getInt("PinHistory");
            policyManager.setHistoryLength(state.requestedPasswordHistoryLength);
        }
        if (params.has("MinLetters")) {
            if(state.originalMinimumPasswordLetters == null) state.originalMinimumPasswordLetters = policyManager.getMinimumLetters();
            state.requestedMinimumPasswordLetters = params.getInt("MinLetters");
            policyManager.setMinimumLetters(state.requestedMinimumPasswordLetters);
        }
        if (params.has("MinNumbers")) {
            if(state.originalMinimumPasswordNumbers == null) state.originalMinimumPasswordNumbers = policyManager.getMinimumNumeric();
            state.requestedMinimumPasswordNumbers = params.getInt("MinNumbers");
            policyManager.setMinimumNumeric(state.requestedMinimumPasswordNumbers);
        }
        if (params.has("MinUppercaseLetters")) {
            if(state.originalMinimumPasswordUpperCase == null) state.originalMinimumPasswordUpperCase = policyManager.getMinimumUpperCase();
            state.requestedMinimumPasswordUpperCase = params.getInt("MinUppercaseLetters");
            policyManager.setMinimumUpperCase(state.requestedMinimumPasswordUpperCase);
        }
        if (params.has("MinLowercaseLetters")) {
            if(state.originalMinimumPasswordLowerCase == null) state.originalMinimumPasswordLowerCase = policyManager.getMinimumLowerCase();
            state.requestedMinimumPasswordLowerCase = params.getInt("MinLowercaseLetters");
            policyManager.setMinimumLowerCase(state.requestedMinimumPasswordLowerCase);
        }
        if (params.has("Complexity")) {
            if(state.originalMinimumPasswordQuality == null) state.originalMinimumPasswordQuality = policyManager.getQuality();
            // Complexity arrives as a string and is turned into a quality value by parseQuality
            // before it is stored and applied.
            state.requestedMinimumPasswordQuality = PasswordPolicyApplier.parseQuality(params.getString("Complexity"));
            policyManager.setQuality(state.requestedMinimumPasswordQuality);
        }
        // Saving after all keys keeps the stored originals and requested values in line with what
        // was just applied.
        mdmClient.configStore.setSepMdmRequestedConfig(state);

        // The alert is checked after the new rules are set, so it reflects whether the existing
        // password satisfies them. A sufficient password dismisses the alert; otherwise the alert
        // is added.
        PasscodePolicyViolationAlert violationAlert = mdmClient.eventListener.createPasscodePolicyViolationAlert();
        if (policyManager.isActivePasswordSufficient2())
            mdmClient.preferences.dismissAlert(violationAlert);
        else
            mdmClient.preferences.addAlert(violationAlert);

		return true;
	}
	@Override
	public boolean canExecuteNow(HashMap<String, Object> responseData) {
		return true;
	}
}
