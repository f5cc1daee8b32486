/*
 * Wraps an IClassifier and passes each IClassifier call through to it unchanged. On top of that,
 * it batches jobs for the classifier. collectBatch checks whether the job is ready and whether to
 * run at all, moves the job to queued, and holds it in pendingJobs, keyed by job id, until the
 * batch is full or the job forces a flush. flushPending and removePending let callers drain the
 * batch early or drop one job from it.
 */
package com.lanretro.starmobile.stapler.state;

import android.content.Context;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.stapler.IClassification;
import com.lanretro.starmobile.stapler.IClassifier;
import com.lanretro.starmobile.stapler.IJob;
import com.lanretro.starmobile.stapler.ILiveUpdatePackage;
import com.lanretro.starmobile.stapler.ITask;
import com.lanretro.starmobile.stapler.StaplerException;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class QueuedClassifier implements IClassifier {

    public IClassifier classifier;
    /**
     * Copied from runAfter() once at construction; a null list gives an empty set.
     */
    public Set<String> runAfterNames;
    public Map<Long, JobTracker> pendingJobs;

    public QueuedClassifier(IClassifier classifier) {
        this.classifier = classifier;

        runAfterNames = new HashSet<String>();
        List<String> runAfterList = classifier.runAfter();
        if (runAfterList != null) {
            runAfterNames.addAll(runAfterList);
        }

        pendingJobs = new HashMap<Long, JobTracker>();
    }

    /**
     * Returns null when there is nothing to dispatch yet, and otherwise the full batch map, which
     * the caller then owns.
     */
    public Map<Long, JobTracker> collectBatch(JobTracker tracker, List<String> finishedCache) throws StaplerException {
        // Internal jobs skip the readiness check and also, below, the confirmRun check.
        if (!tracker.isInternal() && !tracker.isReady(classifier.name(), runAfterNames)) {
            return null;
        }

        // confirmRun is asked only when the job does not name this classifier in
        // include_classifier and the classifier has run-after classifiers. A refusal skips it and
        // reports its name in finishedCache, which may be null.
        if (!tracker.isInternal() && !tracker.isIncluded(classifier.name()) && !runAfterNames.isEmpty()) {
            List<IClassification> results = tracker.getClassifications();
            if (!classifier.confirmRun(tracker.getJob(), results)) {
                tracker.skip(classifier.name());
                if (finishedCache != null) {
                    finishedCache.add(classifier.name());
                }
                return null;
            }
        }

        // Falls back to 1 when the setting cannot be read, so each job is dispatched on its own.
        int cacheSize = 1;
        try {
            cacheSize = (Integer) classifier.getSetting("CacheSize");
        } catch (StaplerException e) {
            Logxx.e("%s unable to get cache size", classifier.name());
        }

        if (!tracker.enqueue(classifier.name(), runAfterNames)) {
            return null;
        }

        pendingJobs.put(tracker.getJobId(), tracker);

        // With CacheSize 3, the first two jobs return null and the third returns all three.
        // Internal or halted jobs flush whatever is pending at once.
        if (!tracker.isInternal() && !tracker.isHalted() && pendingJobs.size() < cacheSize) {
            return null;
        }

        Map<Long, JobTracker> batch = pendingJobs;
        // A new map is swapped in so the returned batch is not changed by later calls.
        pendingJobs = new HashMap<Long, JobTracker>();

        return batch;
    }

    public void claimJob(JobTracker tracker) {
        // The tracker records the claim only when the wrapped classifier accepts the job.
        if (classifier.claim(tracker.getJob())) {
            tracker.claim(classifier.name());
        }
    }

    public List<IClassification> digestJob(JobTracker tracker, List<IClassification> results) {
        return classifier.digest(tracker.getJob(), results);
    }

    /**
     * Returns every pending job, not only this tracker's, but only if this tracker's job is among
     * them; otherwise it returns null.
     */
    public Map<Long, JobTracker> flushPending(JobTracker tracker) {
        if (!pendingJobs.containsKey(tracker.getJobId())) {
            Logxx.d("Job not found in queue %s", classifier.name());
            return null;
        }

        Map<Long, JobTracker> batch = pendingJobs;
        pendingJobs = new HashMap<Long, JobTracker>();

        return batch;
    }

    public void removePending(JobTracker tracker) {
        if (pendingJobs.remove(tracker.getJobId()) == null) {
            Logxx.i("Job not found in queue %s", classifier.name());
        } else {
            Logxx.i("Job removed from queue %s", classifier.name());
        }
    }

    @Override
    public boolean claim(IJob job) {
        return classifier.claim(job);
    }

    @Override
    public boolean confirmRun(IJob job, List<IClassification> results) {
        return classifier.confirmRun(job, results);
    }

    @Override
    public List<IClassification> digest(IJob job, List<IClassification> results) {
        return classifier.digest(job, results);
    }

    @Override
    public Object getSetting(String varName) throws StaplerException {
        return classifier.getSetting(varName);
    }

    @Override
    public ITask getTask() {
        return classifier.getTask();
    }

    @Override
    public void initialize(Context context, File dataDirectory) {
        classifier.initialize(context, dataDirectory);
    }

    @Override
    public String name() {
        return classifier.name();
    }

    @Override
    public void onLiveUpdate(ILiveUpdatePackage pkg, File dataDirectory) throws StaplerException {
        classifier.onLiveUpdate(pkg, dataDirectory);
    }

    @Override
    public List<String> runAfter() {
        return classifier.runAfter();
    }

    @Override
    public void setSetting(String varName, Object value) throws Exception {
        classifier.setSetting(varName, value);
    }

    @Override
    public void shutdown() {
        classifier.shutdown();
        // Drops the reference after shutdown, so the other delegating methods cannot be used
        // afterward.
        classifier = null;
    }

    @Override
    public int version() {
        return classifier.version();
    }
}
