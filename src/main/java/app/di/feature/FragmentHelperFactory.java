package app.di.feature;

import androidx.fragment.app.Fragment;

import app.detection.SharedVarsCache;
import app.detection.auth.ActiveDirectoryLogin;
import app.detection.auth.AuthFlow;

import i.d.c.i.a.k_2;

/**
 * Each get() returns a new AuthFlow bound to whatever Fragment the fragment source yields at that
 * moment.
 */
public final class FragmentHelperFactory
    implements l.a.a {
    public final l.a.a<Fragment> fragmentProvider;
    public final l.a.a<SharedVarsCache> handlerProvider;
    public final l.a.a<ActiveDirectoryLogin> helperProvider;

    public FragmentHelperFactory(l.a.a<Fragment>
                                                    fragmentProviderPass,
                                 l.a.a<SharedVarsCache> handlerProviderPass,
                                 l.a.a<ActiveDirectoryLogin> helperProviderPass) {
        fragmentProvider = fragmentProviderPass;
        handlerProvider = handlerProviderPass;
        helperProvider = helperProviderPass;
    }

    @Override
    public Object get() {
        Fragment fragment = fragmentProvider.get();
        SharedVarsCache config = handlerProvider.get();
        // helperProvider is passed unread, so no ActiveDirectoryLogin is obtained while the
        // AuthFlow is built.
        l.a.a<ActiveDirectoryLogin> helperProvider = this.helperProvider;
        AuthFlow authFlow = new AuthFlow(
                fragment,
                helperProvider,
                config);
        k_2.z(authFlow);
        return authFlow;
    }
}
