package agent.policy;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Collections;
import java.util.Map;

import org.json.JSONObject;

/**
 * Request whose headers are fixed when it is constructed.
 */
public class HeaderedRequest extends JsonObjectRequest {
    public final Map headers;

    public HeaderedRequest(CdmAuthManager client, int method, String url, JSONObject jsonRequest, Response.Listener listener, Response.ErrorListener errorListener, Map headerParams) {
        super(method, url, jsonRequest, listener, errorListener);
        this.headers = headerParams;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A null header map becomes an empty one, so callers of getHeaders() never receive null.
        return this.headers == null? Collections.emptyMap(): this.headers;
    }
}
