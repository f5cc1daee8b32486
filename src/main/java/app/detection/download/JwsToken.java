/*
 * Parses a compact JWS string of three dot-separated Base64url segments into a JSON header, a JSON
 * payload and raw signature bytes; toString re-encodes the signature for display.
 */
package app.detection.download;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

public class JwsToken {
    public final JSONObject header;
    public final JSONObject payload;
    public final byte[] signature;

    public JwsToken(String serializedJws) throws JSONException {
        // Fewer than three segments, including one lost to a trailing dot, makes the indexing
        // below throw.
        String[] parts = serializedJws.split("\\.");
        // Decoded bytes become text in the platform default charset.
        this.header = new JSONObject(new String(android.util.Base64.decode(parts[0].getBytes(), android.util.Base64.URL_SAFE)));
        this.payload = new JSONObject(new String(android.util.Base64.decode(parts[1].getBytes(), android.util.Base64.URL_SAFE)));
        this.signature = android.util.Base64.decode(parts[2], android.util.Base64.URL_SAFE);
    }

    @Override
    public String toString() {
        return new StringBuilder("[JWS]\n")
                .append("header: ").append(this.header).append("\n")
                .append("payload: ").append(this.payload).append("\n")
                .append("signature(base64url): ").append(android.util.Base64.encodeToString(this.signature, android.util.Base64.URL_SAFE))
                .toString();
    }
}
