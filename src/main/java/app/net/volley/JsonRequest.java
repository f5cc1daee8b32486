/*
 * Volley JSON request. The constructor turns any body object into JSON text with Gson, and the
 * parent class sends it. parseNetworkResponse decodes the reply through DeviceDiagnostics and
 * returns it as a JSONObject with the server's cache headers. Parse failures come back as
 * ParseError responses, not thrown exceptions.
 */
package app.net.volley;

import com.android.volley.ParseError;
import com.google.gson.GsonBuilder;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import app.core.DeviceDiagnostics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request for retrieving a {@link JSONObject} response body at a given URL.
 * A request body, if given, is serialized with Gson, nulls included.
 */
public class JsonRequest extends com.android.volley.toolbox.JsonRequest<JSONObject> {

	/**
	 * Creates a new request with the given method.
	 *
	 * @param method        the HTTP method to use
	 * @param url           the URL to fetch the JSON at
	 * @param jsonRequest   An object to serialize and post with the request. Null is allowed and
	 *                      indicates no body will be posted along with request.
	 * @param listener      Listener to receive the JSON response
	 * @param errorListener Error listener
	 */
	public JsonRequest(int method, String url, Object jsonRequest, Response.Listener<JSONObject> listener,
	                   Response.ErrorListener errorListener) {
		// serializeNulls keeps null fields as explicit JSON nulls. An object whose name field is
		// null sends {"name":null} rather than {}.
		super(method, url, (jsonRequest == null) ? null : new GsonBuilder().serializeNulls().create().toJson(
				jsonRequest), listener, errorListener);
	}

	/**
	 * Creates a new GET request without a body.
	 *
	 * @param url           URL to fetch the JSON at
	 * @param jsonRequest   not sent; the request always goes out without a body
	 * @param listener      Listener to receive the JSON response
	 * @param errorListener Error listener
	 */
	public JsonRequest(String url, Object jsonRequest,
	                   Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		// 0 is the GET method
		this(0, url, null, listener, errorListener);
	}

	@Override
	public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
		try {
			String jsonString = DeviceDiagnostics.decodeResponse(response);
			JSONObject jsonObject;
			// A blank or whitespace-only body becomes an empty JSONObject instead of a parse
			// error.
			if (jsonString.trim().length() > 0)
				jsonObject = new JSONObject(
						jsonString);
			else
				jsonObject = new JSONObject();

			Cache.Entry cacheEntry = HttpHeaderParser.parseCacheHeaders(response);
			return Response.success(
					jsonObject, cacheEntry);
		} catch (JSONException je) {
			return Response.error(new ParseError(
					je));
		} catch (OutOfMemoryError e) {
			// An OutOfMemoryError while decoding or parsing is also wrapped as a ParseError, so it
			// reaches the error listener like any other parse failure.
			return Response.error(new ParseError(
					e));
		}
	}
}
