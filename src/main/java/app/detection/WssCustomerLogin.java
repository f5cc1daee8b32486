/*
 * Supports a login driven by app restrictions: hasWssRestrictions checks that UserEmail and
 * WSSToken are present, and applyWssConfig turns a server reply holding a customerId into a saved
 * app configuration and marks the session as Wss-only. notifyWssError builds a readable message
 * from a failed Volley request. Outcomes go to a ManagedConfigLogin.LoginListener passed on each
 * call.
 */
package app.detection;

import android.content.Context;
import android.content.RestrictionsManager;
import android.os.Bundle;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import app.core.HttpClientFactory;
import app.config.RemoteConfig;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WssCustomerLogin {
    public static final Logger LOG = LoggerFactory.getLogger(WssCustomerLogin.class);

    public Context context;
    public HttpClientFactory appState;
    public SessionStore userSettings;
    public RemoteConfig configStore;
    /**
     * Assigned only when hasWssRestrictions runs.
     */
    public RestrictionsManager restrictionsManager;

    public WssCustomerLogin(Context context, HttpClientFactory appState, SessionStore userSettings, RemoteConfig configStore){
        this.context = context;
        this.appState = appState;
        this.userSettings = userSettings;
        this.configStore = configStore;
    }

    /**
     * The message always starts with the fixed prefix. Volley's own message wins; only when it is
     * null is the response body decoded as UTF-8 JSON for its message field, and a body that fails
     * to parse or lacks that field adds nothing.
     */
    public static void notifyWssError(ManagedConfigLogin.LoginListener listener, VolleyError error) {
        String errorMessage = "Failed to get WSS customer ID";
        // Example: a failure with a null message and body {"message":"denied"} gives "Failed to
        // get WSS customer ID denied".
        if (error.getMessage() != null){
            errorMessage += " " + error.getMessage();
        } else if (error.networkResponse != null && error.networkResponse.data != null) {
            try {
                JSONObject errorBody = new JSONObject(new String(error.networkResponse.data, StandardCharsets.UTF_8));
                errorMessage += " " + errorBody.getString("message");
            } catch (JSONException ignored) {}
        }
        listener.showError(errorMessage);
    }

    /**
     * Returns false at the first absent key; UserEmail and WSSToken must both be present, and
     * their values are not examined.
     */
    public boolean hasWssRestrictions() {
        restrictionsManager = (RestrictionsManager) context.getSystemService(Context.RESTRICTIONS_SERVICE);
        Bundle appRestrictions = restrictionsManager.getApplicationRestrictions();

        final String[] requiredCommonKeys = new String[] { "UserEmail", "WSSToken" };
        for (String key : requiredCommonKeys) {
            if (!appRestrictions.containsKey(key)) {
                LOG.warn("WSS only login is unavailable", key);
                return false;
            }
        }

        return true;
    }

    /**
     * customerId is read first, so a reply without it saves nothing and reports an error.
     * Otherwise the email and Wss-only flag are saved, the built-in configuration is parsed,
     * customer_id is added to its wss_config object, and the map is saved before onSuccess.
     */
    public void applyWssConfig(String emailAddress, ManagedConfigLogin.LoginListener listener, JSONObject wssResponse) {
        try {
            String customerId = wssResponse.getString("customerId");

            // These settings are stored before the configuration is parsed, so a later failure
            // leaves them set while the listener receives an error.
            userSettings.setEmailAddress(emailAddress);
            userSettings.setWssOnly(true);
            // Gson builds nested JSON objects as LinkedTreeMap when the value type is Object; the
            // casts that follow depend on this to reach configuration and then wss_config before
            // adding customer_id.
            Gson gson = new Gson();
            // Built-in WSS configuration; only the customer id comes from the response
            HashMap<String, Object> configuration = gson.fromJson("{\"configuration\":{\"enable_significant_location_change\":false,\"should_run_arp_spoof_detection\":false,\"collect_gps_coordinates\":false,\"xndc_default_whitelisted_domains\":[ \"portal.vendor.example\",\"vendor.example\",\"uploads.vendor.example\",\"mgmt-lb.vendor.example\",\"cdn1.vendor.example\",\"cdn2.vendor.example\",\"cdn3.vendor.example\",\"cdn4.vendor.example\",\"cdn5.vendor.example\",\"cdn6.vendor.example\",\"cdn7.vendor.example\",\"cdn.portal.vendor.example\",\"mirror-cdn.portal.vendor.example\",\"edge1.vendor.example\",\"edge2.vendor.example\",\"edge3.vendor.example\",\"probe.vendor.example\",\"mirror.vendor.example\",\"whatismyip.akamai.com\",\"203.0.113.10\",\"e.crashlytics.com\",\"settings.crashlytics.com\",\"accounts.google.com\",\"dns.google.com\",\"yahoo.com\",\"amazon.com\",\"paypal.com\",\"t.co\",\"secure.bankofamerica.com\",\"login.salesforce.com\",\"login.microsoftonline.com\"],\"static_app_configuration\":{ \"enabled\":true,\"logo_url\":\"no logo\"}, \"wss_config\":{ \"verify_cert\":\"MIIDkjCCAnqgAwIBAgIQYh7PD8WR0TDUDVENFkFmfDANBgkqhkiG9w0BAQsFADBPMQswCQYDVQQGEwJVUzEfMB0GA1UEChMWQmx1ZUNvYXQgU3lzdGVtcywgSW5jLjEfMB0GA1UEAxMWQ2xvdWQgU2VydmljZXMgUm9vdCBDQTAeFw0xMTA5MDYwMDAwMDBaFw0zNjA5MDUyMzU5NTlaME8xCzAJBgNVBAYTAlVTMR8wHQYDVQQKExZCbHVlQ29hdCBTeXN0ZW1zLCBJbmMuMR8wHQYDVQQDExZDbG91ZCBTZXJ2aWNlcyBSb290IENBMIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAxAB79qIpN0NApUS0be0NFYDqnY3g9jJsYZ6HVRsbw2eJnO2BKYhoBOW5fmUc9FaT0VbhIokHFRj4w3c2keWVgTlFHbp6EZaaK1H8yczTf57WlXILuCrJ9eGYsWE2doJePnFpT1QejDRQYMKTjAfQA0twCBSxxmZ5TzEJ/xAu4cYTc3CnMrgA3n+/tcH7Yn5PDNGAiwZMWf5OPbktH33b2r7yex+bgXXivY1Mw6k82RYLTLRsa8AoluBDTplqMbHo1QE7AuveeFkLL5GXX/8Uxao0mBvud2NJCHTZ9EcyHn5/Y2gnqJW4tmbMNXrrhAE+5Y1dWMAU8QFSF0aszQQE2wIDAQABo2owaDAOBgNVHQ8BAf8EBAMCAQYwDwYDVR0TAQH/BAUwAwEB/zAmBgNVHREEHzAdpBswGTEXMBUGA1UEAxMOTVBLSS0yMDQ4LTEtOTkwHQYDVR0OBBYEFKZKF9G8WLV3JRaSK9JMlSPPKBQ2MA0GCSqGSIb3DQEBCwUAA4IBAQCJszHQDBq6FlgoNRcgmgfn8LvyT1kWmBvM5UdZbPJwquKt4eqz67lXKzEnIUcWwdnJnkt0gmzXLw0zN5jwISiDbV5iGuJp6x+ftwwvHf9WxqM/aF9xQ9V5767GP4HCz0XfVcx0A1h+nJnh2suSISN6rPFhIhC5r/hbmBzzs/mjj60wFACDoP13Q2U3D+Jwm3Gf+LjQNHfLfPcBrJx9hKP8MJEDYPjHyLZTPd9keF3YfG5JevANWIK+4gzgbeVaLEV9/yXWRNEYxYhCy1nLwUcano2K8mgWkbUHctv7xw/SGymDCIrDnkHBrHqQ59YEfXWBZlLR0gyY56S1X7G8bD+o\", \"ctc_domain\":\"proxy.gateway.example\",\"transparent\":true,\"install_intercept_cert\":true,\"bypass_domains\":[\"windowsupdate.com\",\"app.customer.example\",\"nflxso.net\",\"devices.customer.example\",\"googlevideo.com\",\"aainflight.com\",\"webex.com\",\"zoom.us\",\"mobile-collector.newrelic.com\",\"wbx2.com\",\"pingidentity.com\",\"nflxext.com\",\"nflxvideo.net\",\"SouthwestWi-Fi.com\",\"pingone.com\",\"Deltawifi.com\",\"AlaskaWifi.com\"],\"bypass_ip_addresses\":[ ]}, \"mandatory_vpn\":true,\"organization_name\":\"WSS\",\"require_vpn_permissions_installation\":false,\"custom_ca_configurations\":{\"enabled\":true,\"ca_display_name\":\"Web Security Service CA\",\"title\":\"Activate communication protection\",\"error\":\"The certificate installation must be completed in order to proceed with the activation of Endpoint Security Mobile on your device.\",\"verify_cert\":\"MIIDkjCCAnqgAwIBAgIQYh7PD8WR0TDUDVENFkFmfDANBgkqhkiG9w0BAQsFADBPMQswCQYDVQQGEwJVUzEfMB0GA1UEChMWQmx1ZUNvYXQgU3lzdGVtcywgSW5jLjEfMB0GA1UEAxMWQ2xvdWQgU2VydmljZXMgUm9vdCBDQTAeFw0xMTA5MDYwMDAwMDBaFw0zNjA5MDUyMzU5NTlaME8xCzAJBgNVBAYTAlVTMR8wHQYDVQQKExZCbHVlQ29hdCBTeXN0ZW1zLCBJbmMuMR8wHQYDVQQDExZDbG91ZCBTZXJ2aWNlcyBSb290IENBMIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAxAB79qIpN0NApUS0be0NFYDqnY3g9jJsYZ6HVRsbw2eJnO2BKYhoBOW5fmUc9FaT0VbhIokHFRj4w3c2keWVgTlFHbp6EZaaK1H8yczTf57WlXILuCrJ9eGYsWE2doJePnFpT1QejDRQYMKTjAfQA0twCBSxxmZ5TzEJ/xAu4cYTc3CnMrgA3n+/tcH7Yn5PDNGAiwZMWf5OPbktH33b2r7yex+bgXXivY1Mw6k82RYLTLRsa8AoluBDTplqMbHo1QE7AuveeFkLL5GXX/8Uxao0mBvud2NJCHTZ9EcyHn5/Y2gnqJW4tmbMNXrrhAE+5Y1dWMAU8QFSF0aszQQE2wIDAQABo2owaDAOBgNVHQ8BAf8EBAMCAQYwDwYDVR0TAQH/BAUwAwEB/zAmBgNVHREEHzAdpBswGTEXMBUGA1UEAxMOTVBLSS0yMDQ4LTEtOTkwHQYDVR0OBBYEFKZKF9G8WLV3JRaSK9JMlSPPKBQ2MA0GCSqGSIb3DQEBCwUAA4IBAQCJszHQDBq6FlgoNRcgmgfn8LvyT1kWmBvM5UdZbPJwquKt4eqz67lXKzEnIUcWwdnJnkt0gmzXLw0zN5jwISiDbV5iGuJp6x+ftwwvHf9WxqM/aF9xQ9V5767GP4HCz0XfVcx0A1h+nJnh2suSISN6rPFhIhC5r/hbmBzzs/mjj60wFACDoP13Q2U3D+Jwm3Gf+LjQNHfLfPcBrJx9hKP8MJEDYPjHyLZTPd9keF3YfG5JevANWIK+4gzgbeVaLEV9/yXWRNEYxYhCy1nLwUcano2K8mgWkbUHctv7xw/SGymDCIrDnkHBrHqQ59YEfXWBZlLR0gyY56S1X7G8bD+o\"}},\"hash\":\"93eab2bd18125f3f3088ebbff15a375c5c9958f7\"}", new WssConfigTypeToken(this).getType());
            ((LinkedTreeMap) ((LinkedTreeMap) configuration.get("configuration")).get("wss_config")).put("customer_id", customerId);
            // Saves the whole map, including the hash entry and the added customer_id; onSuccess
            // follows only if this returns normally.
            configStore.saveConfiguration(configuration);
            listener.onSuccess();
        } catch (JSONException e) {
            // Reached when customerId is missing, since getString is the call here that throws
            // JSONException.
            LOG.error("Failed to get WSS customer ID");
            listener.showError("Failed to get WSS customer " + e.getMessage());
        } catch (Exception e) {
            // Catches every other failure, such as a bad cast or a failed save, and reports it
            // with the exception message.
            LOG.error("Failed setting app config");
            listener.showError("Failed setting app config " + e.getMessage());
        }
    }
}
