/*
 * Signs a user in by name and email, either with a direct GET to the login server or first through
 * CDMEnrollment, which may instead return customer server choices or a PIN token. Results reach
 * the caller only through the listener field, which every callback uses unchecked and so must be
 * set before login. Failures with no response are retried by re-sending with one fewer retry;
 * server errors may carry a redirect host that replaces both session server URLs before
 * onRedirect.
 */
package app.detection;

import android.content.Context;
import android.util.Pair;

import com.android.volley.VolleyError;
import com.galrovio.galrovio.CDM.CDMEnrollment;
import com.galrovio.galrovio.R;

import com.android.volley.toolbox.JsonObjectRequest;
import app.common.AppContext;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import agent.policy.ServerUrls;
import app.detection.download.KnoxManager;
import app.detection.download.DeviceInfo;
import app.device.DeviceIdentifier;
import app.core.HttpClientFactory;
import app.config.RemoteConfig;
import app.core.DeviceDiagnostics;

import java.net.URI;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ManualLogin {
    public static final Logger LOG = LoggerFactory.getLogger(ManualLogin.class);

    public KnoxManager deviceStatus;
    public DeviceInfo deviceInfo;
    public DeviceIdentifier hardwareInfo;
    public HttpClientFactory requestQueue;
    public RemoteConfig configStore;
    public SessionStore session;
    public DeviceDiagnostics apiHelper;
    public CDMEnrollment enrollment;
    public ManualLoginListener listener;
    /**
     * Holds the list from the latest onCustomersFound callback; null until then.
     */
    public List<ServerUrls> devices;

    public ManualLogin(KnoxManager deviceStatus, DeviceInfo deviceInfo, DeviceIdentifier hardwareInfo, HttpClientFactory requestQueue, RemoteConfig configStore, SessionStore session, DeviceDiagnostics apiHelper, CDMEnrollment enrollment) {
        this.deviceStatus = deviceStatus;
        this.deviceInfo = deviceInfo;
        this.hardwareInfo = hardwareInfo;
        this.requestQueue = requestQueue;
        this.configStore = configStore;
        this.session = session;
        this.apiHelper = apiHelper;
        this.enrollment = enrollment;
    }

    public interface ManualLoginListener {
        void onTokenReceived(String token);
        void onDevicesReceived(List<ServerUrls> devices);
        void onRedirect();
        void showError(CharSequence errorMessage);
    }

    /**
     * With no network response and retries left, it re-sends silently and returns; otherwise it
     * either follows a redirect address from the error body or shows an error message.
     */
    public void onManualLoginError(int maxRetries, String firstName, String lastName, String email, VolleyError e) {
        LOG.error("Manual Login Failed!", e);

        CharSequence errorMessage = null;
        String redirectAddress = null;
        if (e.networkResponse == null) {
            LOG.error("Manual Login failed with some network error", e);
            errorMessage = AppContext.getContext().getText(R.string.error_check_connection);
            // Example: login starts at 4, so the counts run 4, 3, 2, 1, 0, five requests in all,
            // before the error is shown and recorded to Crashlytics.
            if (maxRetries > 0) {
                LOG.info("Retrying manual login");
                requestManualLogin(firstName, lastName, email, maxRetries - 1);
                return;
            } else {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        } else {
            LOG.error("Manual Login failed with status code " + e.networkResponse.statusCode, e);

            try {
                // If the body is not a JSON object both values stay null; missing keys also give
                // null through the optString fallback, and the generic message is then used below.
                JSONObject errorJson = new JSONObject(DeviceDiagnostics.decodeResponse(e.networkResponse));
                redirectAddress = errorJson.optString("redirect_address", null);
                errorMessage = errorJson.optString("error", null);
            } catch (JSONException je) {
                LOG.error("Failed to parse the response json", je);
            }

            if (errorMessage == null) {
                errorMessage = AppContext.getContext().getString(R.string.generic_connection_error);
            }
        }

        // A redirect takes priority: when the body names one, no error is shown at all.
        if (redirectAddress != null) {
            LOG.info("Retrying to login to redirect address {}", redirectAddress);
            session.setServerUrls("https://" + redirectAddress, "https://" + redirectAddress);
            listener.onRedirect();

        } else {
            listener.showError(errorMessage);
        }
    }

    /**
     * Builds a GET URL from the login host, a path and device, app and user name/value pairs, then
     * queues it on the pinned client. The path comes from the remote config key url_manual_login,
     * with a built-in default. Returns this for chaining.
     */
    public ManualLogin requestManualLogin(final String firstName, final String lastName, final String email, final int maxRetries) {
        LOG.info("Logging in as {}: {} {}", email, firstName, lastName);
        Context context = AppContext.getContext();
        String macAddress = deviceInfo.getMacAddress2(context);
        // Only the host is used; the scheme, port and path of the configured URL are discarded.
        String loginServerHost = URI.create(configStore.getLoginServerUrl()).getHost();
        String containerStr = Boolean.toString(deviceStatus.isContainerActive() || deviceInfo.isProfileOwnerInstalled());
        String relativeUrl = (String) configStore.getConfigurationMap().get("url_manual_login");
        if (relativeUrl == null)
            relativeUrl = "api/app/v1/manual_login";

        final String ecdUrl = apiHelper.buildHttpsUrl(loginServerHost, relativeUrl,
            Pair.create("device_type", "android"),
            Pair.create("private_id", session.getPrivateId()),
            Pair.create("version", DeviceInfo.getAppVersion(context).versionName),
            Pair.create("build_version", String.valueOf(DeviceInfo.getAppVersionByPackage(context, context.getPackageName()).versionCode)),
            Pair.create("device_id", session.getAndroidId()),
            Pair.create("email", email),
            Pair.create("first_name", firstName),
            Pair.create("last_name", lastName),
            Pair.create("product_name", deviceInfo.getDeviceModelName()),
            Pair.create("mac_address", macAddress),
            Pair.create("serial_number", DeviceInfo.getSerialNumber()),
            Pair.create("hardware_serial_number", hardwareInfo.getSerialNumber()),
            Pair.create("container", containerStr),
            Pair.create("google_identifier", deviceInfo.getGoogleAndroidId()),
            Pair.create("imei", DeviceInfo.getDeviceId(context))
        ).toString();

        // method 0 is a GET request
        JsonObjectRequest request = new JsonObjectRequest(0, ecdUrl, null, response -> {
            // Both fields are read in one try: without device_token the token stays null; without
            // only verification_method the token is set but the method stays null and is still
            // stored below.
            String token = null;
            String verificationMethod = null;
            try {
                token = response.getString("device_token");
                verificationMethod = response.getString("verification_method");
            } catch (JSONException e) {
                LOG.error("Couldn't find device_token in response", e);
            }
                    
            if (token != null) {
                session.setVerificationMethod(verificationMethod);
                listener.onTokenReceived(token);
            } else {
                listener.showError(null);
            }
        }, error -> onManualLoginError(maxRetries, firstName, lastName, email, error));

        requestQueue.getPinnedClient().addRequest(request, 60000);

        return this;
    }

    /**
     * With skipEnrollment the direct request goes out at once; otherwise CDMEnrollment runs first
     * and its listener picks the next step. Both paths start with 4 retries.
     */
    public ManualLogin login(final String firstName, final String lastName, final String email, final ServerUrls serverUrls, boolean skipEnrollment) {
        if (skipEnrollment) {
            requestManualLogin(firstName, lastName, email, 4);
            return this;
        }

        enrollment.setListener(new CDMEnrollment.EnrollmentListener() {

            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(String errorMessage) {
                // An enrollment error is not shown; it falls back to the direct manual-login
                // request.
                requestManualLogin(firstName, lastName, email, 4);
            }

            @Override
            public void onCustomersFound(List<ServerUrls> devices) {
                ManualLogin.this.devices = devices;
                listener.onDevicesReceived(devices);
            }

            @Override
            public void onPinSent(String verificationToken) {
                // A PIN sent by email is recorded as the verification method, and its token goes
                // to the same onTokenReceived callback the direct path uses.
                session.setVerificationMethod("email");
                listener.onTokenReceived(verificationToken);
            }
        });
        // With no serverUrls, both the region name and the URL are passed as null.
        enrollment.enroll(email, serverUrls != null ? serverUrls.regionName : null, serverUrls != null ? serverUrls.r3Url : null);
        return this;
    }
}
