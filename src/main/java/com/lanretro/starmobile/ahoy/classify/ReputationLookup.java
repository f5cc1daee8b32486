package com.lanretro.starmobile.ahoy.classify;

import com.lanretro.starmobile.ahoy.CallInfo;
import com.lanretro.starmobile.ahoy.CallReputationCacheable;
import com.lanretro.starmobile.ahoy.reputation.ReputationRecord;
import com.lanretro.starmobile.ahoy.core.ReputationSession;
import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.utils.CommonUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A utility to handle reputation lookup logic.
 *
 */
public class ReputationLookup {

    /**
     * A method to lookup phone number in cache.
     *
     * @param call input call info
     * @param engine reputation engine
     * @return result if cached.
     */
    public static CacheableReputationBag lookupCached(CallInfo call, ReputationSession engine) {
        CacheableReputationBag result = null;
        byte[] sha2 = (byte[]) call.get(CallReputationCacheable.PHONE_NUMBER_SHA2);
        // Without a hash there is no lookup, and the call goes to the client.
        if (sha2 != null) {
            result = fetchCachedRecord(engine, sha2);
        }

        // If lookup was successful add input data to the result.
        if (result != null) {
            // fetchCachedRecord sets neither the hash nor the job ID, so both are copied from the
            // call for matching in buildResults.
            result.set(CallReputationCacheable.PHONE_NUMBER_SHA2, sha2);
            result.set(CallReputationCacheable.JOB_ID, call.get(CallReputationCacheable.JOB_ID));
            Logxx.d("Return cached reputation for %s-%s", call.get(CallInfo.COUNTRY_CODE), call.get(CallInfo.PHONE_NUMBER));

        } else {
            Logxx.d("Not found on cache for %s-%s", call.get(CallInfo.COUNTRY_CODE), call.get(CallInfo.PHONE_NUMBER));
        }
        return result;
    }

    public static CacheableReputationBag fetchCachedRecord(ReputationSession engine, byte[] sha2) {
        // Cache keys are the hex form of the hash.
        String hashed = CommonUtils.bytes2Hex(sha2);
        ReputationRecord record = engine.cache.queryRecord(hashed);
        if (record == null) {
            return null;
        }
        // Check record time to live from when it was cached
        boolean isExpired;
        try {
            // Expiration is in epoch milliseconds; a record exactly at its expiry counts as
            // expired.
            isExpired = System.currentTimeMillis() >= record.getExpiration();
        } catch (Exception e) {
            throw e;
        }
        if (isExpired) {
            try {
                // Expired records are removed on read.
                engine.cache.deleteRecord(record);
            } catch (Exception e) {
                throw e;
            }
            return null;
        }
        // Check header version
        boolean accepted = engine.acceptsFormat(record.getFormatVersion());
        // A record in an unaccepted format is skipped but left in the cache.
        if (!accepted) {
            return null;
        }
        // Check result from cache
        CacheableReputationBag result = new CacheableReputationBag();
        try {
            result.set(CallReputationCacheable.RESULT_CODE, 0);
            // Whole hours left, rounded down: 5,400,000 ms left gives 1. Long.MAX_VALUE means no
            // expiry and reports 0xFFFF (65535).
            long timeToExpire = record.getExpiration() == Long.MAX_VALUE ? 0xFFFF : (record.getExpiration() - System.currentTimeMillis()) / 3600000L;
            result.set(CallReputationCacheable.TIME_TO_LIVE, (int) timeToExpire);
            result.set(CallReputationCacheable.CLASSIFICATION, record.getClassification());
            result.set(CallReputationCacheable.CALLER_TYPE, record.getCallerType());
            result.set(CallReputationCacheable.TOPIC, record.getTopic());
            result.set(CallReputationCacheable.NUMBER_REPORTS, record.getNumberReports());
            result.set(CallReputationCacheable.NUMBER_BLOCKS, record.getNumberBlocks());
            result.set(CallReputationCacheable.NUMBER_MISSES, record.getNumberMisses());
            result.set(CallReputationCacheable.NUMBER_REJECTS, record.getNumberRejects());
            result.set(CallReputationCacheable.SOURCE, record.getSource());
            result.set(CallReputationCacheable.REPUTATION_VERSION, record.getFormatVersion());
            return result;
        } catch (Exception e) {
            // The partly filled bag is returned with code 2, so buildResults copies none of its
            // fields.
            result.set(CallReputationCacheable.RESULT_CODE, 2);
        }
        return result;
    }

    /**
     * A utility to compute SHA-2 digest for a phone number.
     *
     * @param call input call info
     * @return the computed digest, or null if it could not be computed.
     */
    public static byte[] computeNumberHash(CallInfoBag call) {
        // The text hashed is "country-number", for example "44-123456", in the platform default
        // charset.
        String str = (String) call.get(CallInfo.COUNTRY_CODE) + "-"
                + (String) call.get(CallInfo.PHONE_NUMBER);
        byte[] digest = null;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            // getting bytes of the str
            byte[] bytes = str.getBytes();
            // digest has been calculated
            md.update(bytes);
            digest = md.digest();
            Logxx.d("phone number sha2 : " + CommonUtils.bytes2Hex(digest));
        } catch (NoSuchAlgorithmException e) {
            Logxx.e("Failed to get digest " + e.getMessage());
        }

        // Null when the digest is unavailable; lookupCached then skips the cache.
        return digest;
    }
}
