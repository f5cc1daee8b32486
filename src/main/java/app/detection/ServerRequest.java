package app.detection;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

import com.android.volley.toolbox.HttpHeaderParser;

/**
 * Hands the raw NetworkResponse response, unparsed, to the success callback. The first two constructor
 * arguments go straight to Request.
 */
public class ServerRequest extends Request {
    public final Response.Listener<NetworkResponse> listener;

    public ServerRequest(int i, String str, Response.Listener<NetworkResponse> successCallback, Response.ErrorListener errorCallback) {
        super(i, str, errorCallback);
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
