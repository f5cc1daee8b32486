/*
 * Stores the title, body and unlock key from a container unlock command in the shared
 * configuration store under container_unlock_data, then replies with success without showing
 * anything itself.
 */
package com.galrovio.galrovio.mdm.mdm_commands;

import com.google.common.collect.ImmutableMap;
import app.detection.SharedVarsCache;
import app.device.MdmCommandHandler;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PromptUnlockContainer extends AbstractMdmCommand {
	public static final String NOTIFICATION_TITLE = "notification_title";
	public static final String NOTIFICATION_BODY = "notification_body";
	public static final String UNLOCK_KEY = "unlock_key";

	public PromptUnlockContainer(MdmCommandHandler mdmClient) {
		super(mdmClient);
	}

	@Override
	public boolean getCommandResponse(HashMap<String, Object> responseData) throws JSONException {
        JSONObject params = requestData.getJSONObject("Command");
        // All three fields are required. If any is missing, getString throws JSONException and
        // nothing is stored.
        String title = params.getString(NOTIFICATION_TITLE);
        String body = params.getString(NOTIFICATION_BODY);
        String unlockKey = params.getString(UNLOCK_KEY);

        ImmutableMap<String, String> unlockArgs = ImmutableMap.of(
                NOTIFICATION_TITLE, title,
                NOTIFICATION_BODY, body,
                UNLOCK_KEY, unlockKey);
        SharedVarsCache configStore = mdmClient.configStore;
        // The write happens while holding the store's monitor. The three values are stored as one
        // immutable map, so they are replaced together.
        synchronized (configStore) {
            configStore.putObject("container_unlock_data", unlockArgs);
        }
		return true;
	}
	@Override
	public boolean canExecuteNow(HashMap<String, Object> responseData) {
		return true;
	}

}
