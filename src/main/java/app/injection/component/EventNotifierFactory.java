package app.injection.component;

import android.content.Context;

import app.config.RemoteConfig;
import app.detection.SessionStore;
import app.detection.SharedVarsCache;
import app.protection.ProtectionDispatcher;
import app.wss.WssManager;
import common.util.AppContext;

/**
 * Despite its name, this produces a WssManager. Every get() resolves all five providers and
 * constructs a new one.
 */
public final class EventNotifierFactory implements l.a.a {
    public final l.a.a<RemoteConfig> configProvider;
    public final l.a.a<SessionStore> storeProvider;
    public final l.a.a<Context> contextProvider;
    public final l.a.a<ProtectionDispatcher> dispatcherProvider;
    public final l.a.a<SharedVarsCache> preferencesProvider;

    public EventNotifierFactory(l.a.a<RemoteConfig> configProvider, l.a.a<SessionStore> storeProvider,
                                l.a.a<Context> contextProvider, l.a.a<ProtectionDispatcher> dispatcherProvider,
                                l.a.a<SharedVarsCache> preferencesProvider) {
        this.configProvider = configProvider;
        this.storeProvider = storeProvider;
        this.contextProvider = contextProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public Object get() {
        RemoteConfig config = configProvider.get();
        SessionStore store = storeProvider.get();
        Context context = contextProvider.get();
        ProtectionDispatcher dispatcher = dispatcherProvider.get();
        SharedVarsCache preferences = preferencesProvider.get();
        // All five dependencies are resolved before construction. A provider that throws therefore
        // stops the build before any WssManager exists.
        WssManager instance = new WssManager(config, store, context, dispatcher, preferences);
        AppContext.checkNotNull(instance);
        return instance;
    }
}
