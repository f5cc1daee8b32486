package app.device.server;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public interface RemoteCommand {
    /**
     * Parses command data, returns true if data is valid.
     *
     * @param data Json object from descriptor
     * @return true if data is valid, false otherwise
     */
    boolean parseData(JSONObject data);

    /**
     * Executes the command.
     *
     * @param data Json object from descriptor
     */
    void execute(JSONObject data);

    /**
     * Method that decides if remote command can be executed at this time
     * @return true if command can be executed now
     */
    boolean canExecuteNow(HashMap<String, Object> commandMap);

    /**
     * Gets the command response.
     */
    boolean getCommandResponse(HashMap<String, Object> commandMap) throws JSONException;

    /**
     * Gets command Uuid ID
     * @return command Uuid ID
     */
    String getCommandUuid();
}
