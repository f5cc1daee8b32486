/*
 * Sends a JSON request whose body is gzip-compressed once, in the constructor, from the bytes the
 * superclass serializes. getBody then returns those stored bytes, and getHeaders announces the
 * gzip encoding while useGzip stays set. A null body turns compression off and passes through as
 * null.
 */
package app.detection;

import app.net.volley.JsonRequest;
import com.android.volley.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;

public class ApiRequest extends JsonRequest {
	public byte[] compressedBody;
	public boolean useGzip = true;

	public ApiRequest(int method, String endpoint, Object request, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
		super(method, endpoint, request, responseListener, errorListener);
		byte[] body = super.getBody();
		if (body != null) {
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			try (GZIPOutputStream gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream)) {
				gzipOutputStream.write(body);
			} catch (IOException e) {
				compressedBody = body;
				return;
			}
			// Read only after try-with-resources has closed the gzip stream, so the gzip trailer
			// is already written into the buffer.
			compressedBody = byteArrayOutputStream.toByteArray();
		} else {
			useGzip = false;
			compressedBody = body;
		}
	}


	@Override
	public byte[] getBody() {
		return compressedBody;
	}

	@Override
	public Map<String, String> getHeaders() {
		// A new map holding only the encoding header; headers from the superclass are not merged
		// in.
		androidx.collection.ArrayMap<String, String> headers = new androidx.collection.ArrayMap<>();
		if (useGzip)
			headers.put("Content-Encoding", "gzip");
		return headers;
	}
}
