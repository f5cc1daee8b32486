package com.lanretro.starmobile.pluto.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.utils.DeviceProxy;
import com.lanretro.starmobile.pluto.MetaDataInfo;
import com.lanretro.starmobile.pluto.entities.serializable.MetaDataInfoSerializable;
import com.lanretro.starmobile.pluto.util.DebugUtils;

import java.util.Locale;

/**
 * A BroadcastReceiver invoked by {@link AlarmManager AlarmManager}
 *
 * <p>Work flow is as follows:
 * <ol><li>{@link AlarmManager AlarmManager} will initiate a broadcast with action of
 * {@link MobdefAlarmReceiver#ACTION_DO_GET ACTION_DO_GET}
 * at the time point indicated by <code>targetsUnixTimeSeconds</code></li>
 * <li>onReceive() method in MobdefAlarmReceiver will catch it, and enqueue PlutoDefDataQueryService by calling
 * {@link PlutoDefDataQueryService#enqueueWork PlutoDefDataQueryService#enqueueWork}</li>
 * <li>PlutoDefDataQueryService extends {@link androidx.core.app.JobIntentService JobIntentService}, and will perform query in a separate thread</li></ol>
 *
 * <p>{@link #schedulePlutoTask(Context, String, MetaDataInfo)} is introduced to set up the scheduled download tasks.
 */
public class MobdefAlarmReceiver extends BroadcastReceiver {

    static final String KEY_BUNDLE = "KEY_BUNDLE";
    static final String DATA_TYPE = "DATA_TYPE";
    static final String META_TYPE = "META_TYPE";
    static final String ACTION_DO_GET = "com.lanretro.starmobile.pluto.DO_GET";
    private static final String PROXIMITY_HASH_FACTOR = "-";
    private static final int SECONDS_PER_DAY = 24 * 60 * 60;
        // 24 hours
    private static final int DEBUG_SECONDS_PER_DAY = 5;
        // 5 seconds

    public static long getTargetTimeSeconds(String deviceID) {
        int SPD = SECONDS_PER_DAY;
        if (DebugUtils.isDebug()) {
            SPD = DEBUG_SECONDS_PER_DAY;
        }

        if (TextUtils.isEmpty(deviceID))
        {
            return ((int) ((System.currentTimeMillis() / 1000) % SPD));
        } else {
            // This is not generic algorithm to convert a hex string to int, it based on this fact: the input are hex strings, it only have 3 distinct char: 0-9,a-f and '-', also we need a short and recycled numbers, so use below method simplify the conversion
            deviceID = deviceID.toLowerCase(Locale.US);
            int currentRate = 1;
            int totalHash = 0;
            for (int i = 0; i < deviceID.length(); i++) {
                char c = deviceID.charAt(i);
                if (c != PROXIMITY_HASH_FACTOR.charAt(0)) {
                    // Digits are read least significant first. For "1a" the result is 1 * 1 + 10 *
                    // 16 = 161.
                    int valueinDec = (c >= '0' && c <= '9') ? c - '0' : (c - 'a') + 10;
                    // use mod(SPD) to make sure the result is within one full day, and peak values will not exceed Integer range
                    totalHash = (totalHash + valueinDec * currentRate) % SPD;
                    currentRate = (currentRate * 16) % SPD;
                }
            }

            Logxx.d("device id after mod: " + totalHash);
            return totalHash;
        }
    }

    public static long schedulePlutoTask(Context context, String defType, MetaDataInfo metaDataInfo) {
        // Returns -1 without scheduling when a broadcast PendingIntent for ACTION_DO_GET with
        // request code 0 already exists.
        if ((PendingIntent.getBroadcast(context, 0,
                new Intent(ACTION_DO_GET).setClass(context, MobdefAlarmReceiver.class), PendingIntent.FLAG_NO_CREATE) != null)) {
            Logxx.d("Download task is already active");
            return -1;
        }
        AlarmManager alarmManager = (AlarmManager) context
                .getApplicationContext().getSystemService(
                        Context.ALARM_SERVICE);
        String deviceId = DeviceProxy.getDeviceID(context);

        Intent intent = new Intent(ACTION_DO_GET);
        intent.setClass(context, MobdefAlarmReceiver.class);

        // The metadata is sent as a JSON string so it fits in the Bundle. PlutoDefDataQueryService
        // parses it back with the same class.
        MetaDataInfoSerializable m = new MetaDataInfoSerializable(metaDataInfo);
        Gson gson = new Gson();
        String metaDataStr = gson.toJson(m);
        Bundle bundle = new Bundle();
        bundle.putString(DATA_TYPE, defType);
        bundle.putString(META_TYPE, metaDataStr);
        intent.putExtra(KEY_BUNDLE, bundle);
        // With request code 0 and flags 0, a later call with an equal intent reuses the existing
        // PendingIntent and keeps its old extras.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
                intent, 0);

        // The result is a delay, not an absolute time, and is added to now. For example, 161 s
        // gives an alarm at now + 161000 ms.
        long targetsUnixTimeSeconds = getTargetTimeSeconds(deviceId);
        long targetsUnixTime = targetsUnixTimeSeconds * 1000;
        targetsUnixTime = System.currentTimeMillis() + targetsUnixTime;

        // RTC does not wake the device; a sleeping device gets the alarm when it next wakes.
        alarmManager.set(AlarmManager.RTC, targetsUnixTime, pendingIntent);

        Logxx.d("Pluto Service set to start at the targets time: %s for defs: %s",
                targetsUnixTimeSeconds * 1000, bundle.getString(DATA_TYPE));
        return targetsUnixTime;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (action.equals(ACTION_DO_GET)) {
            // Reuses the received intent so the KEY_BUNDLE extras reach the service unchanged.
            intent.setClass(context, PlutoDefDataQueryService.class);
            Logxx.d("Received download intent, starting download service with def:");
            PlutoDefDataQueryService.enqueueWork(context, intent);
        }
    }
}
