/*
 * Performs an automatic login against the login server using device identifiers and reports the
 * result through MdmLoginCallbacks. login builds a GET URL on the login server's host carrying the
 * username, udid, tokens and many device details, then queues it on the pinned client. A response
 * with device_token yields credentials; otherwise a skip or a message follows. Errors go to
 * onLoginError. It retries on network failures, follows a server redirect by rewriting the server
 * URLs and asking the caller to retry, or else reports a skip or a message.
 */
package app.detection;

import android.content.Context;
import android.os.Build;
import android.util.Pair;

import com.android.volley.VolleyError;
import com.galrovio.galrovio.CDM.CDMEnrollment;
import com.galrovio.galrovio.R;

import com.android.volley.toolbox.JsonObjectRequest;
import app.common.AppContext;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.config.RemoteConfig;
import app.core.DeviceDiagnostics;
import app.core.HttpClientFactory;
import app.detection.download.DeviceInfo;
import app.device.DeviceIdentifier;

import java.net.URI;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MdmAutoLogin {
    public static final Logger LOG = LoggerFactory.getLogger(MdmAutoLogin.class);
    public HttpClientFactory requestQueue;
    public DeviceIdentifier apiClient;
    public DeviceInfo deviceInfo;
    public RemoteConfig settings;
    public SessionStore loginHelper;

    /**
     * Null until the caller sets it. Every response and error path calls it, so it must be
     * assigned before login is called.
     */
    public MdmLoginCallbacks callbacks = null;
    public DeviceDiagnostics apiHelper;
    public CDMEnrollment cdmEnrollment = null;

    public MdmAutoLogin(DeviceInfo deviceInfo, DeviceIdentifier apiClient,
                        HttpClientFactory requestQueue, RemoteConfig settings,
                        SessionStore loginHelper, DeviceDiagnostics apiHelper,
                        CDMEnrollment cdmEnrollment) {
        this.deviceInfo = deviceInfo;
        this.apiClient = apiClient;
        this.requestQueue = requestQueue;
        this.settings = settings;
        this.loginHelper = loginHelper;
        this.apiHelper = apiHelper;
        this.cdmEnrollment = cdmEnrollment;
    }

    /**
     * Each login call ends in exactly one callback once any retries are done: onCredentials on
     * success, onSkip when the server says skip, onMessage with text or null, or onRetry after a
     * redirect has changed the server URLs.
     */
    public interface MdmLoginCallbacks {
        void onCredentials(String username, String deviceToken);

        void onSkip();

        void onMessage(CharSequence message);

        void onRetry();
    }

    public MdmAutoLogin login(String username, String udid, String token) {
        return login(username, udid, token, null, null);
    }

    public MdmAutoLogin login(String username, String udid, String token, String userToken, String productContext) {
        // Starts with 4 retries, so repeated network failures lead to five requests in all
        // (retries 4, 3, 2, 1, 0).
        return loginInternal(username, udid, token, userToken, productContext, 4);
    }

    public MdmAutoLogin loginInternal(String username, String udid, String token,
                                      String userToken, String productContext, int retries) {
        LOG.info("Logging in as: {} {}", username, udid);
        Context context = AppContext.getContext();
        String macAddress = this.deviceInfo.getMacAddress2(context);

        // Build the auto login url...
        String loginServer = URI.create(this.settings.getLoginServerUrl()).getHost();
        // work_profile is sent as the text true or false.
        String workProfile = String.valueOf(deviceInfo.isProfileOwnerInstalled());
        // Only the host is kept from the configured login server URL. The path comes from remote
        // configuration and defaults to api/app/v1/android_mdm_login, and each Pair goes to
        // buildHttpsUrl as a name and value.
        String mdmAutoLoginPath = (String) this.settings.getConfigurationMap().get("url_mdm_auto_login");
        if (mdmAutoLoginPath == null) mdmAutoLoginPath = "api/app/v1/android_mdm_login";
        String url = this.apiHelper.buildHttpsUrl(loginServer, mdmAutoLoginPath,
                Pair.create("private_id", this.loginHelper.getPrivateId()),
                Pair.create("version", DeviceInfo.getAppVersion(context).versionName),
                Pair.create("build_version", String.valueOf(DeviceInfo.getAppVersionByPackage(context, context.getPackageName()).versionCode)),
                Pair.create("device_id", this.loginHelper.getAndroidId()),
                Pair.create("email", username),
                Pair.create("udid", udid),
                Pair.create("imei", DeviceInfo.getDeviceId(context)),
                Pair.create("token", token),
                Pair.create("user_token", userToken),
                Pair.create("product_context", productContext),
                Pair.create("product_name", this.deviceInfo.getDeviceModelName()),
                Pair.create("mac_address", macAddress),
                Pair.create("serial_number", DeviceInfo.getSerialNumber()),
                Pair.create("hardware_serial_number", this.apiClient.getSerialNumber()),
                Pair.create("work_profile", workProfile),
                Pair.create("os_version", Build.VERSION.RELEASE),
                Pair.create("google_identifier", this.deviceInfo.getGoogleAndroidId()),
                Pair.create("device_token", this.loginHelper.getDeviceToken())
        ).toString();

        // Method 0 is Volley's GET with no body. This lambda runs only for a successful reply.
        JsonObjectRequest req = new JsonObjectRequest(0, url, null, response -> {

            String deviceToken = null;
            boolean skip = false;
            try {
                // skip is read before device_token, so a response without a token still keeps its
                // skip flag after getString throws.
                skip = response.optBoolean("skip", false);
                deviceToken = response.getString("device_token");
            } catch (JSONException e) {
                LOG.error("Couldn't find device_token in response", e);
            }

            // A token takes precedence over skip; with neither, onMessage receives null.
            if (deviceToken != null) {
                this.callbacks.onCredentials(username, deviceToken);
            } else if (skip) {
                this.callbacks.onSkip();
            } else {
                this.callbacks.onMessage(null);
            }

        }, error -> onLoginError(retries, username, udid, token, userToken, productContext, error));

        this.requestQueue.getPinnedClient().addRequest(req, 60 * 1000);

        // Returns this at once; the outcome arrives later through callbacks.
        return this;
    }

    /**
     * Only a null e.networkResponse leads to a retry, with one retry fewer each time. Once retries reach 0 the
     * error goes to FirebaseCrashlytics.getInstance().c and a connection message is shown. A server response instead yields
     * its "error" text, or the generic message when that text is absent or unparsable.
     */
    public void onLoginError(int retries, String username, String udid, String token, String userToken, String productContext, VolleyError e) {
        LOG.error("MDM auto login Failed!", e);
        boolean skip = false;
        String redirectAddress = null;

        CharSequence message;
        String error = null;
        // The message is set before the retry check, so once retries run out the final onMessage
        // shows the connection text, because redirect and skip stay unset on this path.
        if (e.networkResponse == null) {
            LOG.error("MDM auto login failed with some network error", e);
            message = AppContext.getContext().getText(R.string.error_check_connection);
            if (retries > 0) {
                LOG.info("Retrying MDM login");
                // Retrying returns immediately, so this failure fires no callback; the new attempt
                // reports the outcome.
                loginInternal(username, udid, token, userToken, productContext, retries - 1);
                return;
            } else {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        } else {
            LOG.error("MDM auto login failed with status code " + e.networkResponse.statusCode, e);
            try {
                JSONObject responseData = new JSONObject(DeviceDiagnostics.decodeResponse(e.networkResponse));

                if (responseData.has("error"))
                    error = responseData.getString("error");

                // skip and redirect_address come only from a JSON error body. If parsing fails,
                // both keep their defaults and a message is shown.
                skip = responseData.optBoolean("skip", false);
                redirectAddress = responseData.optString("redirect_address", null);
            } catch (JSONException je) {
                LOG.error("Failed to parse the response json", je);
            }

            message = error;
            if (message == null)
                message = AppContext.getContext().getString(R.string.generic_connection_error);
        }

        if (redirectAddress != null) {
            LOG.info("Retrying to login to redirect address {}", redirectAddress);
            this.loginHelper.setServerUrls("https://" + redirectAddress, "https://" + redirectAddress);
            callbacks.onRetry();
        } else if (skip) {
            callbacks.onSkip();
        } else {
            callbacks.onMessage(message);
        }
    }
}
