/*
 * Creates a new WssCustomerLogin on every get(), resolving all four injected providers at that
 * call, so each instance gets whatever context, HTTP factory, session store and remote config they
 * return then; nothing is cached between calls.
 */
package app.detection;

import android.content.Context;

import app.core.HttpClientFactory;
import app.config.RemoteConfig;

import javax.inject.Provider;

public final class WssCustomerLoginProvider implements Provider<WssCustomerLogin> {
    public final Provider<Context> contextProvider;
    public final Provider<HttpClientFactory> appStateProvider;
    public final Provider<SessionStore> userSettingsProvider;
    public final Provider<RemoteConfig> configStoreProvider;

    public WssCustomerLoginProvider(Provider<Context> contextProvider,
        Provider<HttpClientFactory> appStateProvider,
        Provider<SessionStore> userSettingsProvider,
        Provider<RemoteConfig> configStoreProvider) {
        this.contextProvider = contextProvider;
        this.appStateProvider = appStateProvider;
        this.userSettingsProvider = userSettingsProvider;
        this.configStoreProvider = configStoreProvider;
    }

    @Override
    public WssCustomerLogin get() {
        // The arguments follow the constructor order: context, HTTP factory, session store, remote
        // config.
        return new WssCustomerLogin(contextProvider.get(), appStateProvider.get(), userSettingsProvider.get(), configStoreProvider.get());
    }
}
