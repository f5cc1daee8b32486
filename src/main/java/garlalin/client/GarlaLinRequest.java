/*
 * A Volley request whose body is a serialized `ReputationRequest` protobuf. The success and error
 * listeners are passed to `ByteBufferRequest`, and the User-Agent header comes from the owning
 * `GarlaLinClient`.
 */
package garlalin.client;

import app.detection.ByteBufferRequest;
import com.android.volley.Response;
import app.proto.reputation.service.api.model.messages.SwrepProtos;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class GarlaLinRequest extends ByteBufferRequest {
    public final GarlaLinClient client;
    public final SwrepProtos.ReputationRequest body;

    public GarlaLinRequest(GarlaLinClient client, int method, String url, Response.Listener<ByteBuffer> success, Response.ErrorListener error, SwrepProtos.ReputationRequest body) {
        super(method, url, success, error);
        this.client = client;
        this.body = body;
    }

    @Override
    public byte[] getBody() {
        // Serializes the protobuf again on every call, so changes to `body` after construction
        // still reach the wire.
        return body.toByteArray();
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "enctype: application/octet-stream");
        // The client's value is read when headers are built; a null `userAgent` goes into the map
        // as null.
        headers.put("User-Agent", client.userAgent);
        return headers;
    }
}
