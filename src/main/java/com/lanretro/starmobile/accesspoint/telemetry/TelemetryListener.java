/*
 * Bridges a finished reputation query to telemetry. onPostResponse stores the query context and
 * the query and response maps in public fields, builds a TelemetryCollector that reads them
 * through this listener, applies the mobconfig settings and starts the collector on a new thread.
 * If the mobconfig update fails, no collection is started.
 */
package com.lanretro.starmobile.accesspoint.telemetry;

import android.content.Context;

import com.lanretro.starmobile.accesspoint.wifi.ReputationQuery;
import com.lanretro.starmobile.common.CommonException;
import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.mobconfig.IMobConfigQuery;
import com.lanretro.starmobile.common.shasta.IQueryInfo;
import com.lanretro.starmobile.common.shasta.IQueryStep;
import com.lanretro.starmobile.common.shasta.IResponseInfo;
import com.lanretro.starmobile.stapler.StaplerException;

import java.util.Map;

/**
 * Receives the query context, query infos and response infos of a finished
 * AP reputation query and starts the telemetry collection for them.
 */
public class TelemetryListener implements IQueryStep.IQueryTaskListener {
    public Context context;
    public Map<Integer, IQueryInfo> queryInfos;
    public Map<Integer, IResponseInfo> responseInfos;
    public IMobConfigQuery mobConfigQuery;
    public ReputationQuery queryContext = null;

    public TelemetryListener(Context context, IMobConfigQuery mobConfigQuery) {
        this.context = context;
        this.mobConfigQuery = mobConfigQuery;
    }

    @Override
    public void onPostResponse(Object output,
            Map<Integer, IQueryInfo> queryInfos,
            Map<Integer, IResponseInfo> responseInfos) {
        // The collector's thread reads these fields when it runs rather than keeping its own copy,
        // so a later onPostResponse on the same listener can replace them before an earlier
        // collection reads them.
        this.queryInfos = queryInfos;
        this.responseInfos = responseInfos;
        // The output must be a ReputationQuery; any other type throws ClassCastException here,
        // before a collector is created.
        queryContext = (ReputationQuery) output;
        Logxx.d("start telemetry collection");

        TelemetryCollector telemetryCollector = new TelemetryCollector(this);
        // Get telemetry config
        try {
            telemetryCollector.updateFromMobConfig(mobConfigQuery);
        } catch (StaplerException e) {
            Logxx.e("update mobconfig for ApTelemetry failed", e);
            return;
        }
        // Collect on a separate thread.
        Thread t = new Thread(telemetryCollector);
        // Collection runs off the caller's thread, and this method returns without waiting for it.
        t.start();
    }
}
