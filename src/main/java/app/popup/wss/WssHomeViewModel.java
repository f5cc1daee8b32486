package app.popup.wss;

import com.galrovio.galrovio.R;

import g.q.f0;
import g.q.u;

import common.context.AppContextHolder;
import app.detection.SharedVarsCache;
import app.wss.WssManager;

public class WssHomeViewModel extends f0 implements WssManager.StatusListener {

    public WssManager monitor;

    public u<Boolean> protectedState = new u<>();

    public u<String> statusText = new u<>();

    public u<Boolean> switchState = new u<>();

    public WssHomeViewModel(WssManager monitor, SharedVarsCache pref) {
        this.monitor = monitor;

        // Protected only when both isXndcRunning and isStarted hold; if either is false, the
        // not-protected state is shown.
        if (monitor.isXndcRunning() && monitor.isStarted()) {
            updateProtectionState(true);
        } else {
            updateProtectionState(false);
        }

        if (pref.isWssTracingEnabled()) {
            switchState.h(Boolean.TRUE);
        } else {
            switchState.h(Boolean.FALSE);
        }

        // Registered while holding the monitor's lock; other access to listeners must lock the
        // same object.
        synchronized (monitor) {
            monitor.listeners.add(this);
        }
    }

    /**
     * protectedState and statusText are always set together, so the icon and the text agree.
     */
    public final void updateProtectionState(boolean protected_) {
        if (protected_) {
            protectedState.h(Boolean.TRUE);
            statusText.h(AppContextHolder.getAppContext().getString(R.string.wss_device_protected));
        } else {
            protectedState.h(Boolean.FALSE);
            statusText.h(AppContextHolder.getAppContext().getString(R.string.wss_device_not_protected));
        }
    }

    @Override
    public void onVpnStatusChanged(boolean protected_) {
        updateProtectionState(protected_);
    }
}
