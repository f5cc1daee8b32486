/*
 * Wraps a BaseTask so that cloud configuration decides whether it runs and whether its results are
 * shown. scan checks the whitelist and module switches, pushes extra configuration into the task,
 * runs it, and may revoke a positive result after a fresh query. When a gate closes or any
 * exception occurs, the results become neutral, low-confidence placeholders with status 2, one per
 * job. classifierName is the key for every configuration query.
 */
package com.lanretro.starmobile.dendrite.accesspoint;

import android.content.Context;

import com.lanretro.starmobile.common.CommonException;
import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.mobconfig.IMobConfigQuery;
import com.lanretro.starmobile.common.mobconfig.MobConfigQuery;
import com.lanretro.starmobile.stapler.IClassification;
import com.lanretro.starmobile.stapler.IJob;
import com.lanretro.starmobile.stapler.ITask;
import com.lanretro.starmobile.stapler.IUpdateConfig;
import com.lanretro.starmobile.stapler.StaplerException;

import java.util.ArrayList;
import java.util.List;

public class ConfigWrapper implements ITask {
    public BaseTask task;
    public IMobConfigQuery configQuery;
    public String classifierName;

    // Returns the given exception unchanged.
    public static CommonException passThrough(CommonException commonException) {
        return commonException;
    }

    public ConfigWrapper(Context context, BaseTask baseTask, String classifierName) {
        this.task = baseTask;
        this.classifierName = classifierName;
        this.configQuery = MobConfigQuery.getInstance(context);
    }

    /**
     * Builds one neutral, low-confidence classification per job with status 2, version 0 and the
     * given comment, and logs a warning for each.
     */
    public List<IClassification> suppressResults(List<IJob> list, String comment) {
        ArrayList arrayList = new ArrayList();
        for (IJob next : list) {
            Logxx.w("Suppressing the result of %s classifier because of classifier revoke", classifierName);
            ScanClassification classification = new ScanClassification(classifierName, 0, next.getID());
            classification.putValue("class", "neutral");
            classification.putValue("confidence", "low");
            classification.putValue("comment", comment);
            classification.setStatus(2);
            classification.setEnriched(true);
            arrayList.add(classification);
        }
        return arrayList;
    }

    public void applyConfig() throws StaplerException {
        // Extra data is pushed only to tasks that implement IUpdateConfig; other tasks run
        // unchanged.
        if (task instanceof IUpdateConfig) {
            byte[] extraData = configQuery.getExtraData(classifierName);
            ((IUpdateConfig) task).updateConfig(extraData);
        }
    }

    /**
     * Re-queries the cloud configuration and reports OFF if the module is off, the extra-data
     * version changed during the query, isPscOff holds or the access point is whitelisted;
     * otherwise ON, and never UNKNOWN.
     */
    public SwitchState resolveSwitch(String str) throws Exception {
        int extraDataVersion = configQuery.getExtraDataVersion(classifierName);
        // A positive result uses the four-argument query with an extra 0; any other label uses the
        // three-argument form.
        if (str.equals("positive")) {
            try {
                configQuery.doQuery(classifierName, Integer.valueOf(task.getPriority()), 0, task.loadSettings());
            } catch (CommonException e) {
                throw passThrough(e);
            }
        } else {
            configQuery.doQuery(classifierName, Integer.valueOf(task.getPriority()), task.loadSettings());
        }
        int extraDataVersion2 = configQuery.getExtraDataVersion(classifierName);
        try {
            // For example, version 3 before the query and 4 after gives OFF, logged with
            // "different version: true".
            if (!configQuery.isModuleStatusOn(classifierName) || extraDataVersion != extraDataVersion2 || configQuery.isPscOff(classifierName) || configQuery.isApWhiteList(classifierName, task.loadSettings())) {
                String switchedOff = configQuery.isModuleStatusOn(classifierName) ? "false" : "true";
                String versionChanged = extraDataVersion != extraDataVersion2 ? "true" : "false";
                Logxx.i("Revoked by cloud configuration by switch off: %s or different version: %s", switchedOff, versionChanged);
                return SwitchState.OFF;
            }
            return SwitchState.ON;
        } catch (CommonException e2) {
            throw passThrough(e2);
        }
    }

    /**
     * Returns at the first classification whose class is "positive"; a missing class counts as not
     * positive.
     */
    public boolean hasPositive(List<IClassification> list) {
        for (IClassification next : list) {
            if ("positive".equals(next.get("class"))) {
                Logxx.d("Checking for revocation of classifier %s due to positive result", next.name());
                return true;
            }
        }
        return false;
    }

    @Override
    public void cancel(IJob iJob) {
        task.cancel(iJob);
    }

    @Override
    public List<IClassification> scan(List<IJob> list) {
        String revokeMessage = "ConfigWrapper, ";
        try {
            // An expired TTL triggers a refresh query; its ON or OFF result is ignored here, and
            // the gates below read the refreshed configuration.
            if (configQuery.isTtlExpired(classifierName)) {
                resolveSwitch("neutral");
            }
            // Runs only for a non-whitelisted access point when the module is on or isPscOff
            // holds; otherwise every result is suppressed.
            if (!configQuery.isApWhiteList(classifierName, task.loadSettings())
                    && (configQuery.isModuleStatusOn(classifierName) || configQuery.isPscOff(classifierName))) {
                if (!configQuery.shouldScan(classifierName)) {
                    return suppressResults(list, revokeMessage + "stop scan by cloud configuration: " + classifierName);
                }
                applyConfig();
                List<IClassification> results = task.scan(list);
                // A positive result is re-checked against the configuration unless the task opts
                // out, and is suppressed if the switch comes back OFF.
                if (hasPositive(results) && !task.skipRevoke() && resolveSwitch("positive") == SwitchState.OFF) {
                    return suppressResults(list, revokeMessage + "Revoked by cloud configuration: " + classifierName);
                }
                // Telemetry is reported after a revoke check that passed, even if the results are
                // hidden by the next check.
                if (configQuery.shouldCollectTelemetry(classifierName)) {
                    task.reportTelemetry();
                }
                if (!configQuery.shouldShowResults(classifierName)) {
                    return suppressResults(list, revokeMessage + "stop show by cloud configuration: " + classifierName);
                }
                return results;
            }
            return suppressResults(list, revokeMessage + "Revoked by cloud configuration: " + classifierName);
        } catch (CommonException e) {
            Logxx.e(e.getMessage(), e, new Object[0]);
            return suppressResults(list, revokeMessage + e.getMessage() + ": " + classifierName);
        } catch (Exception e2) {
            return suppressResults(list, revokeMessage + e2.getMessage() + ": " + classifierName);
        }
    }
}
