/*
 * Runs a local definition scan on the file behind each job and records the outcome in one
 * Classification per job. scan walks the jobs in order on the caller's thread and hands each one
 * to scanJob. scanJob passes the file path and one more file value to the DefinitionEngine, wraps
 * the results in a ReputationReconciler stored as the "payload", and sets status 0 on success or
 * an error code on failure. scanThread holds the thread that is inside a scan, guarded by this
 * object's monitor, so that cancel can interrupt it.
 */
package com.lanretro.starmobile.engine;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.PropertyBag;
import com.lanretro.starmobile.msecommon.Classification;
import com.lanretro.starmobile.reconsile.ReputationReconciler;
import com.lanretro.starmobile.stapler.IClassification;
import com.lanretro.starmobile.stapler.IJob;
import com.lanretro.starmobile.stapler.ITask;
import com.lanretro.starmobile.stapler.StaplerException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocalScanTask implements ITask {
    public DefinitionEngine reconciler;
    public Thread scanThread;
    public LocalScanTask(DefinitionEngine reconciler) {
        this.reconciler = reconciler;
    }
    private void scanJob(IJob job, Classification classification) {
        FileInfo fileInfo = (FileInfo) job.getPayload();
        String filePath = (String) fileInfo.get(1);
        HashMap<Integer, Object> input = new HashMap<>();
        input.put(1, filePath);
        input.put(2, fileInfo.get(3));
        // Default code for failures that are not a StaplerException; a StaplerException replaces
        // it with its own code.
        int errorCode = 2;
        List<Map<Integer, Object>> localResults;
        try {
            synchronized (this) {
                // Recorded before the engine call so that a concurrent cancel can interrupt this
                // thread while it scans.
                scanThread =Thread.currentThread();
            }
            localResults = reconciler.scan(input);
            // This local shadows the field of the same name, so below it "reconciler" means the
            // ReputationReconciler.
            ReputationReconciler reconciler = new ReputationReconciler(0, localResults);
            classification.set("payload", reconciler);
            PropertyBag security = reconciler.getSecurity();
            List<ReputationGreyware> grayware = reconciler.getGreywares();
            int ms = (int)security.get(1);
            // Any negative security value or any non-null greyware list marks the result enriched;
            // for example, ms = -1 with no greyware logs "H. MH. GM".
            if (ms < 0 || grayware != null) {
                classification.setEnriched(true);
                Logxx.ai("MS : " + filePath + " : H. " + (ms < 0 ? "MH" : "MM") + ". "
                        + (grayware != null ? "GH" : "GM"));
            }
            classification.setStatus(0);
            // Returning skips the failure reporting below, but the finally block still clears
            // scanThread.
            return;
        } catch (StaplerException ex) {
            Logxx.e("Exception while Local scanning: %s", ex, filePath);
            errorCode = ex.getErrorCode();
        } catch (Exception ex) {
            Logxx.e("Exception while Local scanning: %s", ex, filePath);
        } finally {
            synchronized (this) {
                // Cleared in every case so that a later cancel cannot interrupt this thread after
                // its scan has ended.
                scanThread = null;
            }
        }
        // On failure, report an empty result carrying the error code.
        classification.set("payload", new ReputationReconciler(errorCode, null));
        classification.setStatus(errorCode);
    }

    @Override
    public List<IClassification> scan(List<IJob> jobs) {
        ArrayList<IClassification> results = new ArrayList<>();
        for (IJob m : jobs) {
            FileInfo fi = (FileInfo) m.getPayload();
            // Jobs without FileInfo get no Classification, so the returned list can be shorter
            // than the job list.
            if(fi == null) {
                Logxx.e("No file info for job ID : %d, Ignore job.", m.getID());
                continue;
            }
            Classification classification = new Classification("MSE",
                    0, m.getID());
            scanJob(m, classification);
            results.add(classification);
        }
        return results;
    }
    @Override
    public void cancel(IJob job) {
        // The job argument is not consulted; whichever scan is running at the moment is
        // interrupted.
        synchronized (this) {
            if (scanThread != null) {
                scanThread.interrupt();
            }
        }
    }
}
