/*
 * Dependency-injection factory that builds a new WssHomeViewModel from a WssManager and a
 * SharedVarsCache each time get() is called, after checking that a ComponentHolder was supplied.
 */
package app.di;

import app.detection.SharedVarsCache;
import app.popup.wss.WssHomeViewModel;
import app.wss.WssManager;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SyncEngineFactory implements Provider {

    public final ComponentHolder module;
    public final Provider<WssManager> dbProvider;
    public final Provider<SharedVarsCache> configProvider;

    public SyncEngineFactory(ComponentHolder modulePass
        , Provider<WssManager> provider
        , Provider<SharedVarsCache> configProviderPass) {
        module = modulePass;
        dbProvider = provider;
        configProvider = configProviderPass;
    }

    @Override
    public Object get() {
        ComponentHolder instance = module;
        // Both dependencies are fetched before the null check below, so their providers run even
        // when the module is null, and get() then throws.
        WssManager db = dbProvider.get();
        SharedVarsCache config = configProvider.get();
        // the module has to be present to provide the view model
        if (instance == null) {
            throw new NullPointerException();
        }
        WssHomeViewModel viewModel = new WssHomeViewModel(db, config);
        Preconditions.checkNotNullFromProvides(viewModel);
        return viewModel;
    }
}
