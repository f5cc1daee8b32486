/*
 * Fetches a URL with Volley and hands the raw response body to a listener as a ByteBuffer that
 * wraps the response bytes. parseNetworkResponse attaches cache headers parsed from the response,
 * deliverResponse then passes the buffer on, and failures go to the error listener given to the
 * base Request.
 */
package app.detection;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.nio.ByteBuffer;

public class ByteBufferRequest extends Request {
    public final Response.Listener<ByteBuffer> responseListener;

    public ByteBufferRequest(int method, String url,
                             Response.Listener<ByteBuffer> responseListener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);

        this.responseListener = responseListener;
    }

    @Override
    public Response<ByteBuffer> parseNetworkResponse(NetworkResponse response) {
        ByteBuffer result = ByteBuffer.wrap(response.data);
        return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public void deliverResponse(Object response) {
        this.responseListener.onResponse((ByteBuffer) response);
    }
}
