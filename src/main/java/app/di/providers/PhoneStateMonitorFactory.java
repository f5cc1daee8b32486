package app.di.providers;

import android.os.Handler;
import android.telephony.TelephonyManager;

import app.device.TelephonyStateMonitor;
import common.util.AppContext;

/**
 * Builds a new TelephonyStateMonitor per get(), from the TelephonyManager and Handler resolved
 * just before.
 */
public final class PhoneStateMonitorFactory implements l.a.a {
    public final l.a.a<TelephonyManager> telephonyProvider;
    public final l.a.a<Handler> handlerProvider;

    public PhoneStateMonitorFactory(l.a.a<TelephonyManager> telephonyProvider, l.a.a<Handler> handlerProvider) {
        this.telephonyProvider = telephonyProvider;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public Object get() {
        TelephonyManager telephony = telephonyProvider.get();
        Handler handler = handlerProvider.get();
        TelephonyStateMonitor instance = new TelephonyStateMonitor(telephony,
                handler);
        AppContext.checkNotNull(instance);
        return instance;
    }
}
