package com.lanretro.starmobile.stapler.state;

import android.net.TrafficStats;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.stapler.IClassification;
import com.lanretro.starmobile.stapler.IJob;
import com.lanretro.starmobile.stapler.ITask;
import com.lanretro.starmobile.stapler.util.JobUtils;

import i.j.c.g.state.ClassificationEntry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;

import lombok.SneakyThrows;

/**
 * Runs one classifier's batch. The same instance is scheduled again as its own timeout check, and
 * the started, aborted and completed flags tell the two runs apart.
 */
public class ScanTask implements Runnable {

    public StaplerEngine engine;
    public String classifierName;
    public int classifierVersion;
    public ITask task;
    public Map<Long, JobTracker> jobs;
    public int timeoutSeconds;
    public ScheduledFuture<?> timeoutFuture;
    public boolean started;
    public boolean aborted;
    public boolean completed;

    public ScanTask(StaplerEngine engine, QueuedClassifier classifier, ITask task,
            Map<Long, JobTracker> jobs) {
        this.engine = engine;
        this.classifierName = classifier.name();
        this.classifierVersion = classifier.version();
        this.task = task;
        this.jobs = jobs;
        //Timeout for a batch in seconds, default 10 mins
        this.timeoutSeconds = 600;
    }

    /**
     * Every listed job gets a placeholder entry carrying the error code. Codes used here: 5 timed
     * out, 6 no result returned, 7 scan threw or returned null.
     */
    @SneakyThrows
    private void failJobs(int code, Collection<JobTracker> trackers) {
        for (JobTracker tracker : trackers) {
            Long id = tracker.getJobId();
            Logxx.e("Pass '%s' dummy results for job %d, error : %d", classifierName, id, code);
            ClassificationEntry entry = new ClassificationEntry(classifierName,
                    classifierVersion, id, code);
            tracker.finish(classifierName, entry);
        }
    }

    private void cancelJobs() {
        for (Map.Entry<Long, JobTracker> entry : jobs.entrySet()) {
            JobTracker tracker = entry.getValue();
            cancelJob(tracker.getJob());
        }
        //Task aborted due to timeout for all jobs
        failJobs(5, jobs.values());
    }

    public void cancelJob(IJob job) {
        task.cancel(job);
    }

    @Override
    @SneakyThrows
    public void run() {

        //Tagging statistics for socket communication by worker thread id
        long threadId = Thread.currentThread().getId();
        // The thread ID is cut to int for the traffic tag.
        int threadTag = (int) threadId;
        TrafficStats.setThreadStatsTag(threadTag);

        synchronized (this) {
            //A second run of this task is the timeout check of the batch
            if (started) {
                if (!completed) {
                    aborted = true;
                    cancelJobs(); //timed out before the batch completed
                }
                return;
            }
        }

        //Collect the jobs to scan, skip the rest
        ArrayList<IJob> batch = new ArrayList<>();
        for (JobTracker tracker : jobs.values()) {
            IJob job = tracker.getJob();
            // Skipped jobs stay in the map, so they also get code 6 at the end unless a result
            // names them.
            if (tracker.startRun(classifierName, this)) {
                batch.add(job);
            } else {
                Logxx.d("Skip job %s", JobUtils.describeJob(job));
            }
        }

        started = true;
        aborted = false;
        completed = false;
        // The timeout is armed before scanning, so a scan that hangs for longer than
        // timeoutSeconds is cancelled by the second run.
        timeoutFuture = engine.scheduleTask(timeoutSeconds, this);

        List<IClassification> results = null;
        try {
            // Any Throwable is caught so a crashing classifier still leaves every job with a
            // result, via code 7.
            results = task.scan(batch);
        } catch (Throwable error) {
            Logxx.e("Some job crashed in %s", error, classifierName);
        }
        // Clears any interrupt status that the scan or its cancellation left on the pooled worker
        // thread.
        Thread.interrupted();
        synchronized (this) {
            //Task timed out already, the timeout run has failed these jobs
            if (aborted) {
                Logxx.e("Oops, tasks running late in %s, increase timeout?", classifierName);
                return;
            }
            completed = true;
        }
        // Passing false avoids interrupting the check; if it runs anyway, it sees completed and
        // returns.
        timeoutFuture.cancel(false);

        if (results == null) {
            failJobs(7, jobs.values());
            return;
        }

        for (IClassification result : results) {
            Long id = result.getID();
            Logxx.d("Parsing '%s' results for job %d", classifierName, id);

            JobTracker tracker = jobs.get(id);
            if (tracker == null) {
                Logxx.e("Job not in run queue.");
                continue;
            }
            tracker.finish(classifierName, result);
            // Removing answered jobs leaves only unanswered ones for the final code 6 pass. A
            // repeated ID then misses the lookup and is ignored.
            jobs.remove(id);
        }
        //Results with unknown ids are ignored above

        //For the rest loss jobs, pass dummy results if classifier didn't send back a valid result
        failJobs(6, jobs.values());
    }
}
