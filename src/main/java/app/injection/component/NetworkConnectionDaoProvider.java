/*
 * Supplies a new NetworkConnectionDao, which needs no dependencies, on every get() call.
 */
package app.injection.component;

import app.apkinfo.NetworkConnectionDao;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class NetworkConnectionDaoProvider implements Provider {

    /**
     * The holder's INSTANCE is created the first time the class is touched, which the JVM does
     * exactly once, so one stateless provider can serve all callers.
     */
    public static final class InstanceHolder {
        public static final NetworkConnectionDaoProvider INSTANCE = new NetworkConnectionDaoProvider();
    }

    @Override
    public Object get() {
        NetworkConnectionDao networkConnectionDao = new NetworkConnectionDao();
        Preconditions.checkNotNullFromProvides(networkConnectionDao);
        return networkConnectionDao;
    }
}
