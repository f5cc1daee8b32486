/*
 * Scan task that reads the global ADB_ENABLED setting and records a verdict: UNSAFE with "USB
 * debugging is allowed" when the setting equals 1, and SAFE with "not allowed" otherwise. The
 * constructor sets the tag "USBDebug" and priority 0. performScan does its work through
 * reportAdbStatus, which writes into the inherited result. At class load the static key field is
 * assigned a literal if it is still null.
 */
package com.lanretro.starmobile.dendrite.usbdebug;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import com.lanretro.starmobile.dendrite.accesspoint.BaseTask;
import com.lanretro.starmobile.dendrite.accesspoint.Verdict;

public class UsbDebugCheck extends BaseTask {

    public static String key;

    static {
        // Assigns the literal only when key is null; an existing value is kept.
        if (getKey() == null) {
            String key = "YC45oc";
            setKey(key);
        }
    }

    public UsbDebugCheck(Context context) {
        super(context);
        // Matches the name returned by UsbDebugJob.
        super.setTag("USBDebug");
        super.setPriority(0);
    }

    /**
     * Sets String key
     */
    public static void setKey(String val) {
        UsbDebugCheck.key = val;
    }

    @SuppressLint("NewApi")
    private void reportAdbStatus() {
        ContentResolver cr = context.getContentResolver();
        // Falls back to 0 when the setting is absent, and 0 is reported as not allowed.
        int result = Settings.Global.getInt(cr, Settings.Global.ADB_ENABLED, 0);

        // Only exactly 1 counts as enabled; any other value, including 0 or an unexpected number,
        // produces SAFE.
        boolean adbAvailable = result == 1;
        this.result.setVerdict(adbAvailable ? Verdict.UNSAFE : Verdict.SAFE,
                "USB debugging is " + (adbAvailable ? "allowed" : "not allowed"));
    }

    /**
     * Gets String key
     */
    public static String getKey() {
        return key;
    }

    @Override
    public boolean skipRevoke() {
        // This task always answers true, whatever the scan found.
        return true;
    }

    @Override
    public void performScan() {
        reportAdbStatus();
    }
}
