/*
 * Builds an AppInventoryUploader each time get() is called. It pulls one instance from each of
 * five injected providers and passes them to the constructor in the order that constructor
 * expects. The class implements the raw Provider type, so get() returns Object and callers must
 * cast the result.
 */
package inventory.sync;

import app.detection.SessionStore;
import app.detection.SharedVarsCache;
import agent.policy.CdmAuthManager;
import app.apkinfo.ApkInfoDao;
import app.apkinfo.ApplicationRepository;

import javax.inject.Provider;

public final class AppInventoryUploaderFactory implements Provider {
    public final Provider<CdmAuthManager> apiProvider;
    public final Provider<SessionStore> settingsProvider;
    public final Provider<ApplicationRepository> cacheProvider;
    public final Provider<ApkInfoDao> inventoryStateProvider;
    public final Provider<SharedVarsCache> stateStoreProvider;

    public AppInventoryUploaderFactory(Provider<CdmAuthManager> apiProvider, Provider<SessionStore> settingsProvider, Provider<ApplicationRepository> cacheProvider, Provider<ApkInfoDao> inventoryStateProvider, Provider<SharedVarsCache> stateStoreProvider) {
        super();
        this.apiProvider = apiProvider;
        this.settingsProvider = settingsProvider;
        this.cacheProvider = cacheProvider;
        this.inventoryStateProvider = inventoryStateProvider;
        this.stateStoreProvider = stateStoreProvider;
    }

    @Override
    public Object get() {
        // Every dependency is fetched again on each get() call; whether the providers hand back
        // shared or fresh instances is up to them.
        CdmAuthManager api = this.apiProvider.get();
        SessionStore settings = this.settingsProvider.get();
        ApplicationRepository cache = this.cacheProvider.get();
        ApkInfoDao applicationDao = this.inventoryStateProvider.get();
        SharedVarsCache stateStore = this.stateStoreProvider.get();

        return new AppInventoryUploader(api, settings, cache, applicationDao, stateStore);
    }

}
