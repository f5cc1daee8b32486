/*
 * Handles a request to create an email account from the command's server, address, username,
 * password and domain fields. Only the Exchange type is accepted, and only on devices the
 * dispatcher reports through isKnoxDevice; it then builds an ExchangeAccount against the policy
 * object held by the dispatcher's exchange manager. Any Exception inside the account block is
 * logged, recorded to Crashlytics and thrown again as a RuntimeException.
 */
package com.galrovio.galrovio.mdm.mdm_commands;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.samsung.android.knox.accounts.ExchangeAccount;
import com.samsung.android.knox.accounts.ExchangeAccountPolicy;

import app.device.MdmCommandHandler;
import app.device.samsung.SamsungExchangeManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CreateEmailCommand extends AbstractMdmCommand {

    public static final Logger logger = LoggerFactory.getLogger(CreateEmailCommand.class);

    public static final String EXCHANGE_TYPE = "Exchange";

    public CreateEmailCommand(MdmCommandHandler mdmClient) {
        super(mdmClient);
    }

    @Override
    public boolean getCommandResponse(HashMap<String, Object> responseData) throws JSONException {
        logger.info("Handling CreateEmailCommand");

        // Checked before any field is read, so an unsupported device fails even when the request
        // is malformed.
        if (!mdmClient.getDispatcher().isKnoxDevice()) {
            throw new IllegalArgumentException("Operation not supported in non-knox devices");
        }

        JSONObject command = requestData.getJSONObject("Command");
        String type = command.getString("Type");
        String server = command.getString("Server");
        String emailAddress = command.getString("EmailAddress");
        String username = command.getString("Username");
        // Password is optional and null when absent; the other fields are required, and a missing
        // one throws JSONException.
        String password = command.optString("Password", null);
        String domain = command.getString("Domain");
        // PolicyIdentifier is read only so that its absence fails the request; the value is not
        // kept.
        command.getString("PolicyIdentifier");

        // The type check runs after all fields are read, so a missing field is reported before an
        // unsupported type.
        if (!EXCHANGE_TYPE.equals(type)) {
            throw new IllegalArgumentException("Illegal account type: " + type);
        }

        SamsungExchangeManager manager = mdmClient.getDispatcher().getExchangeManager();

        try {
            // A policy object of another class throws ClassCastException here, which the catch
            // below turns into the same failure.
            ExchangeAccountPolicy accountPolicy = (ExchangeAccountPolicy) manager.policy;
            ExchangeAccount exchangeAccount = new ExchangeAccount(emailAddress, username, domain, server, password);
            if (accountPolicy == null) {
                throw new NullPointerException();
            }
            try {
                ExchangeAccount.convertToOld(exchangeAccount);
            } catch (NoSuchFieldError e) {
                throw new NoSuchFieldError(e.getMessage());
            }
            // No account is added here; this path always ends in the failure below.
            throw new NullPointerException();
        } catch (Exception e) {
            SamsungExchangeManager.LOG.error("addAccount failure", e);
            FirebaseCrashlytics.getInstance().recordException(e);
            // The cause is not chained to this exception; its details are in the log and in the
            // Crashlytics record.
            throw new RuntimeException("Failed adding account");
        }
    }

    @Override
    public boolean canExecuteNow(HashMap<String, Object> responseData) {
        return true;
    }
}
