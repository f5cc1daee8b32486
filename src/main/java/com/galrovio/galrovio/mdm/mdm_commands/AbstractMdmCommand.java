package com.galrovio.galrovio.mdm.mdm_commands;

import app.device.CommandResponse;
import app.device.MdmCommandHandler;
import app.device.server.RemoteCommand;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base of the MDM commands. MdmCommandHandler creates a command by its RequestType (the simple
 * class name) and runs execute with the whole payload: the payload's CommandUUID identifies the
 * command, "Command" holds its data, and the result goes back to the server with the status
 * "acknowledged", "not_now" or "error".
 */
public abstract class AbstractMdmCommand implements RemoteCommand {
    public static final Logger LOG = LoggerFactory.getLogger(AbstractMdmCommand.class);

    public static final String STATUS_ACKNOWLEDGED = "acknowledged";
    public static final String STATUS_NOT_NOW = "not_now";
    public static final String STATUS_ERROR = "error";

    public final MdmCommandHandler mdmClient;
    public JSONObject requestData;
    public String commandUuid;

    public AbstractMdmCommand(MdmCommandHandler mdmClient) {
        this.mdmClient = mdmClient;
    }

    /**
     * A payload is valid when it carries a CommandUUID and a "Command" object with a RequestType.
     */
    public boolean isCommandValid(JSONObject json) {
        if (json == null || !json.has("CommandUUID")) {
            return false;
        }
        JSONObject command = json.optJSONObject("Command");
        return command != null && command.has("RequestType");
    }

    @Override
    public boolean parseData(JSONObject data) {
        requestData = data;
        commandUuid = data == null ? null : data.optString("CommandUUID", null);
        return isCommandValid(data);
    }

    @Override
    public String getCommandUuid() {
        return commandUuid;
    }

    /**
     * Runs the command on the payload and returns its result: "error" for an invalid payload or a
     * failure, "not_now" when the command cannot run at this time, "acknowledged" otherwise.
     */
    public CommandResponse evaluate(JSONObject json) {
        HashMap<String, Object> responseData = new HashMap<>();
        if (!parseData(json)) {
            setErrorMessage(responseData, "Invalid command request");
            return new CommandResponse(getCommandUuid(), STATUS_ERROR, responseData);
        }
        if (!canExecuteNow(responseData)) {
            return new CommandResponse(getCommandUuid(), STATUS_NOT_NOW, responseData);
        }
        try {
            getCommandResponse(responseData);
            return new CommandResponse(getCommandUuid(), STATUS_ACKNOWLEDGED, responseData);
        } catch (JSONException | RuntimeException e) {
            LOG.error("Command {} failed", getClass().getSimpleName(), e);
            setErrorMessage(responseData, "Failed to get command response", e);
            return new CommandResponse(getCommandUuid(), STATUS_ERROR, responseData);
        }
    }

    @Override
    public void execute(JSONObject data) {
        CommandResponse response = evaluate(data);
        mdmClient.sendRequest(response.status, withUuid(response.data));
    }

    /**
     * Tells the server at once that the command was received, for commands whose result could not
     * be sent afterwards.
     */
    public void acknowledge(HashMap<String, Object> responseData) {
        mdmClient.sendRequest(STATUS_ACKNOWLEDGED, withUuid(new HashMap<>(responseData)));
    }

    public void setErrorMessage(HashMap<String, Object> responseData, String message) {
        responseData.put("ErrorMessage", message);
    }

    public void setErrorMessage(HashMap<String, Object> responseData, String message, Throwable error) {
        setErrorMessage(responseData, error == null ? message : message + ": " + error.getMessage());
    }

    private HashMap<String, Object> withUuid(HashMap<String, Object> responseData) {
        HashMap<String, Object> data = responseData == null ? new HashMap<>() : responseData;
        data.put("CommandUUID", getCommandUuid());
        return data;
    }
}
