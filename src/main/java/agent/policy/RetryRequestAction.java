/*
 * Token-refresh action that replays a POST through sendPost with skipRetry set. The resend goes
 * through HeaderedRequest with the body parsed as JSON, and its errors go straight to the callback
 * without another refresh. The stored headers are applied as request headers.
 */
package agent.policy;

import java.util.Map;

public class RetryRequestAction implements CdmAuthManager.TokenRefreshAction {

	public final CdmAuthManager manager;
	public final String url;
	public final String body;
	public final Map headers;
	public final boolean skipAuth;
	public final CdmAuthManager.ResponseCallback callback;

	public RetryRequestAction(CdmAuthManager manager, String url, String body, Map headers, boolean skipAuth, CdmAuthManager.ResponseCallback callback) {
		this.manager = manager;
		this.url = url;
		this.body = body;
		this.headers = headers;
		this.skipAuth = skipAuth;
		this.callback = callback;
	}

	@Override
	public void run() {
		manager.sendPost(url, body, headers, skipAuth, callback, true);
	}
}
