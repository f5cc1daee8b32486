package app.injection.component;

import app.config.RemoteConfig;
import app.detection.download.SignatureMatcher;

import i.d.c.i.a.k_2;

/**
 * Each get() builds a new SignatureMatcher from the current RemoteConfig; nothing is cached.
 */
public final class KeyStoreFactory
    implements l.a.a {
    public final l.a.a<RemoteConfig> configProvider;

    public KeyStoreFactory(l.a.a<RemoteConfig> configProviderPass) {
        configProvider = configProviderPass;
    }

    @Override
    public Object get() {
        RemoteConfig config = configProvider.get();
        SignatureMatcher matcher = new SignatureMatcher(config);
        k_2.z(matcher);
        return matcher;
    }
}
