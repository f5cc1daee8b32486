package agent.policy;

import i.b.d.l_2;

import org.json.JSONObject;

public class JsonResponseListener implements l_2.b {

	public final CdmAuthManager.ResponseCallback callback;
	public JsonResponseListener(CdmAuthManager cdmAuthManager, CdmAuthManager.ResponseCallback callback) {
		this.callback = callback;
	}

	@Override
	public void b(Object response) {
		JSONObject respData = (JSONObject)response;
		callback.EpmpiRequestResponse(respData.toString());
	}
}
