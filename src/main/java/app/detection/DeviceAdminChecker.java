/*
 * Decides whether the device looks managed by an enterprise tool by combining several signals: an
 * active device admin that is also profile owner, known agent packages being installed, a stored
 * flag, a marker file on external storage, a managed configuration and the WssCustomerLogin
 * restriction check. Package presence is tested through a PackageScanner taken fresh from the
 * provider on each lookup. isManagedDevice ORs all the signals and stops at the first true one.
 */
package app.detection;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.os.Environment;

import com.google.common.collect.Lists;
import com.google.common.collect.Collections2;
import com.google.common.collect.Sets;
import com.google.common.collect.ImmutableList;
import app.detection.download.DeviceInfo;
import app.detection.download.PackageScanner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

public class DeviceAdminChecker {
    public static final File externalStorageDir = Environment.getExternalStorageDirectory();

    /**
     * Agent packages checked by getInstalledManagedApps; if any one of them is installed,
     * isManagedDevice returns true.
     */
    public static final ImmutableList<String> managedAppPackages = ImmutableList.of("com.airwatch.workspace",
            "com.mobileiron",
            "com.mobileiron.anyware.android",
            "com.fiberlink.maas360.android.control",
            "com.rim.mobilefusion.client");

    public DevicePolicyManager devicePolicyManager;
    public Provider<PackageScanner> settingsProvider;
    public ManagedConfigLogin packageLookup;
    public SharedVarsCache appState;
    public DeviceInfo deviceInfo;
    public WssCustomerLogin managedAppChecker;

    public DeviceAdminChecker(DevicePolicyManager devicePolicyManager, Provider<PackageScanner> settingsProvider,
                              ManagedConfigLogin packageLookup, SharedVarsCache appState,
                              DeviceInfo deviceInfo, WssCustomerLogin webSocketsChecker) {
        this.devicePolicyManager = devicePolicyManager;
        this.settingsProvider = settingsProvider;
        this.packageLookup = packageLookup;
        this.appState = appState;
        this.deviceInfo = deviceInfo;
        this.managedAppChecker = webSocketsChecker;
    }

    /**
     * A package counts as installed when getAppInfo, given the scanner's context PackageManager,
     * returns non-null. A new scanner is taken from the provider for every lookup.
     */
    public boolean isAppInstalled(String packageName) {
        PackageScanner packageScanner = this.settingsProvider.get();
        return packageScanner.getAppInfo(packageScanner.appContext.getPackageManager(), packageName) != null;
    }

    public List<String> getInstalledManagedApps() {
        // Collections2.filter returns a lazy view, so copying it into an ArrayList runs each
        // install check once, here, and fixes the result.
        return new ArrayList<>(Collections2.filter(managedAppPackages, this::isAppInstalled));
    }

    public boolean isManagedDevice() {
        // true when one of the active device admins is also the profile owner
        boolean scanResult = false;
        List<ComponentName> activeAdmins = this.devicePolicyManager.getActiveAdmins();
        // getActiveAdmins can return null when no admin is active; the loop is then skipped and
        // the other signals decide.
        if (activeAdmins != null) {
            for (ComponentName componentName : activeAdmins) {
                if (devicePolicyManager.isProfileOwnerApp(componentName.getPackageName())) {
                    scanResult = true;
                    break;
                }
            }
        }
        // Checks run left to right and stop at the first true one, so the later package,
        // managed-config and restriction lookups are skipped once an earlier signal matches.
        return scanResult || hasIntuneLogin() ||
                this.isAppInstalled("com.airwatch.androidagent") ||
                this.hasZenpriseLogin() ||
                !this.getInstalledManagedApps().isEmpty() ||
                this.isDeviceEnrolled() ||
                this.managedAppChecker.hasWssRestrictions();
    }

    public boolean hasIntuneLogin() {
        // Both must hold: the company portal package is installed and the stored flag is set. A
        // missing flag defaults to false.
        return this.isAppInstalled("com.microsoft.windowsintune.companyportal") &&
                this.appState.getBoolean("intune_login_eligable", false);
    }


    public boolean isDeviceEnrolled() {
        return this.packageLookup.hasManagedConfig();
    }

    /**
     * Checks if device may be a zenprise device
     *
     * @return true if it's a zenprise device
     */
    public boolean hasZenpriseLogin() {
        // The marker file sits directly in the external storage root, and the package check runs
        // only when that file exists.
        File f = new File(externalStorageDir, "sep_mobile_auto_login.json");
        return f.exists() && this.isAppInstalled("com.zenprise");
    }
}
