/*
 * Saves compliance information pushed by the server and reports the state that was stored before
 * it. The current record is read from the compliance manager, which is the client's
 * licenseManager, before the new one is parsed with Gson and saved, so LastComplianceState always
 * shows the state as it was before this command.
 */
package com.galrovio.galrovio.mdm.mdm_commands;

import com.google.gson.Gson;

import app.device.MdmCommandHandler;
import app.compliance.ComplianceInfo;
import app.compliance.ComplianceManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ComplianceInfoCommand extends AbstractMdmCommand {

    public static final Logger logger = LoggerFactory.getLogger(ComplianceInfoCommand.class);

    public final ComplianceManager complianceManager;

    public ComplianceInfoCommand(MdmCommandHandler mdmClient) {
        super(mdmClient);
        this.complianceManager = mdmClient.licenseManager;
    }

    @Override
    public boolean getCommandResponse(HashMap<String, Object> responseData) throws JSONException {
        ComplianceInfo existingCompliance = complianceManager.getComplianceInfo();
        // Null when no compliance record has been saved yet.
        responseData.put("LastComplianceState", existingCompliance == null ? null : existingCompliance.compliant);

        JSONObject command = requestData.getJSONObject("Command");
        // A missing ComplianceInfo object throws JSONException after LastComplianceState is set
        // but before anything is saved.
        String complianceInfoData = command.getJSONObject("ComplianceInfo").toString();

        ComplianceInfo complianceInfo = new Gson().fromJson(complianceInfoData, ComplianceInfo.class);
        logger.info("Received compliance information: {}", complianceInfo);
        logger.info("Last compliance information was: {}", existingCompliance);

        complianceManager.saveComplianceInfo(complianceInfo);

        return true;
    }

    @Override
    public boolean canExecuteNow(HashMap<String, Object> responseData) {
        return true;
    }
}
