/*
 * Resolves reputations for a list of calls, keeping each result at the same position as its call.
 * execute copies each call into a fresh bag, adds its job id and a SHA-256 hash of
 * "country-number", then processCalls answers each call from the cache through ReputationLookup
 * and sends the misses to ReputationClient in one query. Failures become result bags carrying only
 * a result code, 1 for a local failure and 2 when the store query throws StaplerException. The
 * results array is the state shared by both steps.
 */
package com.lanretro.starmobile.ahoy.classify;

import com.lanretro.starmobile.ahoy.CallInfo;
import com.lanretro.starmobile.ahoy.CallReputation;
import com.lanretro.starmobile.ahoy.CallReputationCacheable;
import com.lanretro.starmobile.ahoy.query.ReputationClient;
import com.lanretro.starmobile.ahoy.core.ReputationSession;
import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.stapler.StaplerException;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReputationQuery {
    /**
     * Indexed by position in calls; a slot no step fills stays null, and ReputationScanTask skips
     * null entries.
     */
    public final CallReputationCacheable[] results;

    public final ReputationSession engine;
    public ReputationClient store;
    public final List<CallInfo> calls;

    public ReputationQuery(ReputationSession engine, ReputationClient store, List<CallInfo> calls) {
        this.engine = engine;
        this.store = store;
        this.calls = calls;
        this.results = new CallReputationCacheable[calls.size()];
    }

    /**
     * Error results keep the hash and job id so ReputationScanTask can still match them to their
     * job; call must be a CallInfoBag or the cast throws.
     */
    public static CacheableReputationBag createResult(CallInfo call, int err) {
        CallInfoBag input = (CallInfoBag) call;
        CacheableReputationBag result = new CacheableReputationBag();
        byte[] sha2 = (byte[]) input.get(CallReputationCacheable.PHONE_NUMBER_SHA2);
        result.set(CallReputationCacheable.RESULT_CODE, err);
        result.set(CallReputationCacheable.PHONE_NUMBER_SHA2, sha2);
        result.set(CallReputationCacheable.JOB_ID, call.get(CallReputationCacheable.JOB_ID));
        return result;
    }

    /**
     * Keys in notCachedCalls are positions in calls and index results directly.
     */
    private void processCalls(Map<Integer, CallInfo> notCachedCalls, boolean forceLookup) {
        Map<Integer, CallInfo> cachedNeedRevoke = new HashMap<>();
        Map<Integer, CacheableReputationBag> notCachedResults = new HashMap<>();
        Map<Integer, CallInfo> queryDataMap = new HashMap<>();

        for (Map.Entry<Integer, CallInfo> entry : notCachedCalls.entrySet()) {
            CallInfoBag call = (CallInfoBag) entry.getValue();
            String token = String.valueOf(call.get(CallInfo.COUNTRY_CODE)) + "-" + String.valueOf(call.get(CallInfo.PHONE_NUMBER));
            try {
                // Returns null on a miss, an expired record or an unaccepted format version, and
                // each of these falls through to the store query.
                CacheableReputationBag result = ReputationLookup.lookupCached(call, this.engine);

                if (result == null) {
                    Logxx.v("Preprocessing did not return reputation for call %s", token);
                    queryDataMap.put(entry.getKey(), call);
                    continue;
                }

                // With forceLookup, a cache hit is held aside rather than written to results.
                if (forceLookup) {
                    Logxx.v("Preprocessing returned cached reputation for all %s, but should wait for revoke", token);
                    notCachedResults.put(entry.getKey(), result);
                    cachedNeedRevoke.put(entry.getKey(), call);
                    continue;
                }

                Logxx.v("Preprocessing returned cached reputation for call %s and no revoke required", token);
                results[entry.getKey()] = result;

                Logxx.d("From Cache, classification: " + result.get(CallReputation.CLASSIFICATION)
                        + ", " + result.get(CallReputation.CALLER_TYPE)
                        + ", " + result.get(CallReputation.TOPIC)
                        + " , source: " + result.get(CallReputation.SOURCE));
            } catch (Exception e) {
                Logxx.e("Preprocessing failed for phone %s. %s", token, e);
                results[entry.getKey()] = createResult(call, 1);
            }
        }

        // When every call was answered from cache and nothing is forced, the store is not
        // contacted.
        if (!forceLookup && queryDataMap.size() <= 0) {
            return;
        }

        try {
            Logxx.d("entry point for query ... ");
            Map<Integer, CallReputationCacheable> cloudResult = store.queryReputation(queryDataMap, forceLookup);
            for (Map.Entry<Integer, CallReputationCacheable> entry : cloudResult.entrySet()) {
                results[entry.getKey()] = entry.getValue();
            }
        } catch (StaplerException e) {
            for (Map.Entry<Integer, CallInfo> entry : queryDataMap.entrySet()) {
                results[entry.getKey()] = createResult(entry.getValue(), 2);
            }
        }
    }

    public List<CallReputationCacheable> execute() {
        // Each copy holds only country code, phone number and job id, so the hash is added to the
        // copy and never to the caller's object.
        HashMap<Integer, CallInfo> notCachedCalls = new HashMap<>(calls.size());
        for (int i = 0; i < calls.size(); i++) {
            CallInfo src = calls.get(i);
            CallInfoBag call = new CallInfoBag();
            call.set(CallInfo.COUNTRY_CODE, src.get(CallInfo.COUNTRY_CODE));
            call.set(CallInfo.PHONE_NUMBER, src.get(CallInfo.PHONE_NUMBER));
            Logxx.d("country code: %s, phone number: %s", call.get(CallInfo.COUNTRY_CODE), call.get(CallInfo.PHONE_NUMBER));
            call.set(CallReputationCacheable.JOB_ID, src.get(CallReputationCacheable.JOB_ID));

            try {
                // computeNumberHash returns null instead of throwing when SHA-256 is unavailable;
                // a non-String country code or number throws ClassCastException and takes the code
                // 1 path.
                call.set(CallReputationCacheable.PHONE_NUMBER_SHA2, ReputationLookup.computeNumberHash(call));
                notCachedCalls.put(i, call);
            } catch (Exception e) {
                Logxx.e("SHA2 computation failed for file %s. Invalid file", e, call);
                results[i] = createResult(call, 1);
            }
        }

        Logxx.d("Start processing %d calls.", notCachedCalls.size());
        // Called with forceLookup false, so cached hits go straight into results.
        processCalls(notCachedCalls, false);

        // The list is a fixed-size view backed by results, one entry per input call.
        return Arrays.asList(results);
    }
}
