package app.callbacks;

import app.Request;
import app.Response;

public interface RequestHandler {

	public class DefaultRequestHandler implements RequestHandler {
		@Override
		public void handle(Request request, Response response) {
			response.complete();
		}
	}

	void handle(Request request, Response response);
}
