package app.detection;

import i.b.d.i_2;
import i.b.d.j_2;
import i.b.d.l_2;

import g.g.b.n.k0;

/**
 * Same as ServerRequest, but the first j_2 argument is fixed at 0 rather than taken from the
 * caller.
 */
public class ServerGetRequest extends j_2 {
    public final l_2.b<i_2> listener;

    public ServerGetRequest(String str, l_2.b<i_2> successCallback, l_2.a errorCallback) {
        super(0, str, errorCallback);
        // the response of this request is not cached
        this.i_4 = false;
        this.listener = successCallback;
    }

    @Override // i.b.d.j_2
    public l_2<i_2> I(i_2 httpErrorResponse) {
        // the response is delivered together with the cache entry derived from it
        return new l_2<>(httpErrorResponse, k0.u1(httpErrorResponse));
    }

    @Override // i.b.d.j_2
    public void c(Object response) {
        i_2 httpErrorResponse = (i_2) response;
        this.listener.b(httpErrorResponse);
    }
}
