package app.service;

import android.util.Base64;

import i.f.a.b0.i.f_2;
import i.f.a.b0.i.f_2$a$a;
import i.f.a.b0.i.g_2;
import i.f.a.b0.i.i_2;
import i.f.a.b0.i.j_2;
import i.f.a.b0.i.l_2;
import i.f.a.b0.i.n_2;

import app.compliance.ComplianceManager;
import app.config.RemoteConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class MacGatewayHandler {

    public ComplianceManager compliance;
    public f_2 router;
    public app.config.RemoteConfig config;

    public MacGatewayHandler(app.config.RemoteConfig config, ComplianceManager compliance) {
        this.router = new f_2();
        this.config = config;
        this.compliance = compliance;
    }

    public void handleRequest(g_2 session, i_2 response) {
        j_2 r = (j_2) response;
        r.a.c("Access-Control-Allow-Origin", "*");

        boolean gateway_enabled;
        Boolean enabled = (Boolean) config.getConfigurationMap().get("enforcement_gateway_enabled");
        if (enabled != null) {
            gateway_enabled = enabled.booleanValue();
        } else {
            gateway_enabled = false;
        }

        String default_response = "Qk3pAAAAAAAAADYAAAAoAAAAOwAAAAEAAAABABgAAAAAALEAAAAAAAAAAAAA\\nAAAAAAAAAAAAM0tTRDBkbkNuQk5JZTJBZkNHYXN3clcrcmN5QnhQTDBNTUhw\\nSW1ibnowdG5sbWlpQzZTTUljQXJ6OEFXT1kKTmRBT2NVTVlwV2JxRVpySTFC\\ndjJpMEZwNzRxV3Y3SWp6NUFMTXVyM1lmckFUSmpxZDFXbkpjaWM4UgpyanVr\\nTzlFVSt3dHczVmlGS3REeEZuLzBjMkQ5dUNrQTZBa2xDM0o3M0hGR0FwT3pI\\nPWMrAAAKAAAA\\n";

        if (!gateway_enabled) {
            String configured_response = (String) config.getConfigurationMap().get("mac_gateway_disabled_response");
            if (configured_response == null) {
                configured_response = default_response;
            }
            byte[] image_bytes = Base64.decode(configured_response, 0);
            r.q("image/bmp", image_bytes);
            return;
        }

        f_2$a$a s = (f_2$a$a) session;
        String[] parts = s.q.split("/");

        if (parts.length < 2 || parts[1] == null) {
            String configured_response = (String) config.getConfigurationMap().get("mac_bad_request_response");
            if (configured_response == null) {
                configured_response = default_response;
            }
            byte[] image_bytes = Base64.decode(configured_response, 0);
            r.q("image/bmp", image_bytes);
            return;
        }

        String id = parts[1];
        Map<String, String> gateways = (Map<String, String>) config.getConfigurationMap().get("enforcement_gateways");
        if (gateways == null) {
            gateways = new HashMap<String, String>();
        }


        if (!gateways.containsKey(id)) {
            String configured_response = (String) config.getConfigurationMap().get("mac_wrong_app_id_response");
            if (configured_response == null)
                configured_response = default_response;
            byte[] image_bytes = Base64.decode(configured_response, 0);
            r.q("image/bmp", image_bytes);
            return;
        }

        if (!compliance.isCompliant()) {
            String configured_response = (String) config.getConfigurationMap().get("mac_device_noncompliant_response");
            if (configured_response == null)
                configured_response = default_response;
            byte[] image_bytes = Base64.decode(configured_response, 0);
            r.q("image/bmp", image_bytes);
            return;
        }

        byte[] image_bytes = Base64.decode(gateways.get(id), 0);
        r.q("image/bmp", image_bytes);
    }

    public void start() {
        startServer(config.getEnforcementGatewayPort());
    }

    public void startServer(int port) {
        l_2 r = this.router;
        n_2 n = this::handleRequest;
        // Route every GET path to handleRequest.
        l_2.b route = new l_2.b(null);
        route.b = Pattern.compile("^/.*");
        route.c = n;
        route.a = "GET";
        route.d = null;
        synchronized (r.a) {
            r.a.add(route);
        }
        i.f.a.i_2.f.e(null, port, this.router.d);
    }
}
