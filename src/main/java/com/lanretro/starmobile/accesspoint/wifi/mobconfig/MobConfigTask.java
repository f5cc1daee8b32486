/*
 * Wraps another ITask so that its scan runs only when the module named at construction is enabled
 * and allowed to scan. Before that check, it refreshes any registered module settings whose TTL
 * has expired. When the settings block the scan or hide results, or when any exception occurs, it
 * returns placeholder classifications built per job instead of the delegate's output. Cancellation
 * passes straight to the delegate.
 */
package com.lanretro.starmobile.accesspoint.wifi.mobconfig;

import android.content.Context;

import com.lanretro.starmobile.accesspoint.wifi.ReputationBag;
import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.mobconfig.IMobConfigQuery;
import com.lanretro.starmobile.common.mobconfig.MobConfigFactory;
import com.lanretro.starmobile.common.AbstractPropertyBag;
import com.lanretro.starmobile.msecommon.Classification;
import com.lanretro.starmobile.stapler.IClassification;
import com.lanretro.starmobile.stapler.IJob;
import com.lanretro.starmobile.stapler.ITask;

import java.util.ArrayList;
import java.util.List;

/**
 * MobConfigTask is used by Stapler engine to do AP reputation scan.
 * It will check mobconfigs first, only when task itself's mobconfig is on, and the server throttling
 * is enabled, then run real scan
 *
 * Each task has its own module name so that it reads mobconfig data for its own module
 */
public class MobConfigTask implements ITask {

    public Context context;
    public ITask delegate;
    public String moduleName;
    public IMobConfigQuery configQuery;

    public MobConfigTask(Context context, ITask delegate, String moduleName) {
        this.context = context;
        this.delegate = delegate;
        this.moduleName = moduleName;
        this.configQuery = MobConfigFactory.createMobConfig(context);
    }

    @Override
    public void cancel(IJob job) {
        delegate.cancel(job);
    }

    @Override
    public List<IClassification> scan(List<IJob> list) {
        try {
            // Refreshes every registered module whose TTL expired, not only this task's module; a
            // failure here lands in the catch block and yields status 2 results.
            MobConfigModules.queryModules(configQuery);

            if (!configQuery.isModuleStatusOn(moduleName)) {
                Logxx.i("ConfigWrapper: Mob config setting OFF");
                return buildResults(list, 0);
            }

            if (!configQuery.shouldScan(moduleName)) {
                Logxx.i("ConfigWrapper: Server throttling setting stop scan");
                return buildResults(list, 0);
            }

            List<IClassification> classificationList = delegate.scan(list);

            if (!configQuery.shouldShowResults(moduleName)) {
                Logxx.i("ConfigWrapper: Server throttling setting disable show result!");
                // The delegate scan has already run; its classifications are discarded and
                // replaced with placeholders.
                classificationList = buildResults(list, 0);
            }
            return classificationList;
        } catch (Exception e) {
            Logxx.i("There is error for AP reputation scan", e);
            return buildResults(list, 2);
        }
    }

    private List<IClassification> buildResults(List<IJob> jobs, int status) {
        List<IClassification> result = new ArrayList<IClassification>();
        for (IJob job : jobs) {
            // Builds one placeholder per job, keyed by the job's ID, so the output length matches
            // the input list; an empty job list gives an empty result.
            Classification c = new Classification("AccessPoint", 0, job.getID());
            c.setStatus(status);
            Logxx.d("scan result at populateDummyResult() : " + status);
            AbstractPropertyBag pb = new ReputationBag();
            pb.set(21, status);
            // Keys 22 and 24 are set to 0 only for status 0, so error results carry key 21 alone.
            if (status == 0) {
                pb.set(22, 0);
                pb.set(24, 0);
            }
            c.set("payload", pb);
            result.add(c);
        }
        return result;
    }
}
