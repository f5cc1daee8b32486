/*
 * Keeps the latest service state and signal strength in dBm by registering one PhoneStateListener
 * with the TelephonyManager. startListening registers it at most once, and the callbacks then
 * update the shared fields under a common lock; readers should take the same lock.
 */
package app.device;

import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

public class TelephonyStateMonitor {

    public TelephonyManager telephonyManager;
    public Handler handler;

    public final Object lock = new Object();
    public PhoneStateCallback listener = null;
    public ServiceState serviceState = null;
    /**
     * Holds 0 until the first usable signal reading arrives.
     */
    public int signalStrength = 0;

    /**
     * Inner non-static class so that its callbacks write the outer fields under the outer lock;
     * the private constructor limits creation to this monitor.
     */
    public class PhoneStateCallback extends PhoneStateListener {
        private PhoneStateCallback() {
            super();
        }

        @Override
        public void onServiceStateChanged(final ServiceState in_serviceState) {
            synchronized (lock) {
                if (in_serviceState == null) {
                    return;
                }

                // The state is copied so that later changes by the caller to its object do not
                // reach the stored value.
                serviceState = new ServiceState(in_serviceState);
            }
        }

        @Override
        public void onSignalStrengthsChanged(SignalStrength in_signalStrength) {
            synchronized (lock) {
                if (in_signalStrength == null) {
                    return;
                }

                if (in_signalStrength.isGsm()) {
                    int asu = in_signalStrength.getGsmSignalStrength();
                    // An ASU of 99 leaves the previous dBm value unchanged.
                    if (asu != 99) {
                        // Converts GSM ASU to dBm linearly, e.g. asu 20 gives -113 + 40 = -73 dBm
                        // and asu 0 gives -113 dBm.
                        signalStrength = -113 + 2 * asu;
                    }
                } else {
                    // Every non-GSM reading uses the CDMA dBm value directly.
                    signalStrength = in_signalStrength.getCdmaDbm();
                }
            }

        }
    }

    public TelephonyStateMonitor(TelephonyManager telephonyManager, Handler handler) {
        this.telephonyManager = telephonyManager;
        this.handler = handler;
    }

    public void startListening() {
        synchronized (lock) {
            // The null check under the lock makes repeated calls register only one listener.
            if (listener == null) {
                listener = new PhoneStateCallback();

                telephonyManager.listen(listener, android.telephony.PhoneStateListener.LISTEN_SIGNAL_STRENGTHS |
                        android.telephony.PhoneStateListener.LISTEN_SERVICE_STATE);
            }
        }
    }

}
