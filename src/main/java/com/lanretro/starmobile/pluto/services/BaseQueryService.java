package com.lanretro.starmobile.pluto.services;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import androidx.core.app.JobIntentService;

/**
 * An abstract service for executing different kind of queries
 * <p>It is an extension class of {@link JobIntentService JobIntentService},
 * since they are going to be performed in a separate thread.
 * <p>It acquires the {@link PowerManager.WakeLock WakeLock} in <code>onCreate()</code> method,
 * and release in <code>onDestroy()</code> method, in order to keep the CPU running to finish the query work.
 * <p>It is using WakeLock with level of PARTIAL_WAKE_LOCK so that the screen will be able to turn off once user close it.
 * <p>{@link com.lanretro.starmobile.pluto.services.MobdefAlarmReceiver MobdefAlarmReceiver} receives the alarm broadcast from
 * {@link android.app.AlarmManager Alarm Manager}, and
 * internally uses {@link androidx.core.app.JobIntentService#enqueueWork JobIntentService#enqueueWork} to enqueue the query work.
 */
public abstract class BaseQueryService extends JobIntentService {

    public PowerManager.WakeLock mWakeLock;

    @Override
    public void onCreate() {
        super.onCreate();
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        mWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "pluto:wakeLock");
        // The timeout releases the lock after 5 minutes (300000 ms) even if onDestroy never runs,
        // so a stuck query cannot keep the CPU awake indefinitely.
        mWakeLock.acquire(5 * 60 * 1000L /*5 minutes*/);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The lock may already have timed out. Releasing a wake lock that is not held throws,
        // hence the isHeld check.
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
    }

    /**
     * Override this method and perform the query
     */
    @Override
    public abstract void onHandleWork(Intent paramIntent);
}
