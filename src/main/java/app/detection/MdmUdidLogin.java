/*
 * Sends a POST login request that identifies the device by hardware and account identifiers and by
 * the given MDM types, then reports the outcome through the listener. A success response yields
 * either a skip or an email and device token. A failure with no HTTP response is retried by
 * calling login again with one fewer retry. A failure with an HTTP response is read for a redirect
 * address, a skip flag or a server message, in that order of precedence. The listener field must
 * be assigned before a response arrives, because every callback casts it to AutoLoginListener.
 */
package app.detection;

import android.content.Context;
import android.os.Build;
import android.util.Pair;

import com.android.volley.VolleyError;
import com.galrovio.galrovio.R;

import app.core.DeviceDiagnostics;
import app.core.HttpClientFactory;
import app.config.RemoteConfig;
import app.detection.download.DeviceInfo;
import app.net.volley.JsonRequest;
import app.device.DeviceIdentifier;
import app.ui.fragments.AutoLoginListener;

import app.common.AppContext;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.net.URI;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MdmUdidLogin {

    public static final Logger log = LoggerFactory.getLogger(MdmUdidLogin.class);

    /**
     * The constructor does not set this field, so the caller assigns it afterwards; it must
     * implement AutoLoginListener or the response callbacks fail on the cast.
     */
    public LoginListener listener;
    public DeviceInfo      deviceInfo;
    public DeviceIdentifier settings;
    public HttpClientFactory http;
    public RemoteConfig requestQueue;
    public SessionStore redirector;
    public DeviceDiagnostics urlBuilder;

    public interface LoginListener
    {
    }

    public MdmUdidLogin(DeviceInfo deviceInfo, DeviceIdentifier settings, HttpClientFactory http, RemoteConfig requestQueue, SessionStore redirector, DeviceDiagnostics urlBuilder)
    {
        this.deviceInfo = deviceInfo;
        this.settings   = settings;
        this.http       = http;
        this.requestQueue = requestQueue;
        this.redirector = redirector;
        this.urlBuilder = urlBuilder;
    }

    /**
     * Returns this so calls can be chained. retriesLeft counts the extra attempts allowed after
     * network failures: login(types, 2) can send up to three requests in total.
     */
    public MdmUdidLogin login(final List<String> mdmTypes, final int retriesLeft)
    {
        final String udid;
        // From Android O onward udid stays null, so the device_id query parameter is built from
        // null; on older versions it is the Android ID held by redirector.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            udid = redirector.getAndroidId();
        else
            udid = null;

        log.info("Logging in with details: (udid={})", udid);

        // Only the host of the configured login server URL is kept here, so its scheme, port and
        // path are discarded.
        String url = URI.create(requestQueue.getLoginServerUrl()).getHost();
        String urlPath = (String)requestQueue.getConfigurationMap().get("url_udid_login");
        // This default path is used when the configuration map has no "url_udid_login" entry.
        if (urlPath == null)
            urlPath = "api/app/v1/android_udid_login";
        String fixedUrl = urlBuilder.buildHttpsUrl(url, urlPath,
                Pair.create("private_id", redirector.getPrivateId()),
                Pair.create("device_id", udid)).toString();

        Context context = AppContext.getContext();

        final String androidId = redirector.getAndroidId();
        final String imei = DeviceInfo.getDeviceId(context);
        final String macAddress = deviceInfo.getMacAddress2(context);
        final String serialNumber = DeviceInfo.getSerialNumber();
        final String[] accountNames = DeviceDiagnostics.getAccountNames(context);
        // The list is copied into an array so that mdm_types goes into the body as an array, the
        // same way as accounts.
        final String[] mdmTypesArray = mdmTypes.toArray(new String[mdmTypes.size()]);

        log.info("Logging in with details: (udid={}) (imei={}) (mac={}) (serial_number={}) (accounts={})",
                androidId, imei, macAddress, serialNumber, accountNames);

        HashMap<String, Object> values = new HashMap<>();
        values.put("version", DeviceInfo.getAppVersion(context).versionName);
        values.put("build_version", String.valueOf(DeviceInfo.getAppVersionByPackage(context, context.getPackageName()).versionCode));
        values.put("product_name", deviceInfo.getDeviceModelName());
        values.put("imei", imei);
        values.put("mac_address", macAddress);
        values.put("accounts", accountNames);
        values.put("serial_number", serialNumber);
        values.put("google_identifier", deviceInfo.getGoogleAndroidId());
        values.put("hardware_serial_number", settings.getSerialNumber());
        values.put("device_token", redirector.getDeviceToken());
        values.put("mdm_types", mdmTypesArray);
        values.put("work_profile", deviceInfo.isProfileOwnerInstalled());

        // Method 1 is a POST request
        JsonRequest request = new JsonRequest(1, fixedUrl, values,
                response -> {
                    // A true "skip" flag ends the login as skipped without reading any
                    // credentials.
                    if (response.optBoolean("skip", false)) {
                        ((AutoLoginListener) listener).onLoginSkipped();
                    } else {
                        String email = null;
                        String deviceToken = null;

                        // Both fields are required. If either is missing, getString throws and the
                        // login is reported as skipped rather than as an error.
                        try {
                            email = response.getString("email");
                            deviceToken = response.getString("device_token");
                        } catch (JSONException e) {
                            log.error("Couldn't find email/device_token in response", e);
                            ((AutoLoginListener) listener).onLoginSkipped();
                            return;
                        }
                        ((AutoLoginListener) listener).onCredentialsEntered(email, deviceToken);
                    }
                },
                error -> onUdidLoginError(retriesLeft, mdmTypes, error));
        // The request is queued and handled asynchronously, so login returns before any listener
        // callback runs.
        http.getPinnedClient().addRequest(request, 60000);

        return this;
    }

    /**
     * Runs for each failed request. It either retries and returns early, or ends in exactly one
     * listener call: onCancel, onLoginSkipped or onError.
     */
    public void onUdidLoginError(int retriesLeft, List mdmTypes, VolleyError error)
    {
        log.error("MDM UDID login Failed!", error);

        CharSequence errorMessage;
        boolean skip = false;
        String redirect = null;

        // A null error.networkResponse takes the network-error branch, the only one that retries.
        if (error.networkResponse == null)
        {
            log.error("MDM auto login failed with some network error", error);

            errorMessage = AppContext.getContext().getText(R.string.error_check_connection);

            // While retries remain, the request is reissued with the same MDM types and no
            // listener call is made for this failure. Once retries run out, the error is recorded
            // in Crashlytics and the connection-check message is reported.
            if (retriesLeft > 0) {
                log.info("Retrying UDID login");
                login(mdmTypes, retriesLeft - 1);
                return;
            }
            else
                FirebaseCrashlytics.getInstance().recordException(error);
        }
        else
        {
            log.error(new StringBuilder("MDM auto login failed with status code ").append(error.networkResponse.statusCode).toString(), error);

            String serverError = null;
            try {
                // If the error body is not valid JSON, the catch leaves serverError and redirect
                // null and skip false, so the generic connection message is reported.
                JSONObject jError = new JSONObject(DeviceDiagnostics.decodeResponse(error.networkResponse));
                if (jError.has("error"))
                    serverError = jError.getString("error");
                skip = jError.optBoolean("skip", false);
                // optString with a null fallback yields null when the key is absent, so no
                // redirect is attempted.
                redirect = jError.optString("redirect_address", null);
            } catch (JSONException e) {
                log.error("Failed to parse the response json", e);
            }

            errorMessage = serverError;
            if (errorMessage == null)
                errorMessage = AppContext.getContext().getString(R.string.generic_connection_error);
        }

        if (redirect != null) {
            log.info("Retrying to login to redirect address {}", redirect);

            redirector.setServerUrls("https://"+redirect, "https://"+redirect);
            ((AutoLoginListener)listener).onCancel();
        }
        else if (skip) {
            ((AutoLoginListener)listener).onLoginSkipped();
        }
        else {
            ((AutoLoginListener)listener).onError(errorMessage);
        }
    }
}
