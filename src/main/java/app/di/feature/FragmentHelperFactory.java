/*
 * Builds an AuthFlow on each get() call from the current Fragment, a SharedVarsCache and a
 * provider of ActiveDirectoryLogin, then returns it as Object, so callers cast the result.
 */
package app.di.feature;

import androidx.fragment.app.Fragment;

import app.detection.SharedVarsCache;
import app.detection.auth.ActiveDirectoryLogin;
import app.detection.auth.AuthFlow;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FragmentHelperFactory
    implements Provider {
    public final Provider<Fragment> fragmentProvider;
    public final Provider<SharedVarsCache> handlerProvider;
    public final Provider<ActiveDirectoryLogin> helperProvider;

    public FragmentHelperFactory(Provider<Fragment>
                                                    fragmentProviderPass,
                                 Provider<SharedVarsCache> handlerProviderPass,
                                 Provider<ActiveDirectoryLogin> helperProviderPass) {
        fragmentProvider = fragmentProviderPass;
        handlerProvider = handlerProviderPass;
        helperProvider = helperProviderPass;
    }

    @Override
    public Object get() {
        Fragment fragment = fragmentProvider.get();
        SharedVarsCache config = handlerProvider.get();
        // The provider itself is handed over, not an instance, so no ActiveDirectoryLogin is built
        // here; AuthFlow decides whether and when to call get() on it.
        Provider<ActiveDirectoryLogin> helperProvider = this.helperProvider;
        AuthFlow authFlow = new AuthFlow(
                fragment,
                helperProvider,
                config);
        // Throws NullPointerException if the built value is null.
        Preconditions.checkNotNullFromProvides(authFlow);
        return authFlow;
    }
}
