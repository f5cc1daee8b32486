package app.detection;

import android.content.Context;

import app.core.HttpClientFactory;
import app.config.RemoteConfig;

import l.a.a;

public final class WssCustomerLoginProvider implements a<WssCustomerLogin> {
    public final a<Context> contextProvider;
    public final a<HttpClientFactory> appStateProvider;
    public final a<SessionStore> userSettingsProvider;
    public final a<RemoteConfig> configStoreProvider;

    public WssCustomerLoginProvider(a<Context> contextProvider,
        a<HttpClientFactory> appStateProvider,
        a<SessionStore> userSettingsProvider,
        a<RemoteConfig> configStoreProvider) {
        this.contextProvider = contextProvider;
        this.appStateProvider = appStateProvider;
        this.userSettingsProvider = userSettingsProvider;
        this.configStoreProvider = configStoreProvider;
    }

    @Override
    public WssCustomerLogin get() {
        return new WssCustomerLogin(contextProvider.get(), appStateProvider.get(), userSettingsProvider.get(), configStoreProvider.get());
    }
}
