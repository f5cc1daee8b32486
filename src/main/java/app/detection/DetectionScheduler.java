/*
 * Keeps one repeating wake-up alarm per detection mode, full or lite, whose period depends on how
 * long the device has been on the current network. scheduleDetection is called with a null intent
 * on network changes and with the broadcast's intent when the alarm fires. It asks
 * getDetectionInterval for the period, decides whether a detection should run now, and sets or
 * cancels the alarm. Both methods share the per-network cache record and prefs, which hold the
 * last threat list and each mode's pending first-run time.
 */
package app.detection;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import app.apkinfo.NetworkCacheManager;
import app.config.RemoteConfig;
import app.core.DeviceDiagnostics;
import app.detection.download.DeviceInfo;

import com.galrovio.galrovio.database.raw_object.NetworkCache;
import com.galrovio.galrovio.receiver.GalrovioBroadcastReceiver;
import com.galrovio.galrovio.service.LocalService;

import app.common.AppContext;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DetectionScheduler {
    public static final Logger logger = LoggerFactory.getLogger(DetectionScheduler.class);
    public SharedVarsCache prefs;
    public RemoteConfig settings;
    public NetworkCacheManager networkCacheStore;

    public DetectionScheduler(RemoteConfig settings, SharedVarsCache prefs, NetworkCacheManager networkCacheStore) {
        this.settings = settings;
        this.prefs = prefs;
        this.networkCacheStore = networkCacheStore;
    }

    /**
     * Request code 0 and the intent's action and target identify the pending broadcast, and extras
     * play no part in the match, so an intent without the interval extra still cancels an alarm
     * that was set with one.
     */
    public void cancelAlarm(Intent intent) {
        AlarmManager alarmManager = (AlarmManager) AppContext.getContext().getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingintent = PendingIntent.getBroadcast(AppContext.getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmManager.cancel(pendingintent);
    }

    /**
     * Schedules a threat detection using a timer, in accordance with the time that has passed since connection to the network.
     *
     * @param network           the current wifi network
     * @param intent            non-null means the function is called from a broadcast timer.
     *                          Null means it's not, due to say change of network.
     * @param mode full/lite
     * @return true for immediate execution, false for timed
     */
    public boolean scheduleDetection(DeviceInfo.NetworkDetails network, LocalService.DetectionMode mode, Intent intent) {
        // Each mode has its own broadcast action and so its own alarm; any other mode schedules
        // nothing.
        String action;
        switch (mode) {
            case FULL:
                action = LocalService.detectionTimerAction;
                break;
            case LITE:
                action = LocalService.liteDetectionTimerAction;
                break;
            default:
                return false;
        }
        boolean isImmediate = false;
        AlarmManager alarmManager = (AlarmManager) AppContext.getContext().getSystemService(Context.ALARM_SERVICE);
        Intent timerIntent = new Intent(AppContext.getContext(), GalrovioBroadcastReceiver.class);
        timerIntent.setAction(action);

        // With no network the mode's alarm is dropped and nothing runs.
        if (network.networkType == DeviceInfo.NetworkType.None) {
            cancelAlarm(timerIntent);
            return false;
        }

        long detectionTime = getDetectionInterval(network, mode);

        NetworkCache networkCache = networkCacheStore.getOrCreate(network);

        // log the last detection time
        logger.debug("last detections: {}", networkCache.lastDetection);

        boolean intensiveModeEnabled = settings.isIntensiveMode();
        // start connection history for the new network
        if (networkCache.connectedAt == null) {
            networkCache.connectedAt = new Date();
            networkCacheStore.save(networkCache);
        }

        Date currentTime = new Date();

        // cancel a timer intent whose interval has changed
        if (intent != null) {
            // A broadcast carries the interval it was set with. If that differs from the current
            // interval, the alarm is cancelled and a new one is set below. If it matches or the
            // extra is missing, the alarm is left alone and false is returned.
            long intervalIntent = intent.getLongExtra("detections_interval", -1);
            if (intervalIntent != detectionTime && intervalIntent != -1) {
                cancelAlarm(intent);
            } else {
                return isImmediate;
            }
        }
        // An interval of -1 means this mode is switched off for this network, so its alarm is
        // removed.
        if (detectionTime == -1) {
            cancelAlarm(timerIntent);
            return isImmediate;
        }

        // create a repeating alarm that will fire every detectionTime
        // immediate execution unless a detection was done less than detectionTime ago
        logger.debug("Setting detections timer {} interval to {} seconds", mode, detectionTime / 1000);
        timerIntent.putExtra("detections_interval", detectionTime);
        // FLAG_UPDATE_CURRENT rewrites the extras of a matching existing pending broadcast, so the
        // stored interval is the one from this call.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(AppContext.getContext(), 0, timerIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Date lastSuccessfulDetection = mode.equals(LocalService.DetectionMode.FULL) ? networkCache.lastDetection : networkCache.lastLiteDetection;
        long runTime = Calendar.getInstance().getTimeInMillis() + detectionTime;
        // Run now if there has never been a detection, a full interval has passed, or the last
        // detection lies in the future because the clock moved back, or if intensive mode is on.
        // In these cases the first alarm stays one full interval away.
        if (lastSuccessfulDetection == null || currentTime.getTime() - lastSuccessfulDetection.getTime() >= detectionTime || currentTime.before(lastSuccessfulDetection) || intensiveModeEnabled) {
            isImmediate = true;
        } else {
            // Otherwise the first firing lands where the interval since the last detection ends:
            // with a 30-minute interval and a detection 10 minutes ago, runTime is now plus 20
            // minutes.
            runTime = Calendar.getInstance().getTimeInMillis() + detectionTime - (currentTime.getTime() - lastSuccessfulDetection.getTime());
        }
        try {
            boolean updateRequired;
            if (mode == LocalService.DetectionMode.LITE) {
                long currentTime1 = Calendar.getInstance().getTimeInMillis();
                long savedTimer;
                // The saved time is the first firing of an alarm set earlier. While it is still
                // ahead, the existing alarm is kept, so repeated calls don't keep pushing it back.
                // Access locks prefs, which serialises it with other code that locks the same
                // instance.
                synchronized (prefs) {
                    savedTimer = prefs.getLong("last_lite_detection_timer");
                }

                if (currentTime1 < savedTimer) {
                    updateRequired = false;
                } else {
                    updateRequired = true;
                    synchronized (prefs) {
                        prefs.putLong2("last_lite_detection_timer", runTime);
                    }
                }
            } else {
                long currentTime1 = Calendar.getInstance().getTimeInMillis();
                long savedTimer;
                synchronized (prefs) {
                    savedTimer = prefs.getLong("last_full_detection_timer");
                }
                if (currentTime1 < savedTimer) updateRequired = false;
                else {
                    updateRequired = true;
                    synchronized (prefs) {
                        prefs.putLong2("last_full_detection_timer", runTime);
                    }
                }
            }

            if (updateRequired) {
                // First fires at runTime, then every detectionTime milliseconds, waking the
                // device.
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, runTime, detectionTime, pendingIntent);
            }
        } catch (SecurityException e) {
            logger.error("Unable to set timer due to security exception", e);
        }

        return isImmediate;
    }

    /**
     * Returns the period in milliseconds, or -1 when detections are off or the mode is unknown.
     * Remote configuration supplies the table, with built-in defaults as the fallback. The table
     * is keyed by the lowercase network type name, with a "default" key as fallback, and each row
     * is a pair of connection-age threshold and interval, both in seconds.
     */
    public long getDetectionInterval(DeviceInfo.NetworkDetails network, LocalService.DetectionMode mode) {
        Map<String, List<List<Double>>> detectionMap;
        switch (mode) {
            case FULL:
                detectionMap = (Map<String, List<List<Double>>>) settings.getConfigurationMap().get("full_detection_times");
                if (detectionMap == null) {
                    detectionMap = DeviceDiagnostics.scanIntervals;
                }
                break;
            case LITE:
                detectionMap = (Map<String, List<List<Double>>>) settings.getConfigurationMap().get("lite_detection_times");
                if (detectionMap == null) {
                    detectionMap = DeviceDiagnostics.retryIntervals;
                }
                break;
            default:
                return -1;
        }

        NetworkCache networkCache = networkCacheStore.getOrCreate(network);

        // log the last detection time
        logger.debug("last detections: {}", networkCache.lastDetection);

        boolean intensiveModeEnabled = settings.isIntensiveMode();
        // start connection history for the new network
        if (networkCache.connectedAt == null) {
            networkCache.connectedAt = new Date();
            networkCacheStore.save(networkCache);
        }

        Date connectTime = networkCache.connectedAt;
        Date currentTime = new Date();
        List<List<Double>> networkTypeIntervals = detectionMap.get(network.networkType.name().toLowerCase());
        if (networkTypeIntervals == null) // fall back to the default intervals
            networkTypeIntervals = detectionMap.get("default");

        long connectedTime = currentTime.getTime() - connectTime.getTime();
        // full detections with stored threats run every 10 minutes
        boolean hasThreats = false;
        if (mode.equals(LocalService.DetectionMode.FULL)) {
            synchronized (prefs) {
                // A missing threat state or list counts as no threats, and lite mode never checks.
                SharedVarsCache.NetworkThreats threatState = prefs.getLastNetworkThreats();
                List<String> threats = threatState != null ? threatState.threats : null;
                hasThreats = threats != null && !threats.isEmpty();
            }
        }
        long detectionTime;
        if (!hasThreats)
            if (networkTypeIntervals != null) {
                if (!networkTypeIntervals.isEmpty()) {
                    // The walk keeps the interval of the last row whose threshold the connection
                    // age has passed, or the first row's interval if none has passed. It stops at
                    // the first unmet threshold, so rows must be in ascending order. With rows
                    // [0,300] and [3600,1800], 10 minutes connected gives 300 s and 2 hours gives
                    // 1800 s.
                    detectionTime = networkTypeIntervals.get(0).get(1).longValue();
                    for (List<Double> interval : networkTypeIntervals) {
                        if (connectedTime <= interval.get(0).longValue() * 1000)
                            break;
                        else {
                            detectionTime = interval.get(1).longValue();
                        }
                    }
                } else
                    return -1;
                // Only positive values are scaled to milliseconds, so -1 (disabled) and 0 pass
                // through unchanged.
                if (detectionTime > 0)
                    detectionTime = detectionTime * 1000;
            } else if (!intensiveModeEnabled) {
                // With no rows for this type and none for default, wifi uses 30 minutes and other
                // networks 6 hours, or 10 minutes in intensive mode. Intensive mode affects only
                // this fallback, not configured tables.
                detectionTime = network.isWifi() ? 1000 * 60 * 30 : 1000 * (60 * 60 * 6);
            } else {
                detectionTime = 10 * 60 * 1000;
            }
        else
            detectionTime = 10 * 60 * 1000;

        if (detectionTime == -1)
            logger.trace("{} detections disabled after {} seconds for this network type", mode, connectedTime / 1000);

        return detectionTime;
    }
}
