/*
 * Sends requests to the region (R3) server through Volley and keeps token state in the shared
 * SessionStore preferences. getWithAuth and postWithAuth first refresh a token that expires within
 * an hour. sendGet and sendPost then build the URL from the region server and the headers from
 * buildAuthHeaders. sendRequest enqueues the request, turns a 401 into a token refresh, and turns
 * a 301 or 307 into a new region server and a resend. A refresh that itself gets a 401 falls back
 * to reauthenticate, whose RefreshCallback logs the user out on another 401.
 */
package agent.policy;

import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.HttpHeaderParser;

import com.android.volley.Response;
import com.google.common.collect.ImmutableList;
import com.android.volley.Cache;
import app.detection.SessionStore;
import app.device.PasswordPolicyApplier;
import app.net.volley.TextRequest;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CdmAuthManager {

	public static final Logger LOGGER = LoggerFactory.getLogger(CdmAuthManager.class);

	public RequestEnqueuer requests;
	public SessionStore settings;
	public PasswordPolicyApplier prefs;

	public CdmAuthManager(SessionStore settings, RequestEnqueuer requests, PasswordPolicyApplier prefs) {
		this.settings = settings;
		this.requests = requests;
		this.prefs = prefs;
	}

	/**
	 * Wraps the call in a TextRequest whose success listener passes the body through and whose
	 * error listener branches on the HTTP status. retryAuth decides whether a 401 starts a token
	 * refresh. skipAuth is only carried into redirect resends. Method 1 is POST and 0 is GET.
	 */
	public final void sendRequest(final ResponseCallback callback, final int method, final boolean retryAuth, String url, final String body, final boolean skipAuth, final Map<String, String> headers) {
		final TextRequest tr = new TextRequest(method, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				callback.EpmpiRequestResponse(response);
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(final VolleyError e) {
				LOGGER.error(e.toString());
				if (e.networkResponse != null) {
					if (e.networkResponse.statusCode == 401 && retryAuth) {
						// After the refresh finishes, the original error is still delivered to the
						// callback. This request is not resent, so the caller must retry itself.
						refreshToken(new TokenRefreshAction() {
							@Override
							public void run() {
								callback.EpmpiRequestError(e);
							}
						});
					} else if (e.networkResponse.statusCode == 301 || e.networkResponse.statusCode == 307) {
						String location = e.networkResponse.headers.get("location");
						try {
							// A malformed Location header makes the URL constructor throw, and the
							// original error goes to the callback.
							URL locationURL = new URL(location);
							// Only the protocol and host of the Location URL are kept, so any port
							// or path is dropped before the fixed r3_epmp_i path is appended. All
							// later requests use this server.
							String serverAddress = locationURL.getProtocol() + "://" + locationURL.getHost() + "/r3_epmp_i";
							LOGGER.info("Redirecting to new server: {}", serverAddress);
							settings.setRegionServer(serverAddress);
							// The request is resent to the full Location URL with the same flags,
							// so each further redirect recurses once more.
							sendRequest(callback, method, retryAuth, location, body, skipAuth, headers);
						} catch (MalformedURLException e2) {
							LOGGER.error(e.toString());
							callback.EpmpiRequestError(e);
						}
					} else {
						// Any other status logs the error body, decoded as UTF-8, before reporting
						// the error.
						if (e.networkResponse.data != null) {
							try {
								String data = new String(e.networkResponse.data, "utf-8");
								LOGGER.error(data);
							} catch (UnsupportedEncodingException e1) {
								e1.printStackTrace();
							}
						}
						callback.EpmpiRequestError(e);
					}
				} else {
					// Errors that carry no HTTP response skip the status handling and are reported
					// as they are.
					callback.EpmpiRequestError(e);
				}
			}

		}) {

			@Override
			public Response<String> parseNetworkResponse(com.android.volley.NetworkResponse response) {
				String parsed;
				try {
					parsed = new String(response.data, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					LOGGER.error("Unsupported Encoding retrieving response.");
					parsed = "";
				}
				Cache.Entry cacheEntry = HttpHeaderParser.parseCacheHeaders(response);
				return Response.success(parsed, cacheEntry);
			}

			@Override
			public Map<String, String> getHeaders() {
				// With null headers the request goes out with an empty header map.
				if (headers == null) {
					return Collections.emptyMap();
				}
				return headers;
			}

			@Override
			public String getBodyContentType() {
				// 1 is the POST method
				if (method == 1) {
					return "application/json; charset=utf-8";
				}
				return super.getBodyContentType();
			}

			@Override
			public byte[] getBody() {
				try {
					return body.getBytes("utf-8");
				} catch (UnsupportedEncodingException uee) {
					LOGGER.error("Unsupported Encoding while trying to get the bytes of %s using %s", body, "utf-8");
					return null;
				}
			}
		};
		requests.enqueue(tr);
	}

	/**
	 * An Authorization header "<type> <token>" is used when both stored values are non-empty. For
	 * example, type Bearer and token abc give "Bearer abc". Otherwise the customer and domain id
	 * headers are used if both are set; if not, the map is empty.
	 */
	public final HashMap<String, String> buildAuthHeaders() {
		HashMap<String, String> authHeaders = new HashMap<String, String>();

		String accessToken = settings.prefs.getString("CDMaccessToken", null);
		String tokenType = settings.prefs.getString("CDMtokenType", null);
		String customerId = settings.getCustomerId();
		String domainId = settings.getDomainId();

		if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(tokenType)) {
			authHeaders.put("Authorization", String.format("%s %s", tokenType, accessToken));
		} else {
			if (!TextUtils.isEmpty(customerId) && !TextUtils.isEmpty(domainId)) {
				authHeaders.put("x-epmp-customer-id", customerId);
				authHeaders.put("x-epmp-domain-id", domainId);
			}
		}

		return authHeaders;
	}

	/**
	 * Posts the stored refresh token, in the query string, to the tokens endpoint with an empty
	 * JSON body and retryAuth false, so a 401 here cannot start another refresh. Customer and
	 * domain headers are always added, even next to Authorization. On success the tokens are saved
	 * and the action runs.
	 */
	public final synchronized void refreshToken(final TokenRefreshAction action) {
		LOGGER.info("refreshing token");
		String refreshToken = settings.prefs.getString("CDMRefreshToken", null);

		String refreshUrl = String.format("%s/v1/tokens?grant_type=refresh_token&refresh_token=%s", settings.getRegionServer(), refreshToken);
		String customerId = settings.getCustomerId();
		String domainId = settings.getDomainId();
		HashMap<String, String> authHeaders = buildAuthHeaders();
		authHeaders.put("x-epmp-customer-id", customerId);
		authHeaders.put("x-epmp-domain-id", domainId);
		sendRequest(new ResponseCallback() {

			@Override
			public void EpmpiRequestError(VolleyError e) {
				// Only a 401 AuthFailureError escalates to full reauthentication. Every other
				// failure still runs the action, so the pending request goes ahead with the old
				// token.
				if (e instanceof AuthFailureError && e.networkResponse != null && e.networkResponse.statusCode == 401) {
					reauthenticate(action);
				} else {
					action.run();
				}
			}

			@Override
			public void EpmpiRequestResponse(String response) {
				storeRefreshResponse(CdmAuthManager.this, response);
				action.run();
			}

		}, 1, false, refreshUrl, "{}", false, authHeaders);
	}

	/**
	 * Static so that RefreshCallback can share it. saveTokens writes fields in order, so a
	 * response missing a later field leaves the earlier fields already overwritten, and the
	 * failure is only logged.
	 */
	public static void storeRefreshResponse(CdmAuthManager manager, String response) {
		try {
			JSONObject respJSON = new JSONObject(response);
			if (!manager.saveTokens(respJSON)) {
				LOGGER.warn("Unable to parse refresh token info");
			}
		} catch (JSONException e) {
			LOGGER.warn("Attempt to refresh token failed with JSON failure");
		}
	}

	/**
	 * Posts the values stored under CDMproductId and CDMProductPassword as JSON to the
	 * authentication endpoint. It sends only customer and domain headers, with no Authorization
	 * header and no 401 retry. RefreshCallback then saves the new tokens or logs the user out.
	 */
	private synchronized void reauthenticate(final TokenRefreshAction action) {
		LOGGER.info("reauthenticating");
		String authUrl = String.format("%s/v1/authentication?response_type=token&refresh=true", settings.getRegionServer());
		String customerId = settings.getCustomerId();
		String domainId = settings.getDomainId();
		HashMap<String, String> authHeaders = new HashMap<String, String>();
		authHeaders.put("x-epmp-customer-id", customerId);
		authHeaders.put("x-epmp-domain-id", domainId);
		String password = settings.prefs.getString("CDMproductId", null);
		String passcode = settings.prefs.getString("CDMProductPassword", null);
		JSONObject requestJSON = new JSONObject();
		try {
			requestJSON.put("installed_product", password);
			requestJSON.put("password", passcode);
			sendRequest(new RefreshCallback(CdmAuthManager.this, action), 1, false, authUrl, requestJSON.toString(), false, authHeaders);
		} catch (JSONException e) {
			//unreached
		}
	}

	/**
	 * The path is appended already encoded to the region server URL. params become request headers
	 * that override auth headers of the same name. A 401 triggers a token refresh.
	 */
	public final void sendGet(String path, Map<String, String> params, ResponseCallback callback) {
		Uri.Builder builder = Uri.parse(settings.getRegionServer()).buildUpon();
		builder.appendEncodedPath(path);

		HashMap<String, String> authHeaders = buildAuthHeaders();
		if (params != null && params.size() > 0) {
			for (Map.Entry<String, String> param : params.entrySet()) {
				authHeaders.put(param.getKey(), param.getValue());
			}
		}

		sendRequest(callback, 0, true, builder.toString(), null, true, authHeaders);
	}

	/**
	 * skipAuth starts from an empty header map instead of the auth headers. With skipRetry, the
	 * body is parsed as JSON and sent through HeaderedRequest, whose errors go straight to the
	 * callback through ErrorForwarder with no 401 handling. If the body is not JSON, the callback
	 * is never invoked.
	 */
	public final void sendPost(String path, String data, Map<String, String> params, boolean skipAuth, ResponseCallback callback, boolean skipRetry) {
		Uri.Builder builder = Uri.parse(settings.getRegionServer()).buildUpon();
		builder.appendEncodedPath(path);

		HashMap<String, String> authHeaders = skipAuth ? new HashMap<String, String>() : buildAuthHeaders();

		if (params != null && params.size() > 0) {
			for (Map.Entry<String, String> param : params.entrySet()) {
				authHeaders.put(param.getKey(), param.getValue());
			}
		}

		if (skipRetry) {
			final String urlString = builder.toString();
			try {
				JSONObject payload = new JSONObject(data);
				HeaderedRequest pr = new HeaderedRequest(this, 1, urlString,
						payload, new JsonResponseListener(this, callback), new ErrorForwarder(this, callback), authHeaders);
				requests.enqueue(pr);
			} catch (JSONException e) {
				// a body that is not JSON is not sent
			}
		} else {
			sendRequest(callback, 1, true, builder.toString(), data, true, authHeaders);
		}
	}

	/**
	 * When a refresh is due, the GET is sent from the refresh action. That action runs after most
	 * refresh failures too, so the request still goes out unless a logout occurs.
	 */
	public void getWithAuth(final String path, final Map<String, String> params, final ResponseCallback callback) {
		if (needsRefresh()) {
			refreshToken(new TokenRefreshAction() {

				@Override
				public void run() {
					sendGet(path, params, callback);
				}

			});
		} else {
			sendGet(path, params, callback);
		}
	}

	/**
	 * Same refresh-then-send order as getWithAuth, for a POST that keeps 401 handling (skipRetry
	 * false).
	 */
	public void postWithAuth(final String path, final String data, final Map<String, String> params, final boolean skipAuth,
	                         final ResponseCallback callback) {
		if (needsRefresh()) {
			refreshToken(new TokenRefreshAction() {

				@Override
				public void run() {
					sendPost(path, data, params, skipAuth, callback, false);
				}

			});
		} else {
			sendPost(path, data, params, skipAuth, callback, false);
		}
	}

	/**
	 * Any missing field makes getString throw and the method return false. Expiry is now plus
	 * expires_in seconds, or 86400 seconds (24 hours) when that value is not an integer. With
	 * expires_in 3600, the expiration lands one hour out, which needsRefresh already treats as due
	 * on the next call.
	 */
	public boolean saveTokens(JSONObject params) {
		try {
			settings.prefs.edit().putString("CDMaccessToken", params.getString("access_token"))
					.apply();
			settings.prefs.edit().putString("CDMRefreshToken", params.getString("refresh_token"))
					.apply();
			settings.prefs.edit().putString("CDMtokenType", params.getString("token_type"))
					.apply();
			settings.prefs.edit().putString("CDMExpiresIn", params.getString("expires_in")).apply();

			// set expiration
			Calendar cal = Calendar.getInstance();
			int secondsToAdd = 86400;
			try {
				secondsToAdd = Integer.parseInt(settings.prefs.getString("CDMExpiresIn", null));
			} catch (NumberFormatException e) {
				//don't need to handle if not present
			}

			cal.add(Calendar.SECOND, secondsToAdd);
			settings.prefs.edit().putLong("CDMtokenExpiration", cal.getTimeInMillis()).apply();
		} catch (JSONException e) {
			return false;
		}

		return true;
	}

	public void setCustomerId(String customerId) {
		settings.prefs.edit().putString("CDMcustomerId", customerId).apply();
	}

	public void setDomainId(String domainId) {
		settings.prefs.edit().putString("CDMdomainId", domainId).apply();
	}

	/**
	 * The region's r3Url becomes the region server for every later request.
	 */
	public void setRegion(Region region) {
		settings.prefs.edit().putString("regionName", region.name).apply();
		settings.setRegionServer(region.r3Url);

	}

	/**
	 * Returns true only when a token and type are stored and the stored expiration falls before
	 * one hour from now; an expiration of 0, never set, counts. With no token stored it returns
	 * false, and requests carry customer and domain headers instead.
	 */
	public final boolean needsRefresh() {
		String accessToken = settings.prefs.getString("CDMaccessToken", null);
		String tokenType = settings.prefs.getString("CDMtokenType", null);

		if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(tokenType)) {
			Calendar cal = Calendar.getInstance();
			cal.add(Calendar.HOUR, 1);
			if (settings.prefs.getLong("CDMtokenExpiration", 0L) < cal.getTimeInMillis()) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Results always arrive as text. JSON replies from sendPost's skipRetry path are re-serialized
	 * by JsonResponseListener first.
	 */
	public interface ResponseCallback {
		void EpmpiRequestResponse(String result);

		void EpmpiRequestError(VolleyError e);
	}

	public interface TokenRefreshAction {
		void run();
	}

	/**
	 * Fixed list of known regions, each pairing an R3 API base with a routing URL.
	 */
	public List<Region> regions = ImmutableList.of(
			new Region("EU", "https://api-eu.example/r3_epmp_i", "https://routing-eu.example/v1/uqs/route"),
			new Region("DEV", "https://api-dev.example/r3_epmp_i", "https://routing-dev.example/v1/uqs/route"),
			new Region("VERIFY", "https://api-verify.example/r3_epmp_i", "https://routing-verify.example/v1/uqs/route"),
			new Region("US", "https://api-us.example/r3_epmp_i", "https://routing-us.example/v1/uqs/route"));

	/**
	 * Declared as an inner, non-static class, so every Region instance is bound to an enclosing
	 * CdmAuthManager.
	 */
	public class Region {
		public String name;
		public String r3Url;
		public String uqsUrl;

		public Region(String name, String r3Url, String uqsUrl) {
			this.name = name;
			this.r3Url = r3Url;
			this.uqsUrl = uqsUrl;
		}
	}
}
