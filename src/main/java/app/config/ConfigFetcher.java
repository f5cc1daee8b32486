package app.config;

import android.content.Context;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.galrovio.galrovio.R;

import app.common.AppContext;
import app.core.DeviceDiagnostics;
import app.core.HttpClientFactory;
import app.detection.SessionStore;
import agent.policy.PolicyManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Handles the responses of the configuration-fetching volley request
 */
public class ConfigFetcher {
    public static final Logger logger = LoggerFactory.getLogger(ConfigFetcher.class);

    public HttpClientFactory requestQueue;

    /**
     * The ongoing configuration object
     */
    public RemoteConfig configuration;

    public SessionStore configWriter;

    /**
     * The callback of the initiating activity/fragment, to deliver either error or success messages
     */
    public Callback callback;

    /**
     * The application's constants
     */
    public DeviceDiagnostics appConstants;

    public PolicyManager resultStorage;

    public ConfigFetcher(
            final HttpClientFactory requestQueue,
            final RemoteConfig configuration,
            final SessionStore configWriter,
            final DeviceDiagnostics appConstants,
            final PolicyManager resultStorage) {
        this.requestQueue = requestQueue;
        this.configuration = configuration;
        this.configWriter = configWriter;
        this.appConstants = appConstants;
        this.resultStorage = resultStorage;
    }

    /**
     * Both handlers cast callback to ConfigFetchListeners.Listener, so an assigned callback must
     * implement that interface or a ClassCastException follows.
     */
    public interface Callback { }

    /**
     * Upon successful (non-error) response to the fetched configuration
     *
     * @param configuration an unparsed JSON string
     */
    public void onConfigurationResponse(String configuration) {
        HashMap<String, Object> configurationMap;

        try {
            // Translate the response to a map
            Gson gson = new Gson();
            // Malformed JSON reports a generic connection error and returns, so onSuccess never
            // receives an unparsed response.
            configurationMap = gson.fromJson(configuration, new ConfigMapType(this).getType());
        } catch (JsonSyntaxException ex) {
            ((ConfigFetchListeners.Listener) callback).onFailure(AppContext.getContext().getString(R.string.generic_connection_error));
            return;
        }

        // A JsonSyntaxException thrown while the listener applies the map is turned into the same
        // failure message.
        try {
            ((ConfigFetchListeners.Listener) callback).onSuccess(configurationMap);
        } catch (JsonSyntaxException ex) {
            ((ConfigFetchListeners.Listener) callback).onFailure(AppContext.getContext().getString(R.string.generic_connection_error));
        }
    }

    /**
     * Upon error response -- will invoke a corresponding message on callback. It will
     * provide the server's message if possible
     *
     * @param error an error, of course
     */
    public void onConfigurationError(VolleyError error) {
        // Logged before branching, so every failure keeps its stack trace.
        logger.error("Configuration Fetching Failed!", error);

        Context context = AppContext.getContext();
        CharSequence localizedError;

        // In case there was no proper server response -- it might be a connection error
        if (error.networkResponse == null) {
            logger.error("Configuration Fetching failed with some network error", error);
            localizedError = context.getText(R.string.error_check_connection);
        } else {
            logger.error(
                    "Configuration Fetching failed with status code " + error.networkResponse.statusCode,
                    error
            );

            localizedError = null;
            // Prefers the server's own "error" text; a body that is not JSON or lacks the field
            // leaves localizedError null.
            try {
                JSONObject jsonResponse = new JSONObject(
                        DeviceDiagnostics.decodeResponse(error.networkResponse));

                if (jsonResponse.has("error")) {
                    localizedError = jsonResponse.getString("error");
                }
            } catch (JSONException e) {
                logger.error("Failed to parse the response json", e);
            }

            // Fallback so that onFailure never receives null.
            if (localizedError == null) {
                localizedError = context.getString(R.string.generic_connection_error);
            }
        }

        ((ConfigFetchListeners.Listener) callback).onFailure(localizedError);
    }
}
