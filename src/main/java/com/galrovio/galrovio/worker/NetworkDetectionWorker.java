package com.galrovio.galrovio.worker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.galrovio.galrovio.security_checks.NetworkDetectionManager;

import app.upload.worker.ListenableWorkerFactory;

import javax.inject.Provider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Background work queued by WorkScheduler.scheduleNetworkDetection for the detection timer
 * actions: runs the network detections with the trigger the scheduling intent carried.
 */
public class NetworkDetectionWorker extends Worker {

    public static final Logger logger = LoggerFactory.getLogger(NetworkDetectionWorker.class);

    /** Input data key of the scheduling intent's action. */
    public static final String KEY_ACTION = "action";
    /** Input data key of the detection trigger (LocalService.runDetectionsTrigger extra). */
    public static final String KEY_TRIGGER = "trigger";

    public final NetworkDetectionManager networkDetectionManager;

    public NetworkDetectionWorker(Context context, WorkerParameters workerParams, NetworkDetectionManager networkDetectionManager) {
        super(context, workerParams);
        this.networkDetectionManager = networkDetectionManager;
    }

    @Override
    public Result doWork() {
        String trigger = getInputData().getString(KEY_TRIGGER);
        try {
            networkDetectionManager.runDetections(null, trigger);
        } catch (Exception e) {
            // A run that cannot start (no connectivity, already running) is not retried; the
            // next timer schedules a new one.
            logger.warn("Network detections ({}) did not run", getInputData().getString(KEY_ACTION), e);
        }
        return Result.success();
    }

    /**
     * Builds the worker for WorkerProvider with the graph's NetworkDetectionManager.
     */
    public static final class Factory implements ListenableWorkerFactory {
        public final Provider<NetworkDetectionManager> networkDetectionManagerProvider;

        public Factory(Provider<NetworkDetectionManager> networkDetectionManagerProvider) {
            this.networkDetectionManagerProvider = networkDetectionManagerProvider;
        }

        @Override
        public ListenableWorker create(Context context, WorkerParameters workerParameters) {
            return new NetworkDetectionWorker(context, workerParameters, networkDetectionManagerProvider.get());
        }
    }
}
