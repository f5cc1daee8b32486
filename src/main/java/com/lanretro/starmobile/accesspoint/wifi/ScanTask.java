/*
 * Runs reputation lookups for a batch of stapler jobs and turns the answers into one
 * classification per matched job. scan copies each job payload's SSID, BSSID, coordinates and key
 * 5 into an ApQueryInfo tagged with the job ID and runs a fresh ReputationQuery. populateResults
 * then pairs the responses with jobs by that ID. scanThread records the thread running scan under
 * this object's lock, so cancel, called from another thread, can interrupt it.
 */
package com.lanretro.starmobile.accesspoint.wifi;

import com.lanretro.starmobile.accesspoint.AccessPointInfo;
import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.shasta.database.BaseDbHelper;
import com.lanretro.starmobile.common.shasta.util.SettingsHolder;
import com.lanretro.starmobile.msecommon.Classification;
import com.lanretro.starmobile.stapler.IClassification;
import com.lanretro.starmobile.stapler.IJob;
import com.lanretro.starmobile.stapler.ITask;

import lib.text.util.helper.StringConcat;

import java.util.ArrayList;
import java.util.List;

/**
 * Task that queries the reputation of access point jobs through ReputationQuery.
 */
public class ScanTask implements ITask {
    /**
     * This field is non-null only while scan runs and is guarded by synchronized blocks on this.
     */
    public Thread scanThread;
    public final BaseDbHelper<ReputationResponse, String> dbHelper;
    public final SettingsHolder settings;

    public ScanTask(SettingsHolder settingsHolder, BaseDbHelper<ReputationResponse, String> dbHelper) {
        settings = settingsHolder;
        this.dbHelper = dbHelper;
    }

    /**
     * Keeps the error codes 110, -110 and -50 and maps any other code to 0.
     */
    private int filterErrorCode(int errorCode) {
        // Example: 110 stays 110, while 7 or -1 becomes 0.
        if (errorCode == 110) {
            return  110;
        }
        else if (errorCode == -110) {
            return -110;
        }
        else if (errorCode == -50) {
            return -50;
        }
        return 0;
    }

    /**
     * Match the reputation results with the job list through the job id.
     */
    private List<IClassification> populateResults(List<IJob> jobList, int scanResult, List<ReputationResponse> backendRepuResult) {
        // A failed scan or a missing result list yields null rather than an empty list, so callers
        // must handle null.
        if (scanResult != 0) {
            Logxx.e(StringConcat.concatInt("scan failed and got error code: ", scanResult));
            return null;
        }
        if (backendRepuResult == null) {
            Logxx.e("got empty reputation result error.");
            return null;
        }

        List<IClassification> classifications = new ArrayList<IClassification>();
        ReputationBag repuPayload;
        ReputationResponse repuResponse;
        for (IJob j : jobList) {
            // Each classification starts with status 0 and later takes the response's result code.
            Classification classification = new Classification("AccessPoint", 0, j.getID());
            repuPayload = new ReputationBag();
            Logxx.d(StringConcat.concatInt("scan result at populateResult() : ", scanResult));
            repuResponse = null;
            // A linear search by job ID in key 104; when two responses share an ID, the first
            // match wins.
            for (ReputationResponse r : backendRepuResult) {
                if ((Long) (r.get(104)) == j.getID()) {
                    repuResponse = r;
                    break;
                }
            }
            // Jobs without a matching response, including those skipped in scan for a null
            // payload, get no classification, so the returned list can be shorter than jobList.
            if (repuResponse == null) {
                Logxx.e("the reputation value is null.");
                continue;
            }

            int repuScanResult =  (int) (repuResponse.get(21));
            Logxx.d(StringConcat.concatInt("result code of repu: ", repuScanResult));
            // Only a zero result code copies keys 22 to 25; otherwise the payload carries just the
            // result code.
            if (repuScanResult == 0) {
                int number_of_error = (int)(repuResponse.get(22));
                // Example: a code of 110 is kept, while 5 becomes 0.
                repuPayload.set(22, filterErrorCode(number_of_error));
                repuPayload.set(23, repuResponse.get(23));
                repuPayload.set(24, repuResponse.get(24));
                repuPayload.set(25, repuResponse.get(25));
                Logxx.d(repuResponse.get(22) + ", " + repuResponse.get(23) + ", " + repuResponse.get(25));
            }
            repuPayload.set(21, repuScanResult);
            classification.setStatus(repuScanResult);
            classification.set("payload", repuPayload);
            classifications.add(classification);
        }
        return classifications;
    }

    /**
     * Builds query infos from the job payloads and queries their reputation.
     * @param tasks list of jobs
     * @return list of calculated reputation of jobs
     */
    @Override
    public List<IClassification> scan(final List<IJob> tasks) {
        // This stays 0 unless an exception occurs; it then becomes 2, and populateResults returns
        // null.
        int scanReturnStatus = 0;
        List<ReputationResponse> reputationInfoList = null;
        try {
            // Publishing the thread lets cancel interrupt this scan while the query runs.
            synchronized (this) {
                scanThread = Thread.currentThread();
            }
            List<AccessPointInfo> queryInfoList = new ArrayList<AccessPointInfo>();
            for (final IJob task: tasks) {
                // The cast assumes each payload is an AccessPointInfo; a job with a null payload
                // is skipped.
                final AccessPointInfo queryInfo = (AccessPointInfo) task.getPayload();
                if (queryInfo == null) {
                    Logxx.e("No ap info for job ID : %d, Ignore job.", task.getID());
                    continue;
                }
                ApQueryInfo infoBag = new ApQueryInfo();
                infoBag.set(1, queryInfo.get(1));
                infoBag.set(2, queryInfo.get(2));
                infoBag.set(5, queryInfo.get(5));
                infoBag.set(4, queryInfo.get(4));
                infoBag.set(3, queryInfo.get(3));

                // The job ID goes into key 104 so populateResults can match responses back to
                // jobs.
                infoBag.set(104, task.getID());
                queryInfoList.add(infoBag);
            }
            ReputationQuery query = new ReputationQuery(settings, dbHelper, queryInfoList);
            reputationInfoList = query.query();
        } catch (Exception e) {
            scanReturnStatus = 2;
            Logxx.e("Unable to process the job list", e, new Object[0]);
        }
        finally {
            // Cleared in finally, so cancel never interrupts this thread after the scan has ended.
            synchronized (this) {
                scanThread = null;
            }
        }
        return populateResults(tasks, scanReturnStatus, reputationInfoList);
    }

    @Override
    public void cancel(final IJob iJob) {
        // Interrupts the whole running scan, not just the given job, and does nothing when no scan
        // is active.
        synchronized (this) {
            if (scanThread != null) {
                scanThread.interrupt();
            }
        }
    }
}
