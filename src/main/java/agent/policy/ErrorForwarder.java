/*
 * Volley error listener that logs each error with CdmAuthManager's logger, then passes it
 * unchanged to the wrapped ResponseCallback.
 */
package agent.policy;

import com.android.volley.VolleyError;

import com.android.volley.Response;

public class ErrorForwarder implements Response.ErrorListener {

	public final CdmAuthManager.ResponseCallback callback;
	public ErrorForwarder(CdmAuthManager cdmAuthManager, CdmAuthManager.ResponseCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		CdmAuthManager.LOGGER.error(error.toString());
		callback.EpmpiRequestError(error);
	}
}
