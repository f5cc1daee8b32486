/*
 * Volley success listener that casts each response to a JSONObject and hands its serialized text
 * to a ResponseCallback. This lets JSON requests report through the same text callback as string
 * requests.
 */
package agent.policy;

import com.android.volley.Response;

import org.json.JSONObject;

public class JsonResponseListener implements Response.Listener {

	public final CdmAuthManager.ResponseCallback callback;
	public JsonResponseListener(CdmAuthManager cdmAuthManager, CdmAuthManager.ResponseCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onResponse(Object response) {
		JSONObject respData = (JSONObject)response;
		callback.EpmpiRequestResponse(respData.toString());
	}
}
