/*
 * Base for access-point scan tasks: the subclass's performScan fills the shared ScanOutcome in
 * result, and scan turns that outcome into one ScanClassification per job. An exception from
 * performScan is logged and stored as error 2 instead of escaping. The verdict becomes the label
 * negative, positive or neutral, which is used both as the classification's class and for
 * telemetry. reportTelemetry, loadSettings and skipRevoke are hooks that ConfigWrapper calls
 * around scan.
 */
package com.lanretro.starmobile.dendrite.accesspoint;

import android.content.Context;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.stapler.IClassification;
import com.lanretro.starmobile.stapler.IJob;
import com.lanretro.starmobile.stapler.ITask;
import com.lanretro.starmobile.stapler.telemetry.TelemetryManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseTask implements ITask {
    /**
     * Set by cancel.
     */
    public final AtomicBoolean cancelled = new AtomicBoolean(false);
    /**
     * Used as the version of every classification this task produces.
     */
    public int priority = 0;
    public Context context;
    public String tag = "";

    /**
     * Written by performScan and read by scan, verdictLabel and collectTelemetry.
     */
    public ScanOutcome result;
    /**
     * Passed to the telemetry recorder along with the tag and label.
     */
    public Object payload;

    // Returns the given exception unchanged.
    public static Exception passThrough(Exception e) {
        return e;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

	public static int guard = 41;
	public static int getGuard() {
		return guard;
	}
	public static int checkGuard() {
		return (getGuard() == 0) ? 57 : 0;
	}
	public static void setGuard(int guard) {
		BaseTask.guard = guard;
	}
    public BaseTask(Context context) {
        this.context = context;
        this.result = new ScanOutcome();
    }

    private void collectTelemetry(String scanOutcome) throws Exception {
        // Telemetry is saved only when it is enabled and the verdict is SAFE or UNSAFE.
        if (TelemetryManager.getInstance(context).isTelemetryEnabled() && result.verdict != Verdict.UNCERTAIN) {
            Logxx.d("collect telemetry for %s", tag);
            ApTelemetryRecorder.getInstance(context).saveTelemetry(tag, scanOutcome, payload);
        }
    }

    private String verdictLabel() {
        // SAFE maps to negative, UNSAFE to positive, and UNCERTAIN to neutral.
        return result.verdict == Verdict.SAFE ? "negative" : result.verdict == Verdict.UNSAFE ? "positive" : "neutral";
    }

    public final int getPriority() {
        return priority;
    }

    public final void setPriority(int priority) {
        this.priority = priority;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final String getTag() {
        return tag;
    }

    /**
     * Reports its outcome through result; scan catches anything it throws.
     */
    protected abstract void performScan() throws Exception;

    @Override
    public void cancel(IJob iJob) {
        cancelled.set(true);
    }

    public void reportTelemetry() throws Exception {
        collectTelemetry(verdictLabel());
    }

    /**
     * Gives the access-point info that ConfigWrapper passes to its configuration queries.
     */
    public Object loadSettings() throws Exception {
        return ApTelemetryRecorder.getInstance(context).buildAccessPointInfo();
    }

    /**
     * Returning true stops ConfigWrapper from querying for a revoke after a positive result.
     */
    public boolean skipRevoke() {
        return false;
    }

    @Override
    public List<IClassification> scan(List<IJob> list) {
        try {
            performScan();
        } catch (Exception e2) {
            Logxx.e("Scan failed", e2, new Object[0]);
            // Sets error code 2 and the verdict UNCERTAIN, so every job below takes the error
            // branch.
            result.failWith("Scan failed of exception: " + e2.getMessage());
        }
        ArrayList arrayList = new ArrayList();
        for (IJob next : list) {
            // One classification per job, named by the tag, with the priority as version and the
            // job's ID.
            ScanClassification classification = new ScanClassification(getTag(), getPriority(), next.getID());
            try {
                arrayList.add(classification);
                classification.putValue("comment", result.message);
                // With a nonzero code, class and confidence keep the constructor defaults, neutral
                // and low.
                classification.setStatus(result.errorCode);
                if (result.errorCode != 0) {
                    Logxx.ai("%s : Returned error : %d, details : %s", tag, Integer.valueOf(result.errorCode), result.message);
                } else {
                    // Enriched is already true by default; set here explicitly for the success
                    // path.
                    classification.setEnriched(true);
                    classification.putValue("confidence", "high");
                    String verdictLabel = verdictLabel();
                    classification.putValue("class", verdictLabel);
                    // A null extra removes the payload key instead of storing null.
                    classification.putValue("payload", result.extra);
                    Logxx.ai("%s : Returned result : %s, details : %s", tag, verdictLabel, result.message);
                }
            } catch (Exception e3) {
                // Rethrows unchecked so scan needs no throws clause.
                throw sneakyThrow(passThrough(e3));
            }
        }
        Logxx.d("%s scan finished.", tag);
        return arrayList;
    }
}
