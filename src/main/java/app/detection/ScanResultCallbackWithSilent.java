/*
 * Listens for the outcome of a configuration update on behalf of an AuthCheck, like
 * ScanResultCallback, but with an extra silent flag. On success it passes isActiveScan through to
 * verifyResponseLogout. On failure it puts silent, not isActiveScan, in the third AuthResult
 * position.
 */
package app.detection;

import app.config.ConfigurationUpdater;

import org.json.JSONObject;

public class ScanResultCallbackWithSilent implements ConfigurationUpdater.UpdateListener {
    public final AuthCheck owner;
    public final JSONObject response;
    public final boolean hasWarning;
    public final boolean isActiveScan;
    public final boolean silent;
    public ScanResultCallbackWithSilent (AuthCheck owner,  JSONObject response, boolean hasWarnings, boolean isActiveScan,
                                         boolean silent)
    {
        this.owner = owner;
        this.response = response;
        this.hasWarning = hasWarnings;
        this.isActiveScan = isActiveScan;
        this.silent = silent;
    }

    @Override
    public void onSuccess() {
        // Unlike ScanResultCallback, isActiveScan is forwarded instead of a fixed false.
        owner.verifyResponseLogout(response, hasWarning, isActiveScan);
    }

    @Override
    public void onError(CharSequence user_message) {
        // silent fills the third argument, so isActiveScan has no effect on the error path.
        AuthCheck.AuthResult result = new AuthCheck.AuthResult(user_message, hasWarning, silent, false, false);
        owner.callback.onResult(result);
    }
}
