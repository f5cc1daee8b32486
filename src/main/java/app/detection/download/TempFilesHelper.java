package app.detection.download;

import android.os.Handler;
import android.os.Looper;

import app.config.RemoteConfig;

import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Defers the check of a file that may still be written (a download in progress): the check runs
 * once the file has been left alone for the configured delay. A newer schedule for the same path
 * replaces the older one.
 */
public class TempFilesHelper {
    public static final Logger LOG = LoggerFactory.getLogger(TempFilesHelper.class);

    /** Default delay before a file is checked, in seconds. */
    public static final long DEFAULT_DELAY_SECONDS = 10L;

    public final RemoteConfig config;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Map<String, Runnable> pending = new HashMap<>();

    public TempFilesHelper(RemoteConfig config) {
        this.config = config;
    }

    public long getDelayMillis() {
        return config.getLongValueOrDefault("temp_file_check_delay_seconds", DEFAULT_DELAY_SECONDS) * 1000L;
    }

    /** Runs the check for the path after the delay, unless it is cancelled or scheduled again. */
    public synchronized void schedule(final String path, final Function<Void, ?> check) {
        cancelPending(path);
        Runnable task = new Runnable() {
            @Override
            public void run() {
                synchronized (TempFilesHelper.this) {
                    if (pending.get(path) != this) {
                        return;
                    }
                    pending.remove(path);
                }
                try {
                    check.apply(null);
                } catch (Exception e) {
                    LOG.error("Check of {} failed", path, e);
                }
            }
        };
        pending.put(path, task);
        handler.postDelayed(task, getDelayMillis());
    }

    public void scheduleTempFileCheck(String path, Function<Void, ?> check) {
        schedule(path, check);
    }

    /** Drops the pending check of the path, if any. */
    public synchronized void cancelPending(String path) {
        Runnable task = pending.remove(path);
        if (task != null) {
            handler.removeCallbacks(task);
        }
    }
}
