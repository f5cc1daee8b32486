package app.di;

import app.detection.SharedVarsCache;
import app.popup.wss.WssHomeViewModel;
import app.wss.WssManager;

import i.d.c.i.a.k_2;

/**
 * Builds a new WssHomeViewModel on every get(); the stored module is never passed to it.
 */
public final class SyncEngineFactory implements l.a.a {

    public final ComponentHolder module;
    public final l.a.a<WssManager> dbProvider;
    public final l.a.a<SharedVarsCache> configProvider;

    public SyncEngineFactory(ComponentHolder modulePass
        , l.a.a<WssManager> provider
        , l.a.a<SharedVarsCache> configProviderPass) {
        module = modulePass;
        dbProvider = provider;
        configProvider = configProviderPass;
    }

    /**
     * Both sources are read before the module check, so their get() still runs when module is
     * null.
     */
    @Override
    public Object get() {
        ComponentHolder instance = module;
        WssManager db = dbProvider.get();
        SharedVarsCache config = configProvider.get();
        // the module has to be present to provide the view model
        if (instance == null) {
            throw new NullPointerException();
        }
        WssHomeViewModel viewModel = new WssHomeViewModel(db, config);
        k_2.z(viewModel);
        return viewModel;
    }
}
