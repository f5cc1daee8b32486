/*
 * Constructs a fresh WssManager on each get() from a RemoteConfig, SessionStore, Context,
 * ProtectionDispatcher and SharedVarsCache. All five are resolved from their providers when get()
 * runs and passed in the same order in which they are fetched and declared.
 */
package app.injection.component;

import android.content.Context;

import app.config.RemoteConfig;
import app.detection.SessionStore;
import app.detection.SharedVarsCache;
import app.protection.ProtectionDispatcher;
import app.wss.WssManager;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EventNotifierFactory implements Provider {
    public final Provider<RemoteConfig> configProvider;
    public final Provider<SessionStore> storeProvider;
    public final Provider<Context> contextProvider;
    public final Provider<ProtectionDispatcher> dispatcherProvider;
    public final Provider<SharedVarsCache> preferencesProvider;

    public EventNotifierFactory(Provider<RemoteConfig> configProvider, Provider<SessionStore> storeProvider,
                                Provider<Context> contextProvider, Provider<ProtectionDispatcher> dispatcherProvider,
                                Provider<SharedVarsCache> preferencesProvider) {
        this.configProvider = configProvider;
        this.storeProvider = storeProvider;
        this.contextProvider = contextProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public Object get() {
        // Providers are resolved in constructor-argument order. If any provider throws, get() ends
        // and no WssManager is created.
        RemoteConfig config = configProvider.get();
        SessionStore store = storeProvider.get();
        Context context = contextProvider.get();
        ProtectionDispatcher dispatcher = dispatcherProvider.get();
        SharedVarsCache preferences = preferencesProvider.get();
        // WssManager receives the resolved objects, not providers. Each call yields a separate
        // WssManager even when the bindings return the same five objects.
        WssManager instance = new WssManager(config, store, context, dispatcher, preferences);
        Preconditions.checkNotNull(instance);
        return instance;
    }
}
