/*
 * Coordinates classification jobs across the enabled classifiers as the engine moves through the
 * INIT, RUNNING and FINI states. initialize loads the classifier store, sets up mob config and
 * builds the thread pool, and shutdown tears all three down. queueJob validates a job, wraps it in
 * a JobTracker, lets each allowed classifier claim it, records it in activeJobs and hands it to
 * enqueueJob. enqueueJob asks every claiming classifier for a ready batch, and each returned batch
 * becomes a ScanTask on the shared executor, which re-runs itself through scheduleTask as its
 * timeout check. flushJob and flushJobs push pending batches out early, cancelJob drops a job from
 * pending queues, and finishJob forgets it.
 */
package com.lanretro.starmobile.stapler.state;

import android.content.Context;

import com.lanretro.starmobile.common.CommonException;
import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.mobconfig.IMobConfigQuery;
import com.lanretro.starmobile.common.mobconfig.MobConfigFactory;
import com.lanretro.starmobile.common.mobconfig.common.CommonSettings;
import com.lanretro.starmobile.common.utils.PartnerKeyManager;
import com.lanretro.starmobile.stapler.IClassification;
import com.lanretro.starmobile.stapler.IClassifier;
import com.lanretro.starmobile.stapler.IJob;
import com.lanretro.starmobile.stapler.ILiveUpdatePackage;
import com.lanretro.starmobile.stapler.IStapler;
import com.lanretro.starmobile.stapler.ITask;
import com.lanretro.starmobile.stapler.StaplerException;
import com.lanretro.starmobile.stapler.classifier.ClassifierManager;
import com.lanretro.starmobile.stapler.telemetry.TelemetryManager;
import com.lanretro.starmobile.stapler.util.JobUtils;

import i.j.c.g.state.LifecycleState;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import lombok.SneakyThrows;

public class StaplerEngine implements IStapler {
    /**
     * Shared engine handed out by getInstance; shutdown sets it back to null, so the next
     * getInstance call builds a fresh engine in INIT.
     */
    public static volatile StaplerEngine instance;

    /**
     * Holds the application context when one exists, otherwise the context that was passed in.
     */
    public final Context context;
    public LifecycleState state = LifecycleState.INIT;
    public IMobConfigQuery mobConfig;
    public ClassifierManager classifierStore;
    public ScheduledThreadPoolExecutor executor;
    public String storagePath;
    /**
     * Read once when initialize builds the executor; setSetting accepts 2 to 32 and also applies
     * the new size to the live pool.
     */
    public int corePoolSize = 8;
    /**
     * Cap on activeJobs checked by queueJob: with the default of 512 and 512 active jobs, the next
     * queueJob fails with code 9.
     */
    public int jobQueueSize = 512;

    /**
     * Enabled classifiers by name; the whole map is replaced from classifierStore by initialize,
     * enable and disable, so claims and lookups only ever see enabled ones.
     */
    public Map<String, QueuedClassifier> classifiers = new HashMap<>();
    /**
     * Trackers by job id; queueJob adds an entry, finishJob and cancelJob remove it.
     */
    public Map<Long, JobTracker> activeJobs = new HashMap<>();

    public static boolean enabled;

    public StaplerEngine(Context context) {
        this.context = context.getApplicationContext() != null ?
                context.getApplicationContext() : context;
    }

    public static StaplerEngine getInstance(Context context) {
        synchronized (StaplerEngine.class) {
            if (instance == null) {
                instance = new StaplerEngine(context);
            }
        }
        return instance;
    }

    /**
     * Offers the tracker to every enabled classifier it allows; if none claims it, code 1 is
     * thrown and queueJob never records the job.
     */
    private void claimJob(JobTracker tracker) throws StaplerException {
        for (String name : classifiers.keySet()) {
            if (tracker.isAllowed(name)) {
                classifiers.get(name).claimJob(tracker);
            }
        }
        if (!tracker.isAnyClaimed()) {
            Logxx.e("No claims for job #ID %d", tracker.getJobId());
            throw new StaplerException("Nobody interested on this job.", 1);
        }
    }

