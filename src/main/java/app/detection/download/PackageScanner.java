/*
 * Looks up installed application info by package name and starts AppClassesHashTask over a list of
 * packages on the inventory executor. Scanning needs the provider-based constructor; with the
 * context-only one, only the lookup methods apply.
 */
package app.detection.download;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import app.inventory.InventoryExecutors;
import app.inventory.task.AppClassesHashTask;
import app.common.AppContext;

import java.util.ArrayList;

import javax.inject.Provider;

public class PackageScanner {

    public final Context appContext;
    public final Provider<AppClassesHashTask> scannerProvider;

    public PackageScanner(Provider<AppClassesHashTask> scannerProvider) {
        this.appContext = AppContext.getContext();
        this.scannerProvider = scannerProvider;
    }

    /**
     * Returns null when the package manager has no such package, so callers must handle a missing
     * app.
     */
    public ApplicationInfo getAppInfo(PackageManager pm, String path) {
        try {
            return pm.getApplicationInfo(path, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public ApplicationInfo getAppInfoFor(String packageName){
        return getAppInfo(appContext.getPackageManager(), packageName);
    }

    public void scanPackages(ArrayList<String> packages) {
        // The list becomes the task's varargs parameters, and the task is obtained from the
        // provider on every call.
        String[] toScan = packages.toArray(new String[0]);
        AsyncTask task = scannerProvider.get();
        task.executeOnExecutor(InventoryExecutors.executor, toScan);
    }

    public PackageScanner(Context appContext) {
        this.appContext = appContext;
        this.scannerProvider = null;
    }
}
