package app.di.providers;

import app.config.RemoteConfig;

/**
 * Reads getSiPath() on every get(), so later config changes show through. If the provider returns
 * null, a NullPointerException is thrown.
 */
public final class ConfigValueFactory implements l.a.a {
    public final l.a.a<RemoteConfig> configProvider;

    public ConfigValueFactory(l.a.a<RemoteConfig> configProvider) {
        this.configProvider = configProvider;
    }

    @Override
    public Object get() {
        return configProvider.get().getSiPath();
    }
}