    /**
     * The partner key is set before the mob config is created, and module versions are pushed
     * before the common update. Only error 707 escapes, as an authentication failure with code 11;
     * any other CommonException is logged and initialize still goes on to RUNNING.
     */
    private void initMobConfig(String partnerKey) throws StaplerException {
        try {
            PartnerKeyManager.setPartnerKey(partnerKey);
            mobConfig = MobConfigFactory.createMobConfig(context);
            syncModuleVersions();
            mobConfig.updateMobConfigForCommon(CommonSettings.COMMON_MODULES);
        } catch (CommonException e) {
            Logxx.e("Initialize mobconfig for common module failed", e);
            if (e.getErrorCode() == 707) {
                throw new StaplerException("Authentication failure", e, 11);
            }
        }
    }

    /**
     * Wraps one ready batch in a ScanTask and submits it to the pool; that task later calls
     * scheduleTask to queue itself again as its timeout check.
     */
    private void scheduleJobs(String name, QueuedClassifier classifier, Map<Long, JobTracker> jobs) {
        Logxx.d("Schedule (%d) '%s' jobs.", jobs.size(), name);
        ITask task = classifier.getTask();
        ScanTask scanTask = new ScanTask(this, classifier, task, jobs);
        executor.submit(scanTask);
    }

    /**
     * Builds a name-to-version map of the enabled classifiers, so mobConfig must already be
     * assigned when this runs.
     */
    private void syncModuleVersions() {
        HashMap<String, Integer> newVersions = new HashMap<>();
        for (QueuedClassifier classifier : classifiers.values()) {
            newVersions.put(classifier.name(), classifier.version());
        }
        mobConfig.updateMobConfigModules(newVersions);
    }

    /**
     * halt marks the tracker, so flushing the same job twice does nothing the second time. Each
     * classifier the job is queued with returns either a batch to schedule now or null, which is
     * skipped.
     */
    private void flushPendingJobs(JobTracker tracker) {
        if (tracker.isHalted()) {
            return;
        }
        tracker.halt();
        for (String name : tracker.getQueued()) {
            QueuedClassifier classifier = classifiers.get(name);
            Map<Long, JobTracker> jobs = classifier.flushPending(tracker);
            if (jobs == null) {
                continue;
            }
            Logxx.i("Classifier '%s' queue flushed, schedule jobs.", name);
            scheduleJobs(name, classifier, jobs);
        }
    }

    /**
     * Checked exceptions from the classifier store escape through SneakyThrows without being
     * declared. Discovery has to run before the enabled map is read.
     */
    @SneakyThrows
    private void loadClassifierStore(String checkpointRoot) {
        classifierStore = new ClassifierManager(context, new File(checkpointRoot));
        classifierStore.discoverClassifiers();
        classifiers = classifierStore.getEnabledClassifiers();
    }

    @Override
    public synchronized void shutdown(boolean force) throws StaplerException {
        // Only a running engine can shut down, so a second shutdown fails once the state is FINI.
        if (state != LifecycleState.RUNNING) {
            throw new StaplerException("Stapler is not running.", 1);
        }
        // Without force, active jobs abort the shutdown with code 10 and the engine keeps running;
        // with force, it goes ahead anyway.
        if (!activeJobs.isEmpty()) {
            Logxx.e("Active jobs found : %d.", activeJobs.size());
            if (!force) {
                throw new StaplerException("Active jobs found.", 10);
            }
        }
        // Cleared under the same class lock that getInstance uses to create the instance.
        synchronized (StaplerEngine.class) {
            instance = null;
        }
        // FINI is set before the pool stops, so calls that check for RUNNING, such as classify and
        // finishJob, stop doing work.
        state = LifecycleState.FINI;
        //stop all running tasks progress immediately
        executor.shutdownNow();
        classifierStore.shutdownAll();
        mobConfig.shutdown();
    }

