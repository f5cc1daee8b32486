package app.net.volley;

import i.b.d.j_2;
import i.b.d.k_2;

public class VolleyRequester {
	public final k_2 queue;

	public VolleyRequester(k_2 queue) {
		this.queue = queue;
	}

	public <T> j_2<T> enqueueWithRetry(j_2<T> req, int attempts){
		req.n = new i.b.d.d(attempts, 0, 1.0F);
		req.i_4 = false;
		queue.a(req);
		return req;
	}

	public void cancelByTag(final Object tag){
		k_2 queue1 = queue;
		synchronized (queue1.b) {
			for (j_2<?> request : queue1.b){
				if(request.p == tag){
					request.b();
				}
			}
		}
	}
}
