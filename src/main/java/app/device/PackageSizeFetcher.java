/*
 * Collects package size information through PackageManager's hidden getPackageSizeInfo method,
 * which is found by reflection once at construction. PackageStatsObserver receives the
 * asynchronous callback and wakes any threads waiting on its monitor.
 */
package app.device;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;

import java.lang.reflect.Method;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PackageSizeFetcher {

    public static final Logger logger = LoggerFactory.getLogger(PackageSizeFetcher.class);

    public PackageManager packageManager = null;

    public Method getPackageSizeInfoMethod = null;

    public PackageSizeFetcher(PackageManager pm) {
        try {
            packageManager = pm;
            // The lookup runs on the runtime class of the manager; if it fails, the method field
            // stays null and callers must check it before invoking.
            getPackageSizeInfoMethod = pm.getClass().getMethod("getPackageSizeInfo",
                    new Class[] { String.class, IPackageStatsObserver.class });
        } catch (Exception e) {
            logger.error("Error getting getPackageSizeInfo method", e);
        }
    }

    /**
     * Threads wanting the result wait on this observer's monitor; packageStats stays null when the
     * callback reports failure or passes null stats.
     */
    public static class PackageStatsObserver extends IPackageStatsObserver.Stub {

        public PackageStats packageStats = null;

        @Override
        public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) {
            synchronized (this) {
                if (pStats != null && succeeded)
                    packageStats = new PackageStats(pStats);
                // notifyAll runs on success and on failure alike, so a waiting thread is always
                // released once the callback arrives.
                notifyAll();
            }
        }
    }

}