    @Override
    public int version() {
        return 0;
    }

    @Override
    public synchronized void initialize(String checkpointRoot, String partnerKey)
            throws StaplerException {
        // Initialization is allowed only from INIT. After shutdown the state is FINI, so a new
        // engine from getInstance is needed.
        if (state != LifecycleState.INIT) {
            throw new StaplerException("Stapler initialized already.", 1);
        }
        storagePath = checkpointRoot;
        loadClassifierStore(checkpointRoot);
        initMobConfig(partnerKey);
        // The cast keeps the concrete pool type, because setCorePoolSize is not on the
        // ScheduledExecutorService interface.
        executor = (ScheduledThreadPoolExecutor) Executors.newScheduledThreadPool(corePoolSize);
        // RUNNING is set last, so if loading or mob config throws, the state stays INIT and
        // initialize can be retried.
        state = LifecycleState.RUNNING;
    }

    @Override
    public synchronized void enable(String name) throws StaplerException {
        if (state != LifecycleState.RUNNING) {
            throw new StaplerException("Stapler is not running.", 1);
        }
        classifierStore.enable(name);
        // Refreshing the map lets the next claimJob offer jobs to the newly enabled classifier.
        classifiers = classifierStore.getEnabledClassifiers();
    }

    @Override
    public synchronized void disable(String name) throws StaplerException {
        if (state != LifecycleState.RUNNING) {
            throw new StaplerException("Stapler is not running.", 1);
        }
        // Disabling is refused with code 10 while any active tracker still tracks the classifier,
        // since later flush and cancel lookups by that name would find nothing in the map.
        for (JobTracker tracker : activeJobs.values()) {
            if (tracker.isTracked(name)) {
                throw new StaplerException("Classifier can't be disabled now. Active jobs found",
                        10);
            }
        }
        classifierStore.disable(name);
        classifiers = classifierStore.getEnabledClassifiers();
    }

    @Override
    public synchronized List<String> listClassifiers(long mask) throws StaplerException {
        if (state != LifecycleState.RUNNING) {
            throw new StaplerException("Stapler is not running.", 1);
        }
        return classifierStore.listClassifiers(mask);
    }

