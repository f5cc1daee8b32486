/*
 * Answers queries from a database cache. Each request is looked up through the database helper,
 * expired entries are deleted, and valid hits are returned after the subclass enriches them.
 * Requests with no valid hit are left out of the result map, so a later step can answer them.
 * Subclasses decide what counts as valid and how a hit is enriched.
 */
package com.lanretro.starmobile.common.shasta.steps;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.shasta.IQueryInfo;
import com.lanretro.starmobile.common.shasta.IResponseInfo;
import com.lanretro.starmobile.common.shasta.database.BaseDbHelper;

import java.util.HashMap;
import java.util.Map;

public abstract class DbCacheQueryStep extends BaseStep {
    public BaseDbHelper dbHelper;

    public DbCacheQueryStep(BaseDbHelper dbHelp) {
        this.dbHelper = dbHelp;
    }

    /**
     * Returns null for both a miss and an expired entry. An expired entry is deleted first, so
     * later lookups miss it instead of checking it again.
     */
    private IResponseInfo findValidResponse(IQueryInfo key) {
        IResponseInfo respInfo = (IResponseInfo) dbHelper.getByQueryInfo(key);
        if (respInfo == null) return null;
        if (!isResponseValid(respInfo)) {
            // remove it from cache.
            Logxx.d("responseInfo is expired, will remove it from db");
            dbHelper.delete(respInfo);
            return null;
        }

        return respInfo;
    }


    @Override
    public Map<Integer, IResponseInfo> process(Map<Integer, IQueryInfo> requests) {
        Logxx.i("Start to do Cache Query Step, query info: " + requests.size());
        Map<Integer, IResponseInfo> result = new HashMap<Integer, IResponseInfo>();
        for (Map.Entry<Integer, IQueryInfo> entry : requests.entrySet()) {
            IResponseInfo ret = findValidResponse(entry.getValue());
            if (ret != null) {
                enrichResponse(entry.getValue(), ret);
                result.put(entry.getKey(), ret);
            }
        }

        // Listeners get the full request map but only the hits, so the keys that are in requests
        // but not in result are the misses.
        onInvokeListener(requests, result);
        return result;
    }

    public abstract boolean isResponseValid(IResponseInfo info);

    public abstract void enrichResponse(IQueryInfo query, IResponseInfo respInfo);
}
