/*
 * Pulls pending remote commands for this device through an authenticated client, acts on each one
 * whose state is Ready, and posts a status back for every command it acts on. fetchCommands builds
 * the request URI from the device id in settings. On success it parses the response as a JSON
 * array and passes each element to handleCommand with matchedUninstallCmd false. handleCommand
 * picks the outcome and calls reportCommandStatus, which sends the status as URL-encoded JSON.
 * Failures are logged or printed and are not thrown to callers.
 */
package agent.policy;

import android.app.Activity;

import com.android.volley.VolleyError;

import app.core.ActivityLifecycleTracker;
import app.detection.SessionStore;
import app.device.PasswordPolicyApplier;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CommandHandler {
    public static final Logger logger = LoggerFactory.getLogger(CommandHandler.class);

    public SessionStore settings;
    public CdmAuthManager commandClient;

    public PasswordPolicyApplier enrollmentManager;

    public CommandHandler(SessionStore settings, CdmAuthManager commandClient, PasswordPolicyApplier enrollmentManager) {
        this.settings = settings;
        this.commandClient = commandClient;
        this.enrollmentManager = enrollmentManager;
    }

    public void fetchCommands() {
        try {
            // The channel query parameter is fixed at 45, and the device id is read from settings
            // each time the URI is built.
            String uri = String.format("/v1/endpoint-console/commands/agents/%s?channel=%d", this.settings.getDeviceId(), 45);
            this.commandClient.getWithAuth(uri, null, new CdmAuthManager.ResponseCallback() {
                @Override
                public void EpmpiRequestResponse(String response) {
                    try {
                        // A response that is not a JSON array, or an element that is not an
                        // object, throws here and ends the loop. Commands handled before that
                        // point stay handled.
                        JSONArray items = new JSONArray(response);
                        for (int i = 0; i < items.length(); i++) {
                            JSONObject command = items.getJSONObject(i);
                            handleCommand(command, false);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void EpmpiRequestError(VolleyError error) {
                    String err = error.getMessage();
                    logger.error(err);
                }
            });
        } catch (Exception e) {
            // Only failures while building or submitting the request land here; failures of the
            // request itself arrive through the error callback instead.
            logger.error("Exception fetching commands. {}", e.getMessage());
        }
    }

    /**
     * Returns true only for APPLY_LICENSE. Every other outcome returns false, including a
     * performed unenroll. Commands whose state is not Ready (compared case-insensitively) are
     * skipped with no status report. A missing name, id or state key throws JSONException, which
     * is printed and also yields false.
     */
    public final boolean handleCommand(JSONObject command, boolean matchedUninstallCmd) {
        boolean handled = false;

        try {
            String name = command.getString("name");
            String id = command.getString("id");
            String state = command.getString("state");
            logger.trace("Command: {}, {}, {}", name, id, state);
            if (state.compareToIgnoreCase("Ready") == 0) {
                switch (name) {
                    case "APPLY_LICENSE":
                        reportCommandStatus(id, "completed");
                        handled = true;
                        break;
                    case "RELOAD_BOOTSTRAP":
                        // Ignored; no status is reported
                        break;
                    case "UNENROLL_DEVICE":
                        // When the caller flags that an unenroll was already matched, a repeated
                        // UNENROLL_DEVICE is reported as discarded and the device is not logged
                        // out again.
                        if (matchedUninstallCmd == true) {
                            logger.info("Discarding previous unenroll command {}", id);
                            reportCommandStatus(id, "discarded");
                        } else {
                            logger.info("Got unenroll command");
                            // The completed status is requested before logout begins, so the
                            // report goes out while the session is still in place.
                            reportCommandStatus(id, "completed");
                            Activity currentActivity = ActivityLifecycleTracker.getCurrentActivity();
                            // Logout receives the activity tracked as current together with this
                            // handler's password policy applier.
                            settings.logout(currentActivity, enrollmentManager);

                        }
                        break;
                    default:
                        logger.info("Unsupported command {} received", name);
                        reportCommandStatus(id, "notsupported");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return handled;
    }

    /**
     * Puts commandId and status into a JSON object and sends it URL-encoded in the commandStatus
     * query parameter, with an empty body. The commandId is also inserted unencoded into the path.
     */
    public final void reportCommandStatus(String commandId, final String status) {
        try {
            String asJson = new JSONObject(){{
                put("commandId", commandId);
                put("status", status);
            }}.toString();
            // Encoding turns the JSON's braces, quotes and colons into percent escapes, for
            // example '{' into %7B and '"' into %22, so they cannot break the query string.
            String encoded = URLEncoder.encode(asJson, StandardCharsets.US_ASCII.name());

            String uri = String.format("/v1/endpoint-console/commands/%s/status?commandStatus=%s", commandId, encoded);
            this.commandClient.postWithAuth(uri, "", null, false, new CdmAuthManager.ResponseCallback() {
                @Override
                public void EpmpiRequestResponse(String response) {
                    logger.debug("Success updating command status to {} for {}", status, commandId);
                }

                @Override
                public void EpmpiRequestError(VolleyError error) {
                    logger.error("Error setting command status, statuscode: {}", error.getMessage());
                }
            });
        } catch (Exception e) {
            logger.error("Exception calling to update command status {}.", e.getMessage());
        }

    }

}
