/*
 * Looks up the TelephonyManager system service from the provided Context on each get(), casting
 * the result.
 */
package app.di.providers;

import android.content.Context;
import android.telephony.TelephonyManager;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TelephonyManagerFactory implements Provider {
    public final Provider<Context> contextProvider;

    public TelephonyManagerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        TelephonyManager instance = (TelephonyManager) contextProvider.get().getSystemService(Context.TELEPHONY_SERVICE);
        // getSystemService may return null. checkNotNull then throws NullPointerException, so
        // callers never receive null from this factory.
        Preconditions.checkNotNull(instance);

        return instance;
    }
}
