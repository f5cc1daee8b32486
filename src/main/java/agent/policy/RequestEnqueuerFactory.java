package agent.policy;

import l.a.a;

public final class RequestEnqueuerFactory implements a<RequestEnqueuer> {

    /**
     * A single shared factory. Each get() still returns a new RequestEnqueuer.
     */
    public static final class RequestEnqueuerHolder {
        public static final RequestEnqueuerFactory instance = new RequestEnqueuerFactory();
    }

    @Override
    public RequestEnqueuer get() {
        return new RequestEnqueuer();
    }
}
