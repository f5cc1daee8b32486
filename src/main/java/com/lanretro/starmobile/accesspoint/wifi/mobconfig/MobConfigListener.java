/*
 * Base class for per-module listeners that act on a query response only when the remote module
 * configuration allows it. Every flag and the extra data are looked up by the name that a subclass
 * returns from getModuleName, so that name must match the key the configuration service uses.
 * onPostResponse checks the module status, then the scan flag, and then passes the extra data to
 * onResult before calling doScan2. Both checked exception types are logged and swallowed, so the
 * caller never sees a failure.
 */
package com.lanretro.starmobile.accesspoint.wifi.mobconfig;

import android.content.Context;

import com.lanretro.starmobile.common.CommonException;
import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.mobconfig.IMobConfigQuery;
import com.lanretro.starmobile.common.shasta.IQueryInfo;
import com.lanretro.starmobile.common.shasta.IQueryStep;
import com.lanretro.starmobile.common.shasta.IResponseInfo;
import com.lanretro.starmobile.stapler.StaplerException;

import java.util.Map;

/**
 * MobConfigListener works as a mobconfig retriever: retrieve module status, extra data
 * from mobconfig server. After a query response, onResult and doScan2 only run when
 * the current module is active and scanning is allowed.
 */
public abstract class MobConfigListener implements IQueryStep.IQueryTaskListener {
    public Context context;
    public IMobConfigQuery configQuery;
    public int statusCode;
    /**
     * A single flag shared by the whole class hierarchy, set to true once when this class is
     * initialized.
     */
    public static boolean initialized;

    static {
        if (isUninitialized()) {
            setInitialized(true);
        }
    }

    public MobConfigListener(Context context, IMobConfigQuery configQuery) {
        this.context = context;
        this.configQuery = configQuery;
        this.statusCode = 0;
    }

    public boolean isModuleEnabled() {
        return configQuery.isModuleStatusOn(getModuleName());
    }

    public boolean isScanEnabled() {
        return configQuery.shouldScan(getModuleName());
    }

    public boolean isShowResultsEnabled() {
        return configQuery.shouldShowResults(getModuleName());
    }

    public boolean isTelemetryEnabled() {
        return configQuery.shouldCollectTelemetry(getModuleName());
    }

    public abstract String getModuleName();

    public abstract void doScan2(Object source,
                                 Map<Integer, IQueryInfo> requests, Map<Integer, IResponseInfo> responses) throws CommonException;

    public abstract void onResult(byte[] data) throws StaplerException;

    public byte[] getExtraData() {
        return configQuery.getExtraData(getModuleName());
    }

    public static void setInitialized(boolean init) {
        initialized = init;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isUninitialized() {
        return !isInitialized();
    }

    @Override
    public void onPostResponse(Object source,
                               Map<Integer, IQueryInfo> requests, Map<Integer, IResponseInfo> responses) {
        try {
            // The status check comes first, so a disabled module never consults the scan flag.
            if (!isModuleEnabled()) {
                Logxx.i("%s mobconfig status is off, revoke by server configuration", getModuleName());
                return;
            }
            if (!isScanEnabled()) {
                Logxx.i("%s mobconfig shouldscan is false, revoke by server configuration", getModuleName());
                return;
            }
            // onResult receives the extra data before doScan2 runs, so a subclass can apply it to
            // the scan; an exception from onResult skips doScan2.
            onResult(getExtraData());
            doScan2(source, requests, responses);
        } catch (CommonException e) {
            Logxx.e("%s do onPostResponse exception: %s", getModuleName(), e.getMessage());
        } catch (StaplerException e) {
            Logxx.e("%s do onPostResponse exception: %s", getModuleName(), e.getMessage());
        }
    }
}
