/*
 * Decides whether telemetry may be uploaded and records when an upload last succeeded, through one
 * process-wide instance built on the application context. upload() runs shouldUpload's checks in
 * order (enabled flag, elapsed interval, Wi-Fi, battery) and only then hands off to
 * TelemetryUploader2. A successful upload stores last_succeeded_upload_time in stapler_preference,
 * which isUploadIntervalElapsed reads on the next call. The enabled flag comes from the
 * ncw_collector preferences when they hold it, else from stapler_preference, which setEnable
 * writes.
 */
package com.lanretro.starmobile.stapler.telemetry;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.shasta.util.NetworkUtils;
import com.lanretro.starmobile.stapler.StaplerException;
import com.lanretro.starmobile.stapler.util.PreferenceHelper2;

import i.j.c.g.telemetry.TelemetryUploader2;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TelemetryManager {
    public static TelemetryManager instance;
    public final Context appContext;

    public static int uploadAttempts = 0;

    public TelemetryManager(Context cxt) {
        // Prefers the application context so the long-lived singleton doesn't keep a short-lived
        // context; falls back to the given one if that returns null.
        appContext = (cxt.getApplicationContext() != null)
                ? cxt.getApplicationContext() : cxt;
    }

    /**
     * Synchronized so concurrent first calls create a single instance; later calls ignore their
     * context argument and return the first one.
     */
    synchronized public static TelemetryManager getInstance(Context cxt) {
        if (instance == null) {
            instance = new TelemetryManager(cxt);
        }
        return instance;
    }

    /**
     * The path ends with a separator so a file name can be appended directly.
     */
    public String getApTelemetryPath() {
        return appContext.getFilesDir() + File.separator
                + TelemetryConstants.AP_TELEMETRY_DIR + File.separator;
    }

    public boolean isTelemetryEnabled() {
        Boolean ncwEnabled = getNcwEnabled();
        // An explicit ncw_collector value, true or false, overrides the stapler's own flag.
        if (ncwEnabled != null) {
            return ncwEnabled;
        }

        Logxx.d("NCW not found. Checking stapler itself.");
        Boolean myEnabled = Boolean.FALSE;
        try {
            // A missing key yields false, so telemetry stays off until setEnable(true) or the NCW
            // setting turns it on.
            myEnabled = (Boolean) PreferenceHelper2.getValue(getStaplerPreferences(),
                    "telemetry_enabled", Boolean.FALSE);
        } catch (StaplerException e) {
            Logxx.e("Failed to get telemetry enable status.");
        }

        return myEnabled;
    }

    private SharedPreferences getStaplerPreferences() {
        return appContext.getSharedPreferences("stapler_preference",
                Context.MODE_PRIVATE);
    }

    public void setEnable(boolean value) {
        try {
            PreferenceHelper2.putValue(getStaplerPreferences(),
                    "telemetry_enabled", value);
        } catch (StaplerException e) {
            Logxx.e("Faild to set enable status of telemetry");
        }
    }

    /**
     * Synchronized on the instance so two calls can't both pass the interval check and upload.
     * Returns quietly when a precondition fails and throws when the uploader reports failure. In
     * that case no timestamp is stored, so the next call retries without waiting a full interval.
     */
    synchronized public void upload() throws StaplerException {
        if (!shouldUpload()) {
            return;
        }

        TelemetryUploader2 uploader = new TelemetryUploader2(appContext);
        if (!uploader.uploadTelemetry()) {
            throw new StaplerException("Failed to upload telemetry ");
        }

        Logxx.d("Uploaded successfully.");
        try {
            PreferenceHelper2.putValue(getStaplerPreferences(),
                    "last_succeeded_upload_time",
                    System.currentTimeMillis());
        } catch (StaplerException e) {
            Logxx.e("Failed to set upload time.");
        }
    }

    private Boolean getNcwEnabled() {
        String NCW_PREFERENCE = "ncw_collector";
        String PROP_NCW_ENABLED = "collector_enable";
        SharedPreferences ncwPref = appContext.getSharedPreferences(NCW_PREFERENCE, Context.MODE_PRIVATE);

        // contains() tells an absent key apart from a stored false; null tells the caller to fall
        // back.
        if (ncwPref.contains(PROP_NCW_ENABLED)) {
            Logxx.d("NCW setting found. Return it.");
            return ncwPref.getBoolean(PROP_NCW_ENABLED, false);
        } else {
            return null;
        }
    }

    /**
     * Stops at the first failing check and logs its reason; the battery is queried only after the
     * Wi-Fi check passes.
     */
    private boolean shouldUpload() {
        if (!isTelemetryEnabled()) {
            Logxx.i("Telemetry isn't enabled.");
            return false;
        }

        if (!isUploadIntervalElapsed()) {
            Logxx.i("Not the time for uploading. Wait longer ...");
            return false;
        }

        if (!NetworkUtils.isWifiOn(appContext)) {
            Logxx.i("Device is not connected to WiFi. Terminate ...");
            return false;
        }

        if (!isBatterySufficient()) {
            Logxx.i("Device battery is low, so terminate uploading ...");
            return false;
        }

        return true;
    }

    private boolean isUploadIntervalElapsed() {
        // Stays 0 when nothing has been recorded, so on the first call the whole current epoch
        // time counts as elapsed and the check passes.
        long lastUploadTime = 0L;
        try {
            lastUploadTime = (long) PreferenceHelper2.getValue(getStaplerPreferences(),
                    "last_succeeded_upload_time", lastUploadTime);
        } catch (StaplerException e) {
            // Keep the default of 0.
        }

        long currentTime = System.currentTimeMillis();
        Logxx.i("lastUploadTime: " + lastUploadTime);
        Logxx.i("CurrentTime: " + currentTime);

        // For example, with the last upload at 1,000,000 ms and a 1,800,000 ms debug interval,
        // uploading is allowed again from 2,800,000 ms on.
        return currentTime - lastUploadTime >= TelemetryConfig.getUploadIntervalMillis();
    }

    private boolean isBatterySufficient() {
        final String BatteryAgentClsName =
                "com.lanretro.starmobile.android_complementary_library.BatteryAgent";
        final String batteryFuncName = "batteryHigherThan";

        try {
            // Looked up by name, so the check depends on that class being present at run time;
            // when it or its method is absent, the exception is logged and the method falls
            // through to returning true.
            Class<?> BatteryAgentClass = Class.forName(BatteryAgentClsName);
            Logxx.d(BatteryAgentClass.getName());

            Method batteryHigherThan = BatteryAgentClass.getDeclaredMethod(batteryFuncName, Context.class, float.class);
            Logxx.d(batteryHigherThan.getName());

            // A static call with a null receiver, the app context and the threshold from
            // TelemetryConfig, which is 50 unless a debug override applies.
            Boolean isBatteryHigher = (Boolean) batteryHigherThan.invoke(null,
                    appContext, TelemetryConfig.getBatteryThreshold());
            return isBatteryHigher.booleanValue();
        } catch (ClassNotFoundException e) {
            Logxx.w(e.getLocalizedMessage());
        } catch (IllegalAccessException e) {
            Logxx.w(e.getLocalizedMessage());
        } catch (InvocationTargetException e) {
            Logxx.w(e.getLocalizedMessage());
        } catch (NoSuchMethodException e) {
            Logxx.w(e.getLocalizedMessage());
        }
        // return true if can't get the value.
        return true;
    }
}
