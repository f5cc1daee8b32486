/*
 * Serves a local HTTP endpoint that answers every GET with a BMP image chosen from config and
 * device compliance. handleRequest checks, in order, that the gateway is enabled, that a path
 * segment is present, that the segment is a known gateway id and that the device is compliant. The
 * first failed check sends its configured image, or the built-in fallback when none is configured.
 * Only when every check passes is the image stored for that id sent. start must be called to bind
 * the server to the configured port.
 */
package app.service;

import com.koushikdutta.async.http.server.HttpServerRequestCallback;
import com.koushikdutta.async.http.server.AsyncHttpServerResponse;
import com.koushikdutta.async.http.server.AsyncHttpServerRequest;
import com.koushikdutta.async.http.server.AsyncHttpServer;
import android.util.Base64;


import app.compliance.ComplianceManager;
import app.config.RemoteConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class MacGatewayHandler {

    public ComplianceManager compliance;
    /**
     * Created once per handler in the constructor; each startServer call adds another route to it.
     */
    public AsyncHttpServer router;
    public app.config.RemoteConfig config;

    public MacGatewayHandler(app.config.RemoteConfig config, ComplianceManager compliance) {
        this.router = new AsyncHttpServer();
        this.config = config;
        this.compliance = compliance;
    }

    public void handleRequest(AsyncHttpServerRequest session, AsyncHttpServerResponse response) {
        AsyncHttpServerResponse r = response;
        // Set before any branch, so every response carries the header, rejection images included.
        r.getHeaders().set("Access-Control-Allow-Origin", "*");

        boolean gateway_enabled;
        // A missing key counts as disabled.
        Boolean enabled = (Boolean) config.getConfigurationMap().get("enforcement_gateway_enabled");
        if (enabled != null) {
            gateway_enabled = enabled.booleanValue();
        } else {
            gateway_enabled = false;
        }

        // Base64 fallback image shared by every rejection branch whose config key is absent.
        String default_response = "Qk3pAAAAAAAAADYAAAAoAAAAOwAAAAEAAAABABgAAAAAALEAAAAAAAAAAAAA\\nAAAAAAAAAAAAM0tTRDBkbkNuQk5JZTJBZkNHYXN3clcrcmN5QnhQTDBNTUhw\\nSW1ibnowdG5sbWlpQzZTTUljQXJ6OEFXT1kKTmRBT2NVTVlwV2JxRVpySTFC\\ndjJpMEZwNzRxV3Y3SWp6NUFMTXVyM1lmckFUSmpxZDFXbkpjaWM4UgpyanVr\\nTzlFVSt3dHczVmlGS3REeEZuLzBjMkQ5dUNrQTZBa2xDM0o3M0hGR0FwT3pI\\nPWMrAAAKAAAA\\n";

        if (!gateway_enabled) {
            String configured_response = (String) config.getConfigurationMap().get("mac_gateway_disabled_response");
            if (configured_response == null) {
                configured_response = default_response;
            }
            // Flag 0 is Base64.DEFAULT; a configured string that is not valid Base64 makes decode
            // throw IllegalArgumentException.
            byte[] image_bytes = Base64.decode(configured_response, 0);
            r.send("image/bmp", image_bytes);
            return;
        }

        // "/abc/x" splits to ["", "abc", "x"], giving id "abc"; a bare "/" splits to an empty
        // array and takes the bad-request branch.
        String[] parts = session.getPath().split("/");

        if (parts.length < 2 || parts[1] == null) {
            String configured_response = (String) config.getConfigurationMap().get("mac_bad_request_response");
            if (configured_response == null) {
                configured_response = default_response;
            }
            byte[] image_bytes = Base64.decode(configured_response, 0);
            r.send("image/bmp", image_bytes);
            return;
        }

        String id = parts[1];
        // Unchecked cast to a map from gateway id to a Base64 image; an absent map makes every id
        // unknown.
        Map<String, String> gateways = (Map<String, String>) config.getConfigurationMap().get("enforcement_gateways");
        if (gateways == null) {
            gateways = new HashMap<String, String>();
        }


        if (!gateways.containsKey(id)) {
            String configured_response = (String) config.getConfigurationMap().get("mac_wrong_app_id_response");
            if (configured_response == null)
                configured_response = default_response;
            byte[] image_bytes = Base64.decode(configured_response, 0);
            r.send("image/bmp", image_bytes);
            return;
        }

        // Compliance is checked only after the id is found, so an unknown id gets the wrong-app-id
        // image even on a non-compliant device.
        if (!compliance.isCompliant()) {
            String configured_response = (String) config.getConfigurationMap().get("mac_device_noncompliant_response");
            if (configured_response == null)
                configured_response = default_response;
            byte[] image_bytes = Base64.decode(configured_response, 0);
            r.send("image/bmp", image_bytes);
            return;
        }

        byte[] image_bytes = Base64.decode(gateways.get(id), 0);
        r.send("image/bmp", image_bytes);
    }

    public void start() {
        startServer(config.getEnforcementGatewayPort());
    }

    public void startServer(int port) {
        AsyncHttpServer r = this.router;
        HttpServerRequestCallback n = this::handleRequest;
        // Route every GET path to handleRequest.
        r.addAction("GET", "^/.*", n);
        // Binds the given port; start passes the port from config.
        r.listen(port);
    }
}
