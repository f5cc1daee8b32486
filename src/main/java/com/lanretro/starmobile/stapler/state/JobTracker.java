/*
 * Tracks one job's classifiers as they move between sets: claim adds to claimed, enqueue moves
 * claimed to queued, startRun moves queued to running, and finish or skip lands them in finished.
 * The constructor reads the job's tag filters and internal flag. Each finish records any result,
 * then re-dispatches the job through the engine. When nothing is queued or running, the job is
 * closed once: results are digested by the engine, telemetry is uploaded, and the job gets
 * onSuccess or onFailure. Most set changes happen under this object's lock, and cancel stops every
 * task still recorded as running.
 */
package com.lanretro.starmobile.stapler.state;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.stapler.IClassification;
import com.lanretro.starmobile.stapler.IJob;
import com.lanretro.starmobile.stapler.ITaggable;
import com.lanretro.starmobile.stapler.StaplerException;
import com.lanretro.starmobile.stapler.telemetry.TelemetryManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class JobTracker {
    public boolean canceled;
    public boolean halted;
    public boolean anyClaimed;
    public boolean notified;
    public boolean internal;

    public Long jobId;
    /**
     * Only one of excludedClassifiers and includedClassifiers is ever built; the other stays null,
     * which isAllowed and isIncluded read as "no filter".
     */
    public Set<String> excludedClassifiers;
    public Set<String> includedClassifiers;
    public Set<String> claimedClassifiers;
    public Set<String> queuedClassifiers;
    public Set<String> runningClassifiers;
    public Set<String> finishedClassifiers;

    public StaplerEngine manager;
    public IJob job;
    public List<String> finishedNames;
    public List<IClassification> classifications;
    /**
     * Maps each running classifier to its task so that cancel can reach it; entries are added by
     * startRun and removed by finish.
     */
    public Map<String, ScanTask> runningTasks;

    public JobTracker(StaplerEngine manager, IJob job) {
        super();
        this.manager = manager;
        this.job = job;
        jobId = job.getID();
        canceled = false;
        halted = false;
        anyClaimed = false;
        notified = false;
        internal = false;
        claimedClassifiers = new HashSet<String>();
        queuedClassifiers = new HashSet<String>();
        runningClassifiers = new HashSet<String>();
        finishedClassifiers = new HashSet<String>();
        finishedNames = new ArrayList<String>();
        classifications = new ArrayList<IClassification>();
        runningTasks = new HashMap<String, ScanTask>();

        ITaggable specs = job.getSpecs();
        String exclude = specs.tag("exclude_classifier");
        String include = specs.tag("include_classifier");
        // Exclusion wins: when both tags are set, include_classifier is ignored. The tag is split
        // on single spaces, so "a b" gives {"a", "b"}.
        if (exclude != null) {
            excludedClassifiers = new HashSet<String>(Arrays.asList(exclude.split(" ")));
        } else if (include != null) {
            includedClassifiers = new HashSet<String>(Arrays.asList(include.split(" ")));
        }

        String jobType = specs.tag("type");
        String jobScan = specs.tag("scan");
        // Internal is set only when both the type and scan tags equal "internal".
        if (jobType.equals("internal") && jobScan.equals("internal")) {
            internal = true;
        }
    }

    private void resolveRunAfter() {
        // With nothing claimed, no classifier waits on this job, so there is nothing to dispatch.
        if (claimedClassifiers.isEmpty()) {
            return;
        }

        List<String> cache = new ArrayList<String>();
        // A skipped classifier moves to finished, and that can make classifiers that run after it
        // ready. So each pass that skips something needs another pass.
        while (true) {
            // Dispatch again as long as a pass reports skipped classifiers.
            cache.clear();
            manager.enqueueJob(this, cache);
            if (cache.isEmpty()) {
                break;
            }
        }
    }

    public Long getJobId() {
        return jobId;
    }

    public void finish(String runName, IClassification result) throws StaplerException {
        // Checked before the lock, so a late result from a canceled job changes no state.
        if (canceled) {
            Logxx.d("Ignore finish. Job canceled.");
            return;
        }

        synchronized (this) {
            if (!runningClassifiers.remove(runName)) {
                Logxx.e("Not active %s", runName);
            }

            runningTasks.remove(runName);

            if (!finishedClassifiers.add(runName)) {
                Logxx.e("Double finish %s", runName);
            }

            // A null result still marks the classifier finished but adds no classification.
            // finishedNames and classifications grow together, so index i of one matches index i
            // of the other.
            if (result != null) {
                finishedNames.add(runName);
                classifications.add(result);
            }
        }

        // Re-dispatch before the "all done" check, because this finish may have unblocked
        // classifiers that run after it.
        resolveRunAfter();

        if (queuedClassifiers.isEmpty() && runningClassifiers.isEmpty()) { // all done
            synchronized (this) {
                // Guards against notifying the job more than once.
                if (notified) {
                    return;
                }
                notified = true;
            }

            // Digest phase
            classifications = manager.classify(this, finishedNames, classifications);

            // The job succeeds if at least one classification has status 0.
            boolean anySuccess = false;
            for (IClassification classification : classifications) {
                if (classification.status() == 0) {
                    anySuccess = true;
                    break;
                }
            }

            try {
                // A telemetry failure is only logged and does not stop the job from completing.
                TelemetryManager.getInstance(manager.getContext()).upload();
            } catch (StaplerException e) {
                Logxx.e("Telemetry uploading failed: " + e);
            }

            // When the engine reports false, neither onSuccess nor onFailure is called.
            if (!manager.finishJob(job)) {
                return;
            }

            if (!anySuccess) {
                job.onFailure(classifications);
            } else {
                job.onSuccess(classifications);
            }
        }
    }

    /**
     * True if the classifier is in any stage for this job, including finished or skipped.
     */
    public synchronized boolean isTracked(String classifier) {
        return (claimedClassifiers.contains(classifier)
                || queuedClassifiers.contains(classifier)
                || runningClassifiers.contains(classifier)
                || finishedClassifiers.contains(classifier));
    }

    /**
     * Mismatched states are only logged. This returns false only when the job is canceled, and
     * then no task is recorded.
     */
    public synchronized boolean startRun(String classifier, ScanTask task) {
        if (canceled) {
            Logxx.e("Ignore activate. Job canceled.");
            return false;
        }

        if (!queuedClassifiers.remove(classifier)) {
            Logxx.e("Not queued %s", classifier);
        }

        if (!runningClassifiers.add(classifier)) {
            Logxx.e("Double run %s", classifier);
        }

        runningTasks.put(classifier, task);

        return true;
    }

    public synchronized boolean isReady(String classifier, Set<String> runAfterNames) {
        if (canceled) {
            Logxx.e("Ignore ready. Job canceled.");
            return false;
        }

        if (!claimedClassifiers.contains(classifier)) {
            Logxx.d("Not in claimed %s", classifier);
            return false;
        }

        // Ready only when none of the run-after classifiers is still claimed,
        // queued or running.
        for (String runAfter : runAfterNames) {
            // Finished or never-tracked run-after names do not block. For example, with
            // runAfterNames {"A"} and A already finished, the classifier is ready.
            if (claimedClassifiers.contains(runAfter)
                    || queuedClassifiers.contains(runAfter)
                    || runningClassifiers.contains(runAfter)) {
                return false;
            }
        }

        return true;
    }

    public IJob getJob() {
        return job;
    }

    /**
     * With include {"x"}, "y" is refused; with neither tag set, every classifier is allowed.
     */
    public boolean isAllowed(String classifier) {
        if (excludedClassifiers != null && excludedClassifiers.contains(classifier)) {
            return false;
        }

        if (includedClassifiers != null && !includedClassifiers.contains(classifier)) {
            return false;
        }

        return true;
    }

    public synchronized boolean enqueue(String classifier, Set<String> runAfterNames) {
        if (canceled) {
            Logxx.e("Ignore queue. Job canceled.");
            return false;
        }

        // A classifier that was not claimed is still added to queued; the mismatch is only logged.
        if (!claimedClassifiers.remove(classifier)) {
            Logxx.e("Not claimed %s", classifier);
        }

        if (!queuedClassifiers.add(classifier)) {
            Logxx.e("Double queue %s", classifier);
        }

        return true;
    }

    public boolean isAnyClaimed() {
        return anyClaimed;
    }

    public boolean isIncluded(String classifier) {
        return includedClassifiers != null && includedClassifiers.contains(classifier);
    }

    /**
     * Not synchronized. anyClaimed stays true once any claim is made, even after the classifier
     * moves on.
     */
    public void claim(String classifier) {
        if (!claimedClassifiers.add(classifier)) {
            Logxx.e("Double claim %s", classifier);
        }

        anyClaimed = true;
    }

    public boolean isHalted() {
        return halted;
    }

    /**
     * Moves the classifier straight from claimed to finished with no result, so it never appears
     * in finishedNames.
     */
    public synchronized void skip(String classifier) {
        if (!claimedClassifiers.remove(classifier)) {
            Logxx.e("Not claimed/skip %s", classifier);
        }

        if (!finishedClassifiers.add(classifier)) {
            Logxx.e("Double finish %s", classifier);
        }
    }

    public boolean isInternal() {
        return internal;
    }

    /**
     * Copies are made under the lock so callers can iterate while other threads change the sets.
     */
    public synchronized Set<String> getClaimed() {
        return new HashSet<String>(claimedClassifiers);
    }

    public synchronized Set<String> getQueued() {
        return new HashSet<String>(queuedClassifiers);
    }

    public List<IClassification> getClassifications() {
        return new ArrayList<IClassification>(classifications);
    }

    /**
     * Read by QueuedClassifier.collectBatch, where a halted job flushes its batch without waiting
     * for the cache size.
     */
    public void halt() {
        halted = true;
    }

    /**
     * A second cancel is ignored. Running tasks are told to cancel but stay in runningTasks.
     */
    public synchronized void cancel() {
        if (canceled) {
            Logxx.e("Ignore cancel. Job canceled.");
            return;
        }

        canceled = true;

        for (Map.Entry<String, ScanTask> entry : runningTasks.entrySet()) {
            String classifier = entry.getKey();
            ScanTask task = entry.getValue();
            Logxx.i("Cancel '%s' task.", classifier);
            task.cancelJob(job);
        }
    }
}
