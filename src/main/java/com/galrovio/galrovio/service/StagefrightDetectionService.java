package com.galrovio.galrovio.service;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.SystemClock;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.galrovio.galrovio.alerts_management.alerts.StagefrightActiveExploitAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.AbstractAlert;
import com.galrovio.galrovio.database.raw_object.PendingEventData;
import com.galrovio.galrovio.events_management.PendingEventsManager;
import com.galrovio.galrovio.util.ProcessesUtils;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.detection.SharedVarsCache;
import app.security.detection.VulnerabilitiesDetectionManager;
import app.security.detection.StateCheck;
import app.service.CrashObsoleteLogger;
import app.service.ForegroundService;
import app.service.ServiceMonitorTask;
import alert.management.AlertManager;
import app.network.probe.PendingEvent;
import app.config.RemoteConfig;
import app.core2.AlertFactory;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Detects an active Stagefright exploit by playing a silent media file in a loop and
 * watching for media server crashes. When enough crashes occur within the configured
 * interval, we know that somebody is probably trying to exploit the media server.
 * It's important to note that this implementation only reports about a running, active exploit.
 */
public class StagefrightDetectionService extends ForegroundService implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener {

    public static Logger logger = LoggerFactory.getLogger(StagefrightDetectionService.class);

    public class LocalBinder extends ForegroundService.LocalBinder {
        @Override
        public ForegroundService getService() {
            return StagefrightDetectionService.this;
        }
    }

    public final IBinder binder = new LocalBinder();
    public RemoteConfig settings;
    public SharedVarsCache preferences;
    public ProcessesUtils processesUtils;
    public PendingEventsManager eventsManager;
    public AlertManager alertsManager;
    public AlertFactory alertInjector;
    public VulnerabilitiesDetectionManager reporter;

    // The MediaPlayer used to detection
    public MediaPlayer mediaPlayer;
    // The MP3 file we're playing is saved here
    public AssetFileDescriptor silenceFile;
    // In order to detection an attack we need to store every media server crash event
    public Cache<Long, CrashRecord> crashes;
    // The crash interval in seconds for reporting an exploit (if we get <crashesThreshold> crashes in <crashesInterval> seconds)
    public Long crashesInterval;
    // The crash threshold the defines if we we exploited or not
    public Integer crashesThreshold;
    // This represents the state of media server before starting the detection (there could be some processes that already
    // began a crashing-loop). Every hour the snapshot is rewritten, unless an exploit was reported within the crash interval.
    public SteadyStateSnapshot steadyStateSnapshot;
    // A reference to the the executor service
    public ScheduledExecutorService scheduler;
    // Whether we're under an attack or not right now
    public volatile boolean underAttack;
    public boolean initialized = false;
    // Holds the media server pid
    public Long mediaServerPid = null;
    // Holds the last time we reported an exploit
    public Long lastReportTime = 0L;

