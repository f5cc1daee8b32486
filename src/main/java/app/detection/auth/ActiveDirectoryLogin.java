/*
 * Trades an MSAL access token for the user's email and a device token by calling the backend's AD
 * login endpoint, and reports the outcome through Listener. The caller sets listener and token,
 * then calls startLogin with a retry budget. The request runs asynchronously. On failure, onError
 * retries transport errors, moves the session to a server-supplied redirect host, tells the
 * listener to skip, or shows an error, and exactly one of these happens per failure.
 */
package app.detection.auth;

import android.content.Context;
import android.util.Pair;

import com.android.volley.VolleyError;
import com.galrovio.galrovio.R;

import com.android.volley.toolbox.JsonObjectRequest;
import app.common.AppContext;

import app.config.RemoteConfig;
import app.core.DeviceDiagnostics;
import app.core.HttpClientFactory;
import app.detection.SessionStore;
import app.detection.SharedVarsCache;
import app.detection.download.DeviceInfo;

import java.net.URI;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ActiveDirectoryLogin {
    public static final Logger logger = LoggerFactory.getLogger(ActiveDirectoryLogin.class);

    public DeviceInfo appInfo;
    public HttpClientFactory requestManager;
    public SessionStore session;
    public RemoteConfig settings;
    public DeviceDiagnostics networkUtils;
    public SharedVarsCache prefs;

    /**
     * Both must be set before startLogin: the URL carries token and every response path calls
     * listener.
     */
    public Listener listener;
    public String token;

    public interface Listener {
        /**
         * Calls the callback with credentials from Active Directory.
         */
        void onCredentials(String email, String deviceToken);

        /**
         * Shows an error to the user
         * @param errorText error description
         */
        void showError(CharSequence errorText);

        /**
         * Active Directory login process needs to be redone using a new domain.
         */
        void onRedirect();

        /**
         * Skip the AD login process
         */
        void onSkip();
    }

    public ActiveDirectoryLogin(
            DeviceInfo appInfo,
            HttpClientFactory requestManager,
            RemoteConfig settings,
            SessionStore session,
            DeviceDiagnostics networkUtils,
            SharedVarsCache prefs) {
        this.appInfo = appInfo;
        this.requestManager = requestManager;
        this.settings = settings;
        this.session = session;
        this.networkUtils = networkUtils;
        this.prefs = prefs;
    }

    /**
     * An HTTP error body may ask to redirect or to skip, or may carry error text, and redirect
     * wins over skip, which wins over the error. With no response, startLogin(4) makes up to five
     * requests: onError(4) calls startLogin(3), and so on until onError(0) records the exception
     * to Crashlytics and shows the connection error.
     */
    public void onError(int alwaysOnAttemptsLeft, VolleyError error){

        logger.error("Active Directory login Failed!", error);

        CharSequence errorText = null;

        boolean skip = false;

        String redirectAddress = null;

        if (error.networkResponse != null) {
            logger.error("Active Directory auto login failed with status code " + error.networkResponse.statusCode, error);
            try {
                JSONObject json = new JSONObject(DeviceDiagnostics.decodeResponse(error.networkResponse));
                logger.info("active directory login response {}", json);
                skip = json.optBoolean("skip", false);
                // getString can throw here and is caught below. An unparsable or text-less body
                // leaves errorText null, which becomes the generic connection error.
                if (json.has("error"))
                    errorText = json.getString("error");

                // check if server returned an alternative subdomain
                redirectAddress = json.optString("redirect_address", null);
            } catch (JSONException e) {
                logger.error("Failed to parse the response json", e);
            }
            if (errorText == null)
                errorText = AppContext.getContext().getString(R.string.generic_connection_error);
        } else {

            // some network error, lets try again
            logger.error("Active Directory auto login failed with some network error", error);
            errorText = AppContext.getContext().getText(R.string.error_check_connection);

            if (alwaysOnAttemptsLeft > 0) {
                logger.info("Retrying Active Directory login");
                startLogin(alwaysOnAttemptsLeft - 1);
                return;
            } else {
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(error);
            }
        }

        if (redirectAddress != null) {
            // Both session server URLs move to the redirect host over HTTPS before the listener
            // restarts the login.
            session.setServerUrls("https://" + redirectAddress, "https://" + redirectAddress);
            listener.onRedirect();
        } else if (skip) {
            listener.onSkip();
        } else {
            listener.showError(errorText);
        }
    }

    /**
     * Builds a GET request (Volley method 0) on the configured login host. The endpoint path comes
     * from remote configuration or the built-in default. Query parameters carry the token, session
     * ids, app version and build code, device identifiers and the MAM-eligibility flag. Returns
     * itself for chaining.
     */
    public ActiveDirectoryLogin startLogin(final int alwaysOnAttemptsLeft) {
        Context activity = AppContext.getContext();
        String macAddress = appInfo.getMacAddress2(activity);
        Boolean isMam = prefs.getBoolean("intune_mam_login_eligible", false);
        String loginServerUrl = settings.getLoginServerUrl();
        String hostName = URI.create(loginServerUrl).getHost();

        String urlAdLogin = (String)settings.getConfigurationMap().get("url_active_directory_login");
        if(urlAdLogin == null) {
            urlAdLogin = "api/app/v1/android_active_directory_login";
        }

        String url = networkUtils.buildHttpsUrl(hostName, urlAdLogin,
                Pair.create("access_token", token),
                Pair.create("private_id", session.getPrivateId()),
                Pair.create("version", DeviceInfo.getAppVersion(activity).versionName),
                Pair.create("build_version", String.valueOf(DeviceInfo.getAppVersionByPackage(activity, activity.getPackageName()).versionCode)),
                Pair.create("device_id", session.getAndroidId()),
                Pair.create("product_name", appInfo.getDeviceModelName()),
                Pair.create("serial_number", DeviceInfo.getSerialNumber()),
                Pair.create("imei", DeviceInfo.getDeviceId(activity)),
                Pair.create("mac_address", macAddress),
                Pair.create("device_token", session.getDeviceToken()),
                Pair.create("is_mam", String.valueOf(isMam))
        ).toString();

        // the url carries the access token, so only the host is logged
        logger.info("Attempting active directory login to {}", hostName);

        JsonObjectRequest request = new JsonObjectRequest(0, url, null,
                (response) -> {
                    // Success needs both email and device_token. If either is missing, the skip
                    // flag chooses between skipping and showError(null).
                    boolean skip = response.optBoolean("skip", false);
                    try {
                        String email = response.getString("email");
                        String deviceToken = response.getString("device_token");

                        // Calling the callback with credentials from Active Directory
                        listener.onCredentials(email, deviceToken);
                    } catch (JSONException e) {
                        logger.error("Couldn't find email/device_token in response", e);
                        if (skip) {
                            listener.onSkip();
                        } else {
                            listener.showError(null);
                        }
                    }
                },
                (error) -> {
                    onError(alwaysOnAttemptsLeft, error);
                });
        // Returns before either response callback runs; results arrive later on them.
        requestManager.getPinnedClient().addRequest(request, 60000);
        return this;
    }
}
