/*
 * Creates a new SignatureMatcher from the resolved RemoteConfig each time get() is called.
 */
package app.injection.component;

import app.config.RemoteConfig;
import app.detection.download.SignatureMatcher;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class KeyStoreFactory
    implements Provider {
    public final Provider<RemoteConfig> configProvider;

    public KeyStoreFactory(Provider<RemoteConfig> configProviderPass) {
        configProvider = configProviderPass;
    }

    @Override
    public Object get() {
        RemoteConfig config = configProvider.get();
        SignatureMatcher matcher = new SignatureMatcher(config);
        // checkNotNullFromProvides throws NullPointerException on a null matcher, so get() returns
        // a non-null Object or throws.
        Preconditions.checkNotNullFromProvides(matcher);
        return matcher;
    }
}
