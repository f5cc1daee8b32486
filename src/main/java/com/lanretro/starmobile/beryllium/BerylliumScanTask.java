/*
 * Turns a batch of scan jobs into one classification per job, built from file reputations. scan
 * tags each job's file info with the job ID under key 105 and hands the files to a
 * ReputationCollector. buildClassifications then matches the returned results back to jobs by that
 * key. The running thread is stored in scanThread under the object's lock so that cancel, called
 * from another thread, can interrupt the scan. The field is cleared in a finally block once
 * collection ends.
 */
package com.lanretro.starmobile.beryllium;

import com.lanretro.starmobile.beryllium.client.ReputationClient;
import com.lanretro.starmobile.beryllium.converter.ReputationConverter;
import com.lanretro.starmobile.beryllium.query.ReputationQuery;
import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.engine.FileInfo;
import com.lanretro.starmobile.msecommon.Classification;
import com.lanretro.starmobile.msecommon.FileReputationCacheable;
import com.lanretro.starmobile.msecommon.FileReputationImpl;
import com.lanretro.starmobile.stapler.IClassification;
import com.lanretro.starmobile.stapler.IJob;
import com.lanretro.starmobile.stapler.ITask;
import com.lanretro.starmobile.stapler.StaplerException;

import java.util.ArrayList;
import java.util.List;

public class BerylliumScanTask implements ITask {

    /**
     * Passed unchanged to each ReputationCollector, where its rule store drives revoke handling.
     */
    public final ReputationClient environment;
    public final ReputationQuery reputationProvider;
    public Thread scanThread;

    public BerylliumScanTask(ReputationClient environment, ReputationQuery reputationProvider) {
        this.environment = environment;
        this.reputationProvider = reputationProvider;
    }

    /**
     * Jobs are matched to results by a linear search on key 105, so the cost grows with jobs times
     * results. When results is null, every job gets defaultStatus and an empty reputation. A job
     * with no matching result is left out of the returned list.
     */
    private List<IClassification> buildClassifications(List<IJob> jobs, int defaultStatus,
            List<FileReputationCacheable> results) {

        List<IClassification> classifications = new ArrayList<>();
        for (IJob job : jobs) {
            Classification classification = new Classification("Beryllium", 0, job.getID());
            FileReputationImpl reputation = new FileReputationImpl();
            int status = defaultStatus;
            if (results != null) {
                FileReputationCacheable itemResult = null;
                for (FileReputationCacheable result : results) {
                    if ((long) result.get(105) == job.getID()) {
                        itemResult = result;
                        break;
                    }
                }

                if (itemResult == null) {
                    Logxx.e("Internal error, no result for job %d" + job.getID());
                    continue;
                }
                // Status 0 means the result holds reputation data to decode; any other value is
                // copied as it is.
                status = (int) itemResult.get(1);
                if (status == 0) {
                    try {
                        int filestatus = (int) itemResult.get(103);
                        byte[] cmsBuffer = (byte[]) itemResult.get(104);
                        FileInfo jobPayload = (FileInfo) job.getPayload();
                        // Key 1 of the job's payload is passed as a string, together with the file
                        // status (key 103) and the raw bytes (key 104). A parse failure sets the
                        // status to 2 for this job only.
                        ReputationConverter.convertBytes((String) jobPayload.get(1),
                                filestatus, cmsBuffer, reputation, classification);
                    } catch (StaplerException e) {
                        status = 2;
                        Logxx.e("Unable to parse reputation bytes", e);
                    }
                }
            }
            // The reputation and the classification carry the same status, for example 2 after a
            // failed parse.
            reputation.set(1, status);
            classification.setStatus(status);
            classification.set("payload", reputation);
            classifications.add(classification);
        }

        return classifications;
    }

    @Override
    public void cancel(IJob job) {
        // Interrupts whatever thread is inside scan. The job argument is not consulted, so the
        // whole batch is interrupted. Nothing happens when no scan is running.
        synchronized (this) {
            if (scanThread != null) {
                scanThread.interrupt();
            }
        }
    }

    @Override
    public List<IClassification> scan(List<IJob> jobs) {

        // Stays 0 on success. It is set to 2 only when collection throws; scanResults then stays
        // null and every job is classified with status 2.
        int errorStatus = 0;
        List<FileReputationCacheable> scanResults = null;
        try {
            synchronized (this) {
                scanThread = Thread.currentThread();
            }

            List<FileInfo> files = new ArrayList<>();
            for (IJob job : jobs) {
                FileInfo fileInfo = (FileInfo) job.getPayload();
                if (fileInfo == null) {
                    Logxx.e("No file info for job ID : %d, Ignore job.", job.getID());
                    continue;
                }
                // Key 105 is how buildClassifications later finds this job's result. Jobs skipped
                // here for a null payload never get a result.
                fileInfo.set(105, job.getID());
                files.add(fileInfo);
            }
            ReputationCollector scanner = new ReputationCollector(this.environment, this.reputationProvider, files);
            scanResults = scanner.collectResults();

        } catch (Exception e) {
            Logxx.e("Unable to process the Job list", e);
            errorStatus = 2;
        } finally {
            synchronized (this) {
                scanThread = null;
            }
        }

        return buildClassifications(jobs, errorStatus, scanResults);
    }
}
