/*
 * Refreshes the shared OUI cache from this module's remote extra data before every delegated scan,
 * so gateway validators consulted during that scan read the latest entries. If the data cannot be
 * parsed, the cache is cleared rather than left holding old entries, and the scan still runs.
 */
package com.lanretro.starmobile.accesspoint.wifi.mobconfig;

import android.content.Context;

import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.accesspoint.network.OuiReputationCache;
import com.lanretro.starmobile.common.CommonException;
import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.mobconfig.IMobConfigQuery;
import com.lanretro.starmobile.common.mobconfig.MobConfigFactory;
import com.lanretro.starmobile.stapler.IClassification;
import com.lanretro.starmobile.stapler.IJob;
import com.lanretro.starmobile.stapler.ITask;

import java.util.List;

/**
 * OuiDataTask is used by Stapler engine to load oui data from mobconfig, then update the oui cache.
 */
public class OuiDataTask implements ITask {

    public Context context;
    public ITask delegate;
    public String moduleName;

    public OuiDataTask(Context context, ITask delegate, String moduleName) {
        this.context = context;
        this.delegate = delegate;
        this.moduleName = moduleName;
    }

    private void loadOuiData() {
        // A new configuration query is created on each load instead of being kept in a field.
        IMobConfigQuery mobConfigQuery = MobConfigFactory.createMobConfig(context);
        OuiReputationCache cache = OuiReputationCache.getInstance();
        try {
            cache.addFromBytes(mobConfigQuery.getExtraData(moduleName));
        } catch (InvalidProtocolBufferException e) {
            Logxx.e("Get Ap OUI extra data failed, " + e.getMessage());
            cache.clearEntries();
        }
    }

    @Override
    public void cancel(IJob job) {
        delegate.cancel(job);
    }

    @Override
    public List<IClassification> scan(List<IJob> list) {
        // Loading finishes before delegation, so the delegate's scan sees the refreshed or cleared
        // cache.
        loadOuiData();
        return delegate.scan(list);
    }
}
