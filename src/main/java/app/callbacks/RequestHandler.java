/*
 * Handles one request on the AndroidAsync HTTP server. DefaultRequestHandler ends the response at
 * once without writing any body.
 */
package app.callbacks;

import com.koushikdutta.async.http.server.AsyncHttpServerRequest;
import com.koushikdutta.async.http.server.AsyncHttpServerResponse;

public interface RequestHandler {

	public class DefaultRequestHandler implements RequestHandler {
		@Override
		public void handle(AsyncHttpServerRequest request, AsyncHttpServerResponse response) {
			response.end();
		}
	}

	void handle(AsyncHttpServerRequest request, AsyncHttpServerResponse response);
}
