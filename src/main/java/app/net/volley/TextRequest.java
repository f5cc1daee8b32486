/*
 * String request used by CdmAuthManager.sendRequest. It forwards construction to StringRequest and
 * overrides deliverResponse without changing its behavior.
 */
package app.net.volley;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class TextRequest extends StringRequest {
	/**
	 * Creates a new request with the given method.
	 *
	 * @param method the HTTP method to use
	 * @param url    URL to fetch the string at
	 */
	public TextRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
	}

	@Override
	public void deliverResponse(String response) {
		// StringRequest hands the response to the listener while holding its lock, and skips it
		// once the request was cancelled.
		super.deliverResponse(response);
	}
}
