/*
 * Builds a WifiTrustChecker from the remote configuration and the session store. Both are fetched
 * anew on every get() call, the configuration first, so the checker sees whatever those providers
 * return at that moment.
 */
package app.injection.component;

import app.config.RemoteConfig;
import app.detection.SessionStore;
import app.detection.download.WifiTrustChecker;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PairModelProvider implements Provider {
    public final Provider<RemoteConfig> clockProvider;
    public final Provider<SessionStore> prefsProvider;

    public PairModelProvider(Provider<RemoteConfig> clockProvider, Provider<SessionStore> prefsProvider) {
        this.clockProvider = clockProvider;
        this.prefsProvider = prefsProvider;
    }

    @Override // Provider
    public Object get() {
        return Preconditions.checkNotNullFromProvides(new WifiTrustChecker(this.clockProvider.get(), this.prefsProvider.get()));
    }
}
