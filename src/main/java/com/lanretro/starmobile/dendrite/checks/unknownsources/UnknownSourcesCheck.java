/*
 * Reports whether installing apps from outside the store is allowed, by reading the
 * INSTALL_NON_MARKET_APPS secure setting once per scan. Releases after N_MR1 get error code 13
 * without the setting being read. Otherwise a value of 1 gives UNSAFE and any other value gives
 * SAFE. A missing setting gives error code 6.
 */
package com.lanretro.starmobile.dendrite.checks.unknownsources;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.dendrite.accesspoint.BaseTask;
import com.lanretro.starmobile.dendrite.accesspoint.Verdict;

public class UnknownSourcesCheck extends BaseTask {
    @SuppressWarnings("deprecation")
    private static final String INSTALL_NON_MARKET_APPS = Settings.Secure.INSTALL_NON_MARKET_APPS;

    @Override
    protected void performScan() throws Settings.SettingNotFoundException {
        checkUnknownSources();
    }

    public UnknownSourcesCheck(Context context) {
        super(context);
        setTag("UnknownSources");
        setPriority(0);
    }

    @SuppressWarnings("deprecation")
    private void checkUnknownSources() throws Settings.SettingNotFoundException {
        // The setting is deprecated from API 26 onward, when install permission became per app, so
        // later releases report the check as unsupported instead of trusting the value.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            Logxx.ai("Unknown sources not supported on : " + Build.VERSION.SDK_INT);
            result.setError(13, "Unknown sources check not supported on this platform.");
            return;
        }
        try {
            int unknownSourcesIsAllow = Settings.Secure
                    .getInt(context.getContentResolver(), INSTALL_NON_MARKET_APPS);
            // Only exactly 1 counts as allowed; for example, 0 or 2 both yield SAFE.
            if (unknownSourcesIsAllow == 1) {
                result.setVerdict(Verdict.UNSAFE, "Unknown sources installation is allowed");
            } else {
                result.setVerdict(Verdict.SAFE, "Unknown sources installation is not allowed");
            }
        } catch (Settings.SettingNotFoundException e) {
            Logxx.i("Check INSTALL_NON_MARKET_APPS setting error.", e);
            result.setError(6, "Unable to detect unknown source installation status");
        }
    }

    @Override
    public boolean skipRevoke() {
        return true;
    }
}
