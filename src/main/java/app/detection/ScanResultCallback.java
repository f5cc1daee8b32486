/*
 * Listens for the outcome of a configuration update on behalf of an AuthCheck, holding the
 * response and flags captured when the update began. On success the held response goes back to the
 * owner for verification. On failure the user message is wrapped in an AuthResult and passed to
 * the owner's callback.
 */
package app.detection;

import app.config.ConfigurationUpdater;

import org.json.JSONObject;

public class ScanResultCallback implements ConfigurationUpdater.UpdateListener {
    public final AuthCheck owner;
    public final JSONObject response;
    public final boolean hasWarning;
    public final boolean isActiveScan;
    public ScanResultCallback(AuthCheck owner, JSONObject response, boolean hasWarnings, boolean isActiveScan)
    {
        this.owner = owner;
        this.response = response;
        this.hasWarning = hasWarnings;
        this.isActiveScan = isActiveScan;
    }

    @Override
    public void onSuccess()
    {
        // The third argument is always false here, whatever isActiveScan holds.
        owner.verifyResponseLogout(response, hasWarning, false);
    }

    @Override
    public void onError(CharSequence user_message) {
        // isActiveScan fills the third AuthResult argument, and the last two are fixed at false.
        AuthCheck.AuthResult result = new AuthCheck.AuthResult(user_message, hasWarning, isActiveScan, false, false);
        owner.callback.onResult(result);
    }
}
