package app.injection.component;

import app.config.RemoteConfig;
import app.detection.SessionStore;
import app.detection.download.WifiTrustChecker;

/**
 * Builds a WifiTrustChecker. clockProvider yields the RemoteConfig and prefsProvider the
 * SessionStore, fetched in that order.
 */
public final class PairModelProvider implements l.a.a {
    public final l.a.a<RemoteConfig> clockProvider;
    public final l.a.a<SessionStore> prefsProvider;

    public PairModelProvider(l.a.a<RemoteConfig> clockProvider, l.a.a<SessionStore> prefsProvider) {
        this.clockProvider = clockProvider;
        this.prefsProvider = prefsProvider;
    }

    @Override // l.a.a
    public Object get() {
        return i.d.c.i.a.k_2.z(new WifiTrustChecker(this.clockProvider.get(), this.prefsProvider.get()));
    }
}
