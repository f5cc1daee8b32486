package agent.policy;

import g.g.b.n.k0;

import common.context.AppContext;

import i.b.d.d;
import i.b.d.j_2;
import i.b.d.k_2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RequestEnqueuer {
    private static final Logger logger = LoggerFactory.getLogger(RequestEnqueuer.class);
    public static final String TAG = RequestEnqueuer.class.getSimpleName();

    public k_2 requestQueue;

    public RequestEnqueuer() {
    }

    /**
     * Every request gets the same tag and the same fixed settings. The queue is created on the
     * first enqueue and reused afterwards.
     */
    public <T> void enqueue(j_2<T> request) {
        request.p = TAG;
        request.n = new d(60000, 0, 1.0f);
        request.i_4 = false;
        if (requestQueue == null) {
            requestQueue = k0.k1(AppContext.getContext(), new UrlConnectionFactory());
        }
        requestQueue.a(request);
    }
}