    @Override
    public void onCreate() {
        super.onCreate();
        // Take the baseline at creation so one exists before any report includes it; the hourly
        // task replaces it later.
        steadyStateSnapshot = processesUtils.getSnapshot();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId){
        super.onStartCommand(intent, flags, startId);

        // The label lets the already-initialized path leave with break and still reach the restore
        // of underAttack from preferences after this block.
        initialization:
        synchronized (this) {
            if (!initialized) {
                logger.info("Initializing service");
            } else {
                // Both settings are read again on every start, so a changed interval or threshold
                // rebuilds the crash cache and the scheduler. The defaults are 30 seconds and 3
                // crashes.
                Long newInterval = settings.getLongValueOrDefault("sf_crashes_interval", 30L);
                int newThreshold = settings.getLongValueOrDefault("sf_crashes_threshold", 3L).intValue();
                // crashesInterval is a boxed Long, so equals compares values where != would
                // compare references. crashesThreshold is unboxed against the int.
                boolean configurationChanged = !crashesInterval.equals(newInterval) || crashesThreshold != newThreshold;

                if (!configurationChanged) {
                    logger.info("Service already started");
                    // Skip the initialization, but still restore the attack state below
                    break initialization;
                }

                logger.info("Configuration had changed for stagefright detection service. Reinitializing...");
                // This releases the old player, clears the crashes and shuts down the old
                // scheduler, so the new ones below do not run beside them.
                releaseResources();
            }

            // Initialize the crashed cache
            crashesInterval = settings.getLongValueOrDefault("sf_crashes_interval", 30L);
            crashesThreshold = settings.getLongValueOrDefault("sf_crashes_threshold", 3L).intValue();
            // Must follow the assignment of crashesInterval, because the cache is built from it.
            initCrashesCache();

            // A fresh executor is needed because releaseResources shuts the previous one down, and
            // a shut-down executor takes no new tasks.
            scheduler = Executors.newSingleThreadScheduledExecutor();

            // Setup the service monitor task!
            scheduler.scheduleAtFixedRate(
                    new ServiceMonitorTask(this),
                    0L, 10L, TimeUnit.SECONDS
            );

            // Start a timer for updating the initial state snapshot
            scheduler.scheduleAtFixedRate(() -> {
                // The baseline is kept while a report is inside the crash window, so attack data
                // still shows the state from before the crashes. With a zero initial delay, the
                // first run is immediate.
                if(!isWithinCrashWindow()){
                    steadyStateSnapshot = processesUtils.getSnapshot();
                }
            }, 0L, 1L, TimeUnit.HOURS);

            // If we were underAttack, set to false and notify the server
            if (underAttack) {
                // This clears the persisted flag and the alert before the empty crash cache starts
                // counting.
                setUnderAttack(false);
            }

            try {
                // On failure the error is logged and setup continues. While silenceFile is null,
                // playSilence returns without playing.
                silenceFile = getAssets().openFd("Silence30s.mp3");
            } catch (IOException e) {
                logger.error("Error while opening silence media file", e);
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            // Create a new media player and attach the event handlers
            MediaPlayer player = new MediaPlayer();

            // A partial wake lock keeps the CPU running during playback, so server deaths are
            // still observed with the screen off.
            player.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);
            player.setOnErrorListener(this);
            // With looping on, reaching the end of the file does not end playback. onCompletion
            // then runs after an error returns false.
            player.setLooping(true);

            // Set the assign the mediaPlayer instance
            mediaPlayer = player;

            // Set last and under the lock, so a later start treats this setup as complete.
            initialized = true;
            logger.info("Finished initializing service. Listening for exploits.");
            playSilence();
        }

        // Restore the `underAttack` variable just in case we were recreated (due to low memory or app restart)
        synchronized (preferences) {
            // This runs on every start, including when initialization was skipped, so a recreated
            // service resumes the persisted attack state.
            underAttack = preferences.getBoolean("under_sf_attack", false);
        }

        // If we get killed, after returning from here, restart
        return START_STICKY;
    }

    // Initialize the cache we hold the crashes in
    public final void initCrashesCache() {
        logger.debug("Initializing crashes cache with ~{} seconds eviction policy", crashesInterval);
        CacheBuilder<Object, Object> builder = CacheBuilder.newBuilder();

        builder.concurrencyLevel(1);
        builder.expireAfterWrite(crashesInterval, TimeUnit.SECONDS);

        // This local logger hides the static logger field for the rest of the method.
        CrashObsoleteLogger logger = CrashObsoleteLogger.INSTANCE;

        // This replaces any previous cache; earlier crash records are not carried over.
        crashes = builder.removalListener(logger).build();
    }

    public final boolean isWithinCrashWindow() {
        // Example: with crashesInterval 30 and a report at time T, this is true until T + 30000
        // ms. While lastReportTime is still 0, it is false.
        return (System.currentTimeMillis() - lastReportTime) < TimeUnit.SECONDS.toMillis(crashesInterval);
    }

