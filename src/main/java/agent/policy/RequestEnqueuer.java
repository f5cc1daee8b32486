/*
 * Adds Volley requests to one queue, created lazily, after giving each request a shared tag, a
 * 60-second timeout with no retries, and caching turned off.
 */
package agent.policy;

import com.android.volley.toolbox.Volley;

import app.common.AppContext;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RequestEnqueuer {
    private static final Logger logger = LoggerFactory.getLogger(RequestEnqueuer.class);
    public static final String TAG = RequestEnqueuer.class.getSimpleName();

    public RequestQueue requestQueue;

    public RequestEnqueuer() {
    }

    public <T> void enqueue(Request<T> request) {
        request.setTag(TAG);
        // The timeout is 60000 ms, retries are zero, and the backoff multiplier of 1 only matters
        // when a retry happens.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1.0f));
        request.setShouldCache(false);
        // The queue is built on the first enqueue and reused for this instance's later requests.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(AppContext.getContext(), new UrlConnectionFactory());
        }
        requestQueue.add(request);
    }
}
