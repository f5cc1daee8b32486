/*
 * Runs several remote commands that arrive in one request and reports one response for each of
 * them. evaluate first parses the nested Commands array into RemoteCommand objects through the
 * client's createCommand factory and keeps them in the shared commands list, then defers to the
 * base class evaluate. canExecuteNow and getCommandResponse both work on that list, so parsing
 * must happen before either is useful.
 */
package com.galrovio.galrovio.mdm.mdm_commands;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.device.CommandResponse;
import app.device.MdmCommandHandler;
import app.device.server.RemoteCommand;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A command which is holding numerous commands in it.
 */
public class CommandsBatch extends AbstractMdmCommand {

    public static final Logger logger = LoggerFactory.getLogger(CommandsBatch.class);

    /**
     * Filled by evaluate from the request's Commands array; read by canExecuteNow and
     * getCommandResponse.
     */
    public List<RemoteCommand> commands = new ArrayList<RemoteCommand>();

    public CommandsBatch(MdmCommandHandler mdmClient) {
        super(mdmClient);
    }

    @Override
    public boolean canExecuteNow(HashMap<String, Object> dataMap) {
        // An empty batch may run, and then reports an empty responses list.
        if (commands.isEmpty()) {
            return true;
        }

        // The batch runs if any one sub-command can run; those that cannot are answered one by one
        // with not_now in getCommandResponse.
        for (RemoteCommand command : commands) {
            if (command.canExecuteNow(dataMap)) {
                return true; // Lets try, at least one could execute now...
            }
        }

        return false;
    }

    @Override
    public CommandResponse evaluate(JSONObject json) {
        // Invalid requests skip parsing and leave the outcome to the base evaluate.
        if (!isCommandValid(json)) {
            return super.evaluate(json);
        }

        try {
            commands.addAll(deserializeCommands(json));
        } catch (JSONException e) {
            // A parse failure returns an error response with the raw request JSON under Data and
            // does not call the base evaluate.
            HashMap<String, Object> errorData = new HashMap<String, Object>();
            errorData.put("Data", json.toString());
            setErrorMessage(errorData, "Parsing the command request data JSON failed", e);
            return new CommandResponse(getCommandUuid(), "error", errorData);
        }

        return super.evaluate(json);
    }

    private List<RemoteCommand> deserializeCommands(JSONObject json) throws JSONException {
        JSONArray jsonCommands = json.getJSONObject("Command").getJSONArray("Commands");

        List<RemoteCommand> deserializedCommands = new ArrayList<RemoteCommand>(jsonCommands.length());
        for (int index = 0 ; index < jsonCommands.length(); index++) {
            // optJSONObject returns null for entries that are not objects, so such entries are
            // skipped instead of failing the batch.
            JSONObject jsonCommand = jsonCommands.optJSONObject(index);
            if (jsonCommand == null) {
                continue; // Should not...
            }

            RemoteCommand command = null;
            // A RuntimeException from the factory is recorded to Crashlytics and that entry is
            // dropped; a null from createCommand is dropped the same way, so the batch can hold
            // fewer commands than the array.
            try {
                command = mdmClient.createCommand(jsonCommand.getJSONObject("Command").getString("RequestType"));
            } catch (RuntimeException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            if (command != null) {
                command.parseData(jsonCommand);
                deserializedCommands.add(command);
            }
        }
        return deserializedCommands;
    }

    @Override
    public boolean getCommandResponse(HashMap<String, Object> responseData) {
        List<CommandResponse> subCommandResponses = new ArrayList<CommandResponse>(commands.size());
        logger.info("Getting command responses for {} commands", commands.size());

        for (RemoteCommand command: commands) {
            // Each sub-command gets its own map, so one command's data or error never ends up in
            // another's response.
            HashMap<String, Object> subResponse = new HashMap<String, Object>();
            if (!command.canExecuteNow(subResponse)) {
                subCommandResponses.add(new CommandResponse(command.getCommandUuid(), "not_now", subResponse));
                continue;
            }

            // Throwable is caught so a failing sub-command is reported as error and the loop moves
            // on; the boolean returned by the sub-command is ignored.
            try {
                command.getCommandResponse(subResponse);
                subCommandResponses.add(new CommandResponse(command.getCommandUuid(), "acknowledged", subResponse));
            } catch (Throwable e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                setErrorMessage(subResponse, "Failed to get command response", e);
                subCommandResponses.add(new CommandResponse(command.getCommandUuid(), "error", subResponse));
            }
        }

        // For three sub-commands where the first cannot run and the third throws, responses holds
        // not_now, acknowledged and error, in the order the commands were parsed.
        responseData.put("responses", subCommandResponses);

        return true;
    }
}
