package agent.policy;

import app.detection.ByteBufferRequest;
import app.messages.SpocProtos;

import g.g.b.n.k0;

import i.b.d.i_2;
import i.b.d.l_2;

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
                           l_2.b listener,
                           l_2.a errorListener,
                           SpocProtos.RegistrationRequest payload) {
        super(method, url, listener, errorListener);
        this.payload = payload;
    }

    @Override
    public l_2<ByteBuffer> I(i_2 response) {
        String parsed;
        try {
            // The body is decoded as UTF-8 and then re-encoded with the default charset. If
            // decoding fails, an empty buffer is returned instead of an error.
            parsed = new String(response.b, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            SpocRegistrar.logger.error("Unsupported Encoding retrieving response.");
            parsed = "";
        }

        ByteBuffer b = ByteBuffer.wrap(parsed.getBytes());
        return new l_2<>(b, k0.u1(response));
    }

    @Override
    public byte[] l() {
        // The request body is the serialized registration message.
        return this.payload.toByteArray();
    }

    @Override
    public Map<String, String> r() {
        // A new map is built on each call. The Accept type must match the content type returned by
        // o().
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/x-protobuf");
        headers.put("User-Agent", "SEPMEG_Client");
        return headers;
    }

    @Override
    public String o() {
        return "application/x-protobuf";
    }
}
