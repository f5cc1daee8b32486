package agent.policy;

import app.detection.ByteBufferRequest;
import app.messages.SpocProtos;

import com.android.volley.toolbox.HttpHeaderParser;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class ProtobufRequest extends ByteBufferRequest {

    public final SpocProtos.RegistrationRequest payload;

    /**
     * The registrar argument is used for nothing but logging through its static logger, and is not
     * stored.
     */
    public ProtobufRequest(SpocRegistrar registrar,
                           int method,
                           String url,
                           Response.Listener listener,
                           Response.ErrorListener errorListener,
                           SpocProtos.RegistrationRequest payload) {
        super(method, url, listener, errorListener);
        this.payload = payload;
    }

    @Override
    public Response<ByteBuffer> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // The body is decoded as UTF-8 as text only; the returned buffer wraps the raw bytes.
            // If decoding fails, the text is left empty.
            parsed = new String(response.data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            SpocRegistrar.logger.error("Unsupported Encoding retrieving response.");
            parsed = "";
        }

        ByteBuffer b = ByteBuffer.wrap(response.data);
        return Response.success(b, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public byte[] getBody() {
        // The request body is the serialized registration message.
        return this.payload.toByteArray();
    }

    @Override
    public Map<String, String> getHeaders() {
        // A new map is built on each call. The Accept type must match the content type returned by
        // getBodyContentType().
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/x-protobuf");
        headers.put("User-Agent", "SEPMEG_Client");
        return headers;
    }

    @Override
    public String getBodyContentType() {
        return "application/x-protobuf";
    }
}
