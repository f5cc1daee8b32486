/*
 * Returns a new RequestEnqueuer, each with its own queue, on every get() call; the holder keeps
 * one shared factory.
 */
package agent.policy;

import javax.inject.Provider;

public final class RequestEnqueuerFactory implements Provider<RequestEnqueuer> {

    public static final class RequestEnqueuerHolder {
        public static final RequestEnqueuerFactory instance = new RequestEnqueuerFactory();
    }

    @Override
    public RequestEnqueuer get() {
        return new RequestEnqueuer();
    }
}
