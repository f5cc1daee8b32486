/*
 * Runs one reputation scan over a batch of jobs and turns the answers into classifications. scan
 * gathers each job's CallInfo payload, tags it with the job id and runs a ReputationQuery;
 * buildResults then pairs each job with the result whose JOB_ID matches. The thread running scan
 * is kept in scanThread under the task's own lock, so cancel from another thread can interrupt it.
 * Any exception during the query yields a null list instead of classifications.
 */
package com.lanretro.starmobile.ahoy.classify;

import com.lanretro.starmobile.ahoy.CallInfo;
import com.lanretro.starmobile.ahoy.CallReputation;
import com.lanretro.starmobile.ahoy.CallReputationCacheable;
import com.lanretro.starmobile.ahoy.query.ReputationClient;
import com.lanretro.starmobile.ahoy.core.ReputationSession;
import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.msecommon.Classification;
import com.lanretro.starmobile.stapler.IClassification;
import com.lanretro.starmobile.stapler.IJob;
import com.lanretro.starmobile.stapler.ITask;

import java.util.ArrayList;
import java.util.List;

public class ReputationScanTask implements ITask {
    public final ReputationSession engine;
    public final ReputationClient store;
    /**
     * Set only while scan runs; read and written under synchronized(this) so cancel sees a
     * consistent value.
     */
    public Thread scanThread;

    public ReputationScanTask(ReputationSession engine, ReputationClient reputationStore) {
        this.engine = engine;
        this.store = reputationStore;
    }

    /**
     * Scan and classify the list of jobs specified.
     *
     * @param jobs List of jobs to be scanned.
     * @return List of classifications.
     */
    @Override
    public List<IClassification> scan(List<IJob> jobs) {
        int error = 0;
        List<CallReputationCacheable> results = null;
        try {
            synchronized (this) {
                // Recording the thread first lets cancel interrupt a scan that is still collecting
                // payloads.
                scanThread = Thread.currentThread();
            }

            List<CallInfo> calls = new ArrayList<>();

            for (IJob job : jobs) {
                // The payload must be a CallInfo or the cast throws and the whole batch gets error
                // 2; the job id is written into the caller's payload object.
                CallInfo call = (CallInfo) job.getPayload();
                if (call != null) {
                    call.set(CallReputationCacheable.JOB_ID, job.getID());
                    calls.add(call);
                } else {
                    // A job without a payload is dropped here and therefore gets no classification
                    // later.
                    Logxx.e("No call info for job ID : %d, Ignore job.", job.getID());
                }
            }

            results = new ReputationQuery(engine, store, calls).execute();
        } catch (Exception e) {
            Logxx.e("Unable to process the job list", e);
            // Any failure, including a ClassCastException from a payload, turns into error 2 and
            // leaves results null.
            error = 2;
        } finally {
            // Cleared in finally so a cancel after scan returns cannot interrupt whatever the
            // thread runs next.
            synchronized (this) {
                scanThread = null;
            }
        }
        return buildResults(jobs, error, results);
    }

    /**
     * Returns null when error is nonzero or results is null; otherwise one classification per job
     * that has a matching result, so the list can be shorter than jobs.
     */
    private List<IClassification> buildResults(List<IJob> jobs, int error, List<CallReputationCacheable> results) {
        List<IClassification> classification = null;
        if (error != 0) {
            Logxx.e("scan failed and got error code: " + error);
        } else {
            if (results == null) {
                Logxx.e("got empty reputation result error.");
            } else {
                classification = new ArrayList<>();
                for (IJob job : jobs) {
                    Classification cls = new Classification("Ahoy", 0, job.getID());
                    ClassificationPayload payload = new ClassificationPayload();
                    Logxx.d("scan result at populateResult() : " + error);
                    CallReputationCacheable results_repu = null;
                    // Matches on JOB_ID instead of position, because jobs without a payload were
                    // skipped and positions in results no longer line up with jobs, e.g. jobs 7
                    // and 9 with no payload on 7 give results holding only job 9.
                    for (CallReputationCacheable element: results)
                    {
                        // JOB_ID is unboxed through a Long cast, so it must have been stored as a
                        // Long.
                        if (element != null && ( (Long)(element.get(CallReputationCacheable.JOB_ID)) ).longValue() == job.getID() ){
                            results_repu = element;
                            break;
                        }
                    }
                    if (results_repu == null)
                    {
                        Logxx.e("the reputation value is null.");
                    } else {
                        int result_code = (Integer) results_repu.get(CallReputation.RESULT_CODE);
                        Logxx.d("result code of repu: " + result_code);
                        // Reputation fields are copied only when the result code is 0; a code of 1
                        // or 2 yields a payload holding just RESULT_CODE.
                        if (0 == result_code)
                        {
                            payload.set(CallReputation.CLASSIFICATION, results_repu.get(CallReputation.CLASSIFICATION));
                            payload.set(CallReputation.CALLER_TYPE, results_repu.get(CallReputation.CALLER_TYPE));
                            payload.set(CallReputation.TOPIC, results_repu.get(CallReputation.TOPIC));
                            payload.set(CallReputation.NUMBER_REPORTS, results_repu.get(CallReputation.NUMBER_REPORTS));
                            payload.set(CallReputation.NUMBER_BLOCKS, results_repu.get(CallReputation.NUMBER_BLOCKS));
                            payload.set(CallReputation.NUMBER_MISSES, results_repu.get(CallReputation.NUMBER_MISSES));
                            payload.set(CallReputation.NUMBER_REJECTS, results_repu.get(CallReputation.NUMBER_REJECTS));
                            payload.set(CallReputation.SOURCE, results_repu.get(CallReputation.SOURCE));

                            Logxx.d(results_repu.get(CallReputation.CLASSIFICATION)
                                    + ", " + results_repu.get(CallReputation.CALLER_TYPE)
                                    + ", " + results_repu.get(CallReputation.TOPIC)
                                    + ", " + results_repu.get(CallReputation.NUMBER_REPORTS)
                                    + ", " + results_repu.get(CallReputation.NUMBER_BLOCKS)
                                    + " , " + results_repu.get(CallReputation.NUMBER_MISSES)
                                    + " , " + results_repu.get(CallReputation.NUMBER_REJECTS)
                                    + " , " + results_repu.get(CallReputation.SOURCE));
                        }
                        payload.set(CallReputation.RESULT_CODE,result_code );
                        // The classification status mirrors the result code, so 0 means success
                        // and 1 or 2 mean a failed lookup.
                        cls.setStatus(result_code);
                        cls.set("payload", payload);
                        //Add classification object to the list.
                        classification.add(cls);
                    }
                }
            }
        }
        return classification;
    }

    /**
     * Terminates running scan
     */
    @Override
    public void cancel(IJob job) {
        synchronized (this) {
            if (scanThread != null) {
                scanThread.interrupt();
            }
        }
    }
}
