package com.lanretro.starmobile.stapler;

import java.util.List;

/**
 * The work unit of a classifier: scans a batch of jobs and returns their classifications.
 */
public interface ITask {

    /**
     * Scans the given jobs.
     *
     * @param jobs jobs claimed by the classifier
     * @return one or more classifications for the jobs
     */
    List<IClassification> scan(List<IJob> jobs);

    /**
     * Requests cancellation of the work for a job.
     *
     * @param job job to cancel
     */
    void cancel(IJob job);
}
