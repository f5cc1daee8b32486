/*
 * Builds a new TelephonyStateMonitor on each get() from a TelephonyManager and an android Handler,
 * both obtained from providers when get() runs.
 */
package app.di.providers;

import android.os.Handler;
import android.telephony.TelephonyManager;

import app.device.TelephonyStateMonitor;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PhoneStateMonitorFactory implements Provider {
    public final Provider<TelephonyManager> telephonyProvider;
    public final Provider<Handler> handlerProvider;

    public PhoneStateMonitorFactory(Provider<TelephonyManager> telephonyProvider, Provider<Handler> handlerProvider) {
        this.telephonyProvider = telephonyProvider;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public Object get() {
        // Both providers are resolved again on every call. Two monitors share a TelephonyManager
        // or Handler only if those bindings return the same objects.
        TelephonyManager telephony = telephonyProvider.get();
        Handler handler = handlerProvider.get();
        TelephonyStateMonitor instance = new TelephonyStateMonitor(telephony,
                handler);
        Preconditions.checkNotNull(instance);
        return instance;
    }
}
