package app.upload.worker;

import android.content.Intent;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.galrovio.galrovio.service.LocalService;
import com.galrovio.galrovio.worker.MalwareKillWorker;
import com.galrovio.galrovio.worker.NetworkDetectionWorker;
import com.galrovio.galrovio.worker.VulnerabilityDetectionWorker;

import app.common.AppContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Hands detection and malware kill runs to WorkManager instead of starting the service. Each kind
 * runs as unique work, so a run that is already queued is not queued twice.
 */
public final class WorkScheduler {
    public static final Logger LOG = LoggerFactory.getLogger(WorkScheduler.class);

    public static final String NETWORK_DETECTION_WORK = "network_detection";
    public static final String VULNERABILITY_DETECTION_WORK = "vulnerability_detection";
    public static final String CONFIG_DETECTION_WORK = "config_detection";
    public static final String MALWARE_KILL_WORK = "malware_kill";

    private WorkScheduler() {
    }

    /**
     * Network detection for a detection timer or a frequency update; the intent's action and
     * trigger go to the worker.
     */
    public static void scheduleNetworkDetection(Intent intent) {
        enqueue(NETWORK_DETECTION_WORK, new OneTimeWorkRequest.Builder(NetworkDetectionWorker.class)
                .setInputData(new Data.Builder()
                        .putString(NetworkDetectionWorker.KEY_ACTION, intent.getAction())
                        .putString(NetworkDetectionWorker.KEY_TRIGGER, intent.getStringExtra(LocalService.runDetectionsTrigger))
                        .build())
                .build());
    }

    public static void scheduleVulnerabilityDetection(Intent intent) {
        enqueue(VULNERABILITY_DETECTION_WORK, vulnerabilityRequest(intent));
    }

    public static void scheduleConfigDetection(Intent intent) {
        enqueue(CONFIG_DETECTION_WORK, vulnerabilityRequest(intent));
    }

    /**
     * Kills the running malicious apps in the background.
     */
    public static void scheduleMalwareKill() {
        enqueue(MALWARE_KILL_WORK, new OneTimeWorkRequest.Builder(MalwareKillWorker.class).build());
    }

    public static OneTimeWorkRequest vulnerabilityRequest(Intent intent) {
        return new OneTimeWorkRequest.Builder(VulnerabilityDetectionWorker.class)
                .setInputData(new Data.Builder()
                        .putString(VulnerabilityDetectionWorker.KEY_ACTION, intent.getAction())
                        .putString(VulnerabilityDetectionWorker.KEY_TRIGGER, intent.getStringExtra(LocalService.runDetectionsTrigger))
                        .build())
                .build();
    }

    public static void enqueue(String name, OneTimeWorkRequest request) {
        LOG.debug("Scheduling {}", name);
        WorkManager.getInstance(AppContext.getContext()).enqueueUniqueWork(name, ExistingWorkPolicy.KEEP, request);
    }
}