    /**
     * Starts the silence playback from the begging
     */
    public final void playSilence() {
        // If we have nothing to play, why bother?
        if (silenceFile == null) {
            return;
        }

        // Set the MediaPlayer in an initial state and set the reference
        // to the file we're playing
        mediaPlayer.reset();

        logger.debug("Playing silence");

        try {
            // setDataSource throws IOException
            mediaPlayer.setDataSource(silenceFile.getFileDescriptor(), silenceFile.getStartOffset(), silenceFile.getLength());
            mediaPlayer.prepareAsync();

            // onError stores this pid in each crash record. A record therefore carries the pid
            // found when playback last started. No match, or a null list, gives a null pid.
            final List<ProcessesUtils.ProcessInfo> processes = processesUtils.listProcesses("media", false);

            // Set media server pid
            mediaServerPid =  (processes != null && !processes.isEmpty()) ? processes.get(0).pid : null;

            logger.info("Media server pid: {}", mediaServerPid);
        } catch (IOException e) {
            // We were unable to set the data source
            logger.error("Error setting data source", e);
            FirebaseCrashlytics.getInstance().recordException(e);
            // Resetting after the failure leaves the player idle, so the next playSilence can set
            // a data source again.
            mediaPlayer.reset();
        }
    }

    /**
     * Releases resources used by the service
     */
    public final void releaseResources() {
        final StagefrightDetectionService self = this;
        // Same monitor as the init block and setUnderAttack. onStartCommand calls this while
        // already holding it, and Java monitors are reentrant, so that does not block.
        synchronized (self) {
            logger.debug("Releasing resources");

            // Ensure we release the MediaPlayer if we're the ones who initialized it
            if (mediaPlayer != null) {
                // The field is nulled after release, so a later call, as from onDestroy after a
                // reinit, skips the player.
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }

            // Clear the cache
            if (crashes != null) crashes.invalidateAll();


            // Shutdown the executor
            if(scheduler != null) scheduler.shutdown();

            try {
                // Close the resource
                if (silenceFile != null) silenceFile.close();
            } catch (IOException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    /**
     * The alert found is used only to check that one exists. Removal is requested outside the
     * alertsManager lock, with a new instance.
     */
    public final void removeExploitAlert() {
        StagefrightActiveExploitAlert existingAlert;
        synchronized (alertsManager) {
            List alerts = alertsManager.store.getAlertsOfType(StagefrightActiveExploitAlert.class);
            existingAlert = alerts.isEmpty() ? null : (StagefrightActiveExploitAlert) alerts.get(0);
        }
        if (existingAlert != null) {
            AbstractAlert alert = new StagefrightActiveExploitAlert();
            alert.setInjector(alertInjector.injector);
            alertsManager.deleteAlert(alert);
        }
    }
    /**
     * Controls the state of `underAttack`
     *
     * @param isUnderAttack Whether the device is currently under a StageFright attack
     */
    public final synchronized void setUnderAttack(boolean isUnderAttack) {
        // Callers see the new value at once through the volatile field, before the alert and
        // report work below.
        underAttack = isUnderAttack;

        // Write the variable to the preferences store
        synchronized (preferences) {
            preferences.putBoolean2("under_sf_attack", isUnderAttack);
        }

        // lastReportTime drives isWithinCrashWindow, which both the hourly baseline task and the
        // crash window depend on.
        if (underAttack) {
            // Update the reported time
            lastReportTime = System.currentTimeMillis();

            // Add the alert
            AbstractAlert alert = new StagefrightActiveExploitAlert();
            alert.setInjector(alertInjector.injector);
            alertsManager.addAlert(alert);
        } else {
            removeExploitAlert();
        }

        // Report to the server
        final HashMap<String, Serializable> map = eventsManager.buildEventMap("DETECTION_EVENT");
        map.putAll(StateCheck.createEventData("stagefright_active_exploit", isUnderAttack));

        // Add extra data
        final HashMap<String, Object> data = new HashMap<>();

        // An attack report carries every crash still in the cache, together with the baseline from
        // before the attack.
        if (isUnderAttack) {
            data.put("crashes", crashes.asMap().values().toArray());
            data.put("steadyStateSnapshot", steadyStateSnapshot);
            logger.info("Reporting exploit: {} Crashes", crashes.size());
        } else {
            // The assignment also makes this fresh snapshot the new baseline for later reports.
            data.put("steadyStateSnapshot", steadyStateSnapshot = processesUtils.getSnapshot());
            logger.info("Reporting not under exploit");
        }

        // Add as extra data to the last report
        map.put("data", new Gson().toJson(data));

        PendingEvent pendingEvent = new PendingEvent(map);
        pendingEvent.addExtraField(PendingEventData.ExtraFieldType.GeoLocation);

        // Add the report event
        eventsManager.addEvent(pendingEvent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * OnPreparedListener callback for the media player
     *
     * @param player MediaPlayer instance
     */
    @Override
    public void onPrepared(MediaPlayer player) {
        logger.debug("Prepared for playback");
        // Playback keeps looping (and holds the wake lock) so media server deaths reach onError.
        player.start();
    }

    /**
     * OnErrorListener callback for the media player
     *
     * @param mp MediaPlayer instance
     * @param what Error code
     * @param extra Extra information
     * @return true if the method handled the error, false if it didn't. Returning false, or not having an OnErrorListener at all, will cause the OnCompletionListener to be called.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        logger.info("Received playback error ({}:{})", what, extra);

        // Handle only media server crashes
        if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {

            logger.info("Media server died. System uptime: {}", SystemClock.uptimeMillis());

            // Create the crash record
            final SteadyStateSnapshot snapshot = processesUtils.getSnapshot();
            final CrashRecord record = new CrashRecord(snapshot.timestamp, mediaServerPid, snapshot.processes);

            // Add the crash to the cache
            crashes.put(record.timestamp, record);

            // Start the intensive crash detection mechanism
            reporter.startIntensiveService("stagefright_active_exploit");

            // Check crash threshold
            if(crashes.size() >= crashesThreshold) {
                // Set it to under attack and create a new alert
                setUnderAttack(true);
            }

            // There's no need to play the file again for the OnCompletionListener,
            // since an unhandled error also triggers it
        }

        // Returning false causes onCompletion effect
        return false;

    }

    /**
     * OnCompletionListener callback for the media player
     *
     * @param player MediaPlayer instance
     */
    @Override
    public void onCompletion(MediaPlayer player) {
        logger.debug("Completed playing silence. Playing it again.");
        // This also runs after every error, because onError returns false, so playback restarts
        // after a server death.
        playSilence();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logger.debug("Service is being destroyed");

        // Stop foreground service and kill the notification
        stopForeground(true);

        // Release the resources
        releaseResources();
    }

    /**
     * Gson serializes instances into the "crashes" entry of the attack report under these names.
     */
    public static class CrashRecord implements Serializable {
        @SerializedName("timestamp") public final Long timestamp;
        @SerializedName("pid") public final Long pid;
        @SerializedName("processes") public final List<ProcessesUtils.ProcessInfo> processes;

        public CrashRecord(Long timestamp, Long pid, List<ProcessesUtils.ProcessInfo> processes) {
            this.timestamp = timestamp;
            this.pid = pid;
            this.processes = processes;
        }
    }

    /**
     * Sent as "steadyStateSnapshot" in every report; uptime is carried alongside the wall-clock
     * timestamp.
     */
    public static class SteadyStateSnapshot implements Serializable {
        @SerializedName("timestamp") public final Long timestamp;
        @SerializedName("uptime") public final Long uptime;
        @SerializedName("processes") public final List<ProcessesUtils.ProcessInfo> processes;

        public SteadyStateSnapshot(Long timestamp, Long uptime, List<ProcessesUtils.ProcessInfo> processes) {
            this.timestamp = timestamp;
            this.uptime = uptime;
            this.processes = processes;
        }
    }
}