    @Override
    public synchronized IClassifier getClassifier(String name) throws StaplerException {
        if (state != LifecycleState.RUNNING) {
            throw new StaplerException("Stapler is not running.", 1);
        }
        // Only the enabled map is searched, so a disabled classifier is reported the same way as
        // an unknown name.
        IClassifier classifier = classifiers.get(name);
        if (classifier == null) {
            throw new StaplerException("Classifier invalid or disabled.", 1);
        }
        return classifier;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Runs the tracker through each named classifier in order, and each digestJob receives the
     * previous one's results. When the engine is not running, the input list comes back unchanged.
     */
    public List<IClassification> classify(JobTracker tracker, List<String> names,
            List<IClassification> results) {
        if (state != LifecycleState.RUNNING) {
            Logxx.e("Stapler not running.");
            return results;
        }
        for (String name : names) {
            QueuedClassifier classifier = classifiers.get(name);
            results = classifier.digestJob(tracker, results);
        }
        return results;
    }

    /**
     * The delay is in seconds; ScanTask passes its timeoutSeconds, 600 by default.
     */
    public ScheduledFuture<?> scheduleTask(int delay, Runnable task) {
        return executor.schedule(task, delay, TimeUnit.SECONDS);
    }

    /**
     * For each classifier that claimed the tracker, collectBatch receives the tracker and the
     * given list (null from queueJob). A non-null map is a batch ready to run and is scheduled at
     * once; null means keep waiting.
     */
    @SneakyThrows
    public synchronized void enqueueJob(JobTracker tracker, List<String> classifiers) {
        for (String name : tracker.getClaimed()) {
            QueuedClassifier classifier = this.classifiers.get(name);
            Map<Long, JobTracker> jobs = classifier.collectBatch(tracker, classifiers);
            if (jobs == null) {
                continue;
            }
            Logxx.d("Classifier '%s' queue full, schedule jobs.", name);
            scheduleJobs(name, classifier, jobs);
        }
    }

    /**
     * Only removes the tracker from activeJobs. Finishing the same job twice returns true and then
     * false.
     */
    public synchronized boolean finishJob(IJob job) {
        if (state != LifecycleState.RUNNING) {
            Logxx.e("Stapler not running.");
            return false;
        }
        Logxx.d("Finish job %s", JobUtils.describeJob(job));
        JobTracker tracker = activeJobs.remove(job.getID());
        if (tracker == null) {
            Logxx.e("Job not exist #ID %d", job.getID());
            return false;
        }
        return true;
    }

    @Override
    public synchronized void setEnableTelemetry(boolean enable) {
        TelemetryManager.getInstance(context).setEnable(enable);
    }

    @Override
    public synchronized Object getSetting(String setting) throws StaplerException {
        if (state != LifecycleState.RUNNING) {
            throw new StaplerException("Stapler is not running.", 1);
        }
        if (setting == null) {
            throw new StaplerException("Stapler null config", 1);
        }
        // Values come back boxed, and LiveUpdatePackages is always an empty list.
        switch (setting) {
            case "CorePoolSize":
                return corePoolSize;
            case "JobQueueSize":
                return jobQueueSize;
            case "EnableDeviceState":
                return DeviceStateDatabase.enabled;
            case "LiveUpdatePackages":
                return Collections.emptyList();
            default:
                throw new StaplerException("Unknown setting.", 1);
        }
    }

    @Override
    public synchronized void setSetting(String setting, Object value) throws StaplerException {
        if (state != LifecycleState.RUNNING) {
            throw new StaplerException("Stapler is not running.", 1);
        }
        // Nulls are rejected before the switch, because switching on a null String throws
        // NullPointerException.
        if (setting == null || value == null) {
            throw new StaplerException("Stapler null config", 1);
        }
        Logxx.i("Set setting '%s' to value '%s'", setting, value);
        switch (setting) {
            case "CorePoolSize": {
                int size;
                try {
                    // The cast unboxes an Integer; any other type, for example a Long holding 8,
                    // throws ClassCastException, which is turned into code 1.
                    size = (int) value;
                } catch (Exception e) {
                    Logxx.e("Invalid value type, expected int value.");
                    throw new StaplerException("Invalid core pool size.", 1);
                }
                // For example, 1 or 33 is rejected, while 16 is stored and applied.
                if (size < 2 || size > 32) {
                    throw new StaplerException("Invalid core pool size.", 1);
                }
                corePoolSize = size;
                // Changes the running pool as well as the stored value.
                executor.setCorePoolSize(size);
                break;
            }
            case "JobQueueSize": {
                int size;
                try {
                    size = (int) value;
                } catch (Exception e) {
                    Logxx.e("Invalid value type, expected int value.");
                    throw new StaplerException("Invalid job queue size.", 1);
                }
                if (size < 2 || size > 8192) {
                    throw new StaplerException("Invalid job queue size.", 1);
                }
                // Only later queueJob checks use this, so jobs already active beyond a smaller cap
                // stay queued.
                jobQueueSize = size;
                break;
            }
            case "EnableDeviceState":
                try {
                    // A static flag, so the change applies to every DeviceStateDatabase user, not
                    // just this engine.
                    DeviceStateDatabase.enabled = (boolean) value;
                } catch (Exception e) {
                    Logxx.e("Invalid value type, expected boolean value.");
                    throw new StaplerException("Invalid setting.", 1);
                }
                break;
            case "LiveUpdatePackages":
                // Code 3 tells a read-only setting apart from an unknown one, which gets code 1.
                throw new StaplerException("Read only setting.", 3);
            default:
                throw new StaplerException("Unknown setting.", 1);
        }
    }

    @Override
    public synchronized void onLiveUpdate(ILiveUpdatePackage package_, File content)
            throws StaplerException {
        if (state != LifecycleState.RUNNING) {
            throw new StaplerException("Stapler is not running.", 1);
        }
        // Every call on a running engine ends in this exception.
        Logxx.e("Live update not supported");
        throw new StaplerException("Live update not supported", 1);
    }

    @Override
    public String name() {
        return "Stapler";
    }

    @Override
    public synchronized void flushJob(IJob job) throws StaplerException {
        if (state != LifecycleState.RUNNING) {
            throw new StaplerException("Stapler is not running.", 1);
        }
        // The job is validated before its id is used for the lookup.
        JobUtils.validateJob(job);
        Logxx.d("Flush job %s", JobUtils.describeJob(job));
        JobTracker tracker = activeJobs.get(job.getID());
        if (tracker == null) {
            Logxx.e("Job not exist #ID %d", job.getID());
            throw new StaplerException("Job not exist.", 1);
        }
        flushPendingJobs(tracker);
    }

    @Override
    public synchronized void flushJobs() throws StaplerException {
        if (state != LifecycleState.RUNNING) {
            throw new StaplerException("Stapler is not running.", 1);
        }
        // Trackers that were already flushed are halted and get skipped inside flushPendingJobs.
        for (JobTracker tracker : activeJobs.values()) {
            flushPendingJobs(tracker);
        }
    }

    @Override
    public synchronized void queueJob(IJob job) throws StaplerException {
        if (state != LifecycleState.RUNNING) {
            throw new StaplerException("Stapler is not running.", 1);
        }
        JobUtils.validateJob(job);
        Logxx.d("Queue job %s", JobUtils.describeJob(job));
        // Capacity is checked before duplicates, so a full queue reports code 9 even for an id
        // that is already queued.
        if (activeJobs.size() >= jobQueueSize) {
            Logxx.e("Stapler busy. Current queue size : %d", activeJobs.size());
            throw new StaplerException("Stapler job queue full, flush or wait or cancel jobs.",
                    9);
        }
        if (activeJobs.containsKey(job.getID())) {
            Logxx.e("Duplicate job found #ID %d", job.getID());
            throw new StaplerException("Duplicate job found in queue.", 1);
        }
        // The job is claimed before it is put in activeJobs, so a job that no classifier wants
        // never takes a queue slot.
        JobTracker tracker = new JobTracker(this, job);
        claimJob(tracker);
        activeJobs.put(tracker.getJobId(), tracker);
        // The null list goes to each claiming classifier's collectBatch.
        enqueueJob(tracker, null);
    }

    @Override
    public synchronized void cancelJob(IJob job) throws StaplerException {
        if (state != LifecycleState.RUNNING) {
            throw new StaplerException("Stapler is not running.", 1);
        }
        JobUtils.validateJob(job);
        Logxx.d("Cancel job %s", JobUtils.describeJob(job));
        JobTracker tracker = activeJobs.get(job.getID());
        if (tracker == null) {
            Logxx.e("Job not exist #ID %d", job.getID());
            throw new StaplerException("Job not exist.", 1);
        }
        // After the tracker is cancelled, it is removed from each classifier's pending queue so
        // later batches leave it out. ScanTasks already submitted to the executor are not touched
        // here.
        tracker.cancel();
        for (String name : tracker.getQueued()) {
            QueuedClassifier classifier = classifiers.get(name);
            classifier.removePending(tracker);
        }
        activeJobs.remove(job.getID());
    }

    @Override
    public synchronized List<IJob> listJobs(long mask) throws StaplerException {
        if (state != LifecycleState.RUNNING) {
            throw new StaplerException("Stapler is not running.", 1);
        }
        // Only mask 0 is accepted. The result is a new list of the active jobs, so changing it
        // does not touch activeJobs.
        if (mask != 0) {
            throw new StaplerException("Invalid job mask.", 1);
        }
        ArrayList<IJob> jobs = new ArrayList<>();
        for (JobTracker tracker : activeJobs.values()) {
            jobs.add(tracker.getJob());
        }
        return jobs;
    }
}
