/*
 * Adds requests to a shared queue with the given timeout, no retries, a backoff multiplier of 1
 * and caching off. cancelAll drops the queued requests that carry a tag.
 */
package app.net.volley;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

public class VolleyRequester {
	public final RequestQueue queue;

	public VolleyRequester(RequestQueue queue) {
		this.queue = queue;
	}

	public <T> Request<T> addRequest(Request<T> req, int timeoutMs){
		req.setRetryPolicy(new DefaultRetryPolicy(timeoutMs, 0, 1.0F));
		req.setShouldCache(false);
		queue.add(req);
		return req;
	}

	public void cancelAll(final Object tag){
		queue.cancelAll(tag);
	}
}
