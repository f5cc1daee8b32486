package agent.policy;

import i.b.d.l_2;
import i.b.d.p.h_2;

import java.util.Collections;
import java.util.Map;

import org.json.JSONObject;

/**
 * Request whose headers are fixed when it is constructed.
 */
public class HeaderedRequest extends h_2 {
    public final Map headers;

    public HeaderedRequest(CdmAuthManager client, int method, String url, JSONObject jsonRequest, l_2.b listener, l_2.a errorListener, Map headerParams) {
        super(method, url, jsonRequest, listener, errorListener);
        this.headers = headerParams;
    }

    @Override
    public Map<String, String> r() {
        // A null header map becomes an empty one, so callers of r() never receive null.
        return this.headers == null? Collections.emptyMap(): this.headers;
    }
}
