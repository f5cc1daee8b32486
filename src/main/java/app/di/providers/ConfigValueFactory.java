/*
 * Supplies the result of RemoteConfig.getSiPath() on every get(), taken from whatever RemoteConfig
 * the provider returns at that moment. Nothing is cached here.
 */
package app.di.providers;

import app.config.RemoteConfig;
import javax.inject.Provider;

public final class ConfigValueFactory implements Provider {
    public final Provider<RemoteConfig> configProvider;

    public ConfigValueFactory(Provider<RemoteConfig> configProvider) {
        this.configProvider = configProvider;
    }

    @Override
    public Object get() {
        return configProvider.get().getSiPath();
    }
}
