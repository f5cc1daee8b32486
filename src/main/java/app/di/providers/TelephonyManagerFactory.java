package app.di.providers;

import android.content.Context;
import android.telephony.TelephonyManager;

import common.util.AppContext;

/**
 * Looks up the TelephonyManager from the supplied Context on every get().
 */
public final class TelephonyManagerFactory implements l.a.a {
    public final l.a.a<Context> contextProvider;

    public TelephonyManagerFactory(l.a.a<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        // getSystemService can return null when the service is unavailable, so the result goes
        // through AppContext.checkNotNull before it is returned.
        TelephonyManager instance = (TelephonyManager) contextProvider.get().getSystemService(Context.TELEPHONY_SERVICE);
        AppContext.checkNotNull(instance);

        return instance;
    }
}
