package agent.policy;

import com.android.volley.VolleyError;

import i.b.d.l_2;

public class ErrorForwarder implements l_2.a {

	public final CdmAuthManager.ResponseCallback callback;
	public ErrorForwarder(CdmAuthManager cdmAuthManager, CdmAuthManager.ResponseCallback callback) {
		this.callback = callback;
	}

	@Override
	public void c(VolleyError error) {
		CdmAuthManager.LOGGER.error(error.toString());
		callback.EpmpiRequestError(error);
	}
}
