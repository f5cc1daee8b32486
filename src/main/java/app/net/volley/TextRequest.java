package app.net.volley;

import i.b.d.l_2;
import i.b.d.p.n_2;

public class TextRequest extends n_2 {
	/**
	 * Creates a new request with the given method.
	 *
	 * @param method the HTTP method to use
	 * @param url    URL to fetch the string at
	 */
	public TextRequest(int method, String url, l_2.b<String> listener, l_2.a errorListener) {
		super(method, url, listener, errorListener);
	}

	@Override
	public void c(String response) {
		l_2.b<String> listener;
		synchronized (r) {
			listener = s;
		}

		if (listener != null) {
			listener.b(response);
		}
	}
}
