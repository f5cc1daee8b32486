/*
 * Turns a managed-configuration broadcast meant for this app into an automatic login. The JSON
 * payload's "configuration" array of name/value entries is flattened into a map; UserEmail, Udid
 * and OrgToken are required, and SubDomain is optional. An MdmAutoLogin from the provider gets
 * callbacks that store the returned credentials, report errors or expiry, and retry with the same
 * values. Every outcome is sent through the callback field cast to SessionListener, so callback
 * must hold a SessionListener before a matching broadcast arrives.
 */
package app.receiver;

import javax.inject.Provider;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.galrovio.galrovio.R;

import app.detection.MdmAutoLogin;
import app.detection.SessionStore;
import app.ui.fragments.SessionListener;
import app.ui.fragments.WelcomeFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MdmConfigReceiver extends BroadcastReceiver {

    public static final Logger log = LoggerFactory.getLogger(MdmConfigReceiver.class);

    public Provider<MdmAutoLogin> loginManagerProvider;
    public SessionStore prefs;
    public ConfigCallback callback;

    /**
     * Kept in a field so the anonymous callbacks' onRetry reaches the same instance; each accepted
     * broadcast replaces it.
     */
    public MdmAutoLogin loginManager;

    /**
     * Set once a payload string exists, even if parsing fails afterwards; nothing shown resets it.
     */
    public boolean configApplied = false;

    public MdmConfigReceiver(Provider<MdmAutoLogin> loginManagerProvider, SessionStore prefs) {
        this.loginManagerProvider = loginManagerProvider;
        this.prefs = prefs;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.airwatch.android.MANAGEMENT_CONFIG_ACTION".equals(action)) {
            String app = intent.getStringExtra("appId");
            // Configurations for other app ids are skipped without notifying the callback.
            if (!"com.example.mobilesecurity".equals(app)) {
                log.info("Got MDM config for {}, ignoring!", app);
                return;
            }
            String result = intent.getStringExtra("managed_configuration");
            if (result == null) {
                log.error("External configuration not found!");
                ((SessionListener) callback).onSessionError(context.getString(R.string.app_misconfigured));
                return;
            }

            configApplied = true;

            log.trace("Got response: {}", result);
            Map params;
            try {
                // Gson maps JSON objects to Maps and arrays to Lists, which the casts below rely
                // on. A null result or a thrown parse error both end as a misconfiguration error.
                params = new Gson().fromJson(result, HashMap.class);
                if (params == null || !params.containsKey("configuration")) {
                    log.error("Unexpected config format {}", result);
                    ((SessionListener) callback).onSessionError(context.getString(R.string.app_misconfigured));
                    return;
                }
            } catch (Throwable t) {
                log.error("Unexpected config format {}", result);
                ((SessionListener) callback).onSessionError(context.getString(R.string.app_misconfigured));
                return;
            }

            HashMap<String,String> props = new HashMap<>();
            List<Map> configuration = (List) params.get("configuration");
            // An empty configuration array is reported as an expired session rather than an error.
            if (configuration.size() == 0) {
                ((SessionListener) callback).onSessionExpired();
                return;
            }
            try {
                for (Map config : configuration) {
                    // Each entry adds its name-to-value pair, and a later duplicate name
                    // overwrites an earlier one. For example, [{"name":"Udid","value":"u1"}]
                    // yields {Udid=u1}. A non-string value, such as a JSON number parsed as
                    // Double, throws ClassCastException, which is handled below.
                    props.put((String) config.get("name"), (String) config.get("value"));
                }
            } catch (ClassCastException e) {
                log.error("Unexpected config format {}", result);
                ((SessionListener) callback).onSessionError(context.getString(R.string.app_misconfigured));
                return;
            }

            final String email = props.get("UserEmail");
            String deviceUDID = props.get("Udid");
            String clientId = props.get("OrgToken");
            String subdomain = props.get("SubDomain");
            // The subdomain is saved before the required-field check, so it persists even when
            // login is skipped.
            if (subdomain != null) {
                prefs.setSubdomain(subdomain);
            }
            log.info("Attempting to login {} with device udid {}", email, deviceUDID);

            // If any of the three required values is missing, a misconfiguration error is reported
            // and the log lists the keys that were received.
            if (email == null || deviceUDID == null || clientId == null) {
                log.warn("Skipping auto login due to missing param; Got params: "+props.keySet());
                ((SessionListener) callback).onSessionError(context.getString(R.string.app_misconfigured));
                return;
            }

            loginManager = loginManagerProvider.get();
            loginManager.callbacks = new MdmAutoLogin.MdmLoginCallbacks() {
                @Override public void onRetry() {
                    // A retry reuses the values captured from this broadcast.
                    loginManager.login(email, deviceUDID, clientId);
                }

                @Override public void onCredentials(String userEmail, String token) {
                    // The stored email is the one the login returns, not the one from the
                    // configuration.
                    prefs.setEmailAddress(userEmail);
                    prefs.setDeviceToken(token);
                    SessionListener listener = (SessionListener) callback;
                    // The verification request started here moves the welcome flow on to the
                    // next screen when it answers (WelcomeFragment.loginListener).
                    WelcomeFragment.onAutoLoginCompleted(listener.fragment);
                }

                @Override public void onSkip() {
                    ((SessionListener) callback).onSessionExpired();
                }

                @Override
                public void onMessage(CharSequence msg) {
                    ((SessionListener) callback).onSessionError(msg);
                }
            };
            // Login starts only after the callbacks are assigned, so they exist before any of them
            // can fire.
            loginManager.login(email, deviceUDID, clientId);
        }
        else log.error("Unknown action: {}", intent.getAction());
    }

    /**
     * Declares no methods; every call site casts the instance to SessionListener.
     */
    public interface ConfigCallback {
    }
}
