package app.protection;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands protection status callbacks to the main thread, where the screens that listen to them
 * live. A callback posted from the main thread itself runs at once.
 */
public class ProtectionDispatcher {
    public final Handler mainHandler;

    public ProtectionDispatcher() {
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    public void dispatch(Runnable callback) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.run();
        } else {
            mainHandler.post(callback);
        }
    }
}
