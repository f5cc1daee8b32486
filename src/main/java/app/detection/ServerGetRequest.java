package app.detection;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

import com.android.volley.toolbox.HttpHeaderParser;

/**
 * Same as ServerRequest, but the first Request argument is fixed at 0 rather than taken from the
 * caller.
 */
public class ServerGetRequest extends Request {
    public final Response.Listener<NetworkResponse> listener;

    public ServerGetRequest(String str, Response.Listener<NetworkResponse> successCallback, Response.ErrorListener errorCallback) {
        super(0, str, errorCallback);
        // the response of this request is not cached
        setShouldCache(false);
        this.listener = successCallback;
    }

    @Override // com.android.volley.Request
    public Response<NetworkResponse> parseNetworkResponse(NetworkResponse httpErrorResponse) {
        // the response is delivered together with the cache entry derived from it
        return Response.success(httpErrorResponse, HttpHeaderParser.parseCacheHeaders(httpErrorResponse));
    }

    @Override // com.android.volley.Request
    public void deliverResponse(Object response) {
        NetworkResponse httpErrorResponse = (NetworkResponse) response;
        this.listener.onResponse(httpErrorResponse);
    }
}
