/*
 * Holds the home screen's protection state, status text and switch state as LiveData. These are
 * seeded from WssManager and SharedVarsCache at construction and then kept current through
 * WssManager's status callbacks. The view model adds itself to the manager's listener list, so
 * onVpnStatusChanged refreshes the values the wss observers are bound to.
 */
package app.popup.wss;

import com.galrovio.galrovio.R;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.common.AppContext;
import app.detection.SharedVarsCache;
import app.wss.WssManager;

public class WssHomeViewModel extends ViewModel implements WssManager.StatusListener {

    public WssManager monitor;

    public MutableLiveData<Boolean> protectedState = new MutableLiveData<>();

    public MutableLiveData<String> statusText = new MutableLiveData<>();

    public MutableLiveData<Boolean> switchState = new MutableLiveData<>();

    public WssHomeViewModel(WssManager monitor, SharedVarsCache pref) {
        this.monitor = monitor;

        // Counts as protected only when the service is running and monitoring has started.
        if (monitor.isXndcRunning() && monitor.isStarted()) {
            updateProtectionState(true);
        } else {
            updateProtectionState(false);
        }

        if (pref.isWssTracingEnabled()) {
            switchState.postValue(Boolean.TRUE);
        } else {
            switchState.postValue(Boolean.FALSE);
        }

        // Registration happens while holding the manager's own lock.
        synchronized (monitor) {
            monitor.listeners.add(this);
        }
    }

    /**
     * postValue lets callers on any thread update the values, and observers receive them on the
     * main thread.
     */
    public final void updateProtectionState(boolean protected_) {
        if (protected_) {
            protectedState.postValue(Boolean.TRUE);
            statusText.postValue(AppContext.getAppContext().getString(R.string.wss_device_protected));
        } else {
            protectedState.postValue(Boolean.FALSE);
            statusText.postValue(AppContext.getAppContext().getString(R.string.wss_device_not_protected));
        }
    }

    @Override
    public void onVpnStatusChanged(boolean protected_) {
        updateProtectionState(protected_);
    }
}
