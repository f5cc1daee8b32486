/*
 * Writes successful reputations from a parsed reply into the session's database. For each parsed
 * entry with result code 0, it finds the call info under the same key and builds a
 * ReputationRecord from the bag's numbered properties, with an expiry computed from property 101.
 * The record is inserted only when that call info is enabled. Entries that fail a check are logged
 * and skipped. Every success-coded entry that has a call info and a number hash also updates the
 * session's latest format version, even when nothing is cached.
 */
package com.lanretro.starmobile.ahoy.core;

import com.lanretro.starmobile.ahoy.CallInfo;
import com.lanretro.starmobile.ahoy.CallReputationCacheable;
import com.lanretro.starmobile.ahoy.classify.CallInfoBag;
import com.lanretro.starmobile.ahoy.cloud.ReputationResponseParser;
import com.lanretro.starmobile.ahoy.reputation.ReputationRecord;
import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.utils.CommonUtils;

import java.util.Map;

/**
 * ReputationCacher is for cache the valid responses from cloud to local database for look up.
 */
public final class ReputationCacher {

  /*
   * Cache valid responses to local cache store.
   */
  public static void cacheReputations(Map<Integer, CallInfo> callInfos, ReputationResponseParser parser,
      ReputationSession session) {
    for (Map.Entry<Integer, CallReputationCacheable> p : parser.getReputations().entrySet()) {
      Integer resultCode = (Integer) p.getValue().get(1);
      // The parser's failure-branch bags carry a non-zero code, so they never reach the cache.
      if (resultCode == null || resultCode != 0) {
        Logxx.e("the result code of response is not success: " + resultCode);
      } else {

        CallInfoBag callInfo = (CallInfoBag) callInfos.get(p.getKey());
        if (callInfo == null) {
          Logxx.e("call info as input is null.");
          continue;
        }

        // Property 100 holds the number hash; entries without it are skipped before the format
        // version is updated.
        byte[] numberHash = (byte[]) callInfo.get(100);
        if (numberHash == null) {
          Logxx.e("phone number sha2 is null.");
          continue;
        }

        // set cache lifetime.
        if (callInfo.isEnabled()) {
          final ReputationRecord record = new ReputationRecord();
          record.setNumberHash(numberHash);

          // Lifetimes of 0xFFFF and above expire after 3 days, others are in hours.
          Integer lifetime = (Integer) p.getValue().get(101);
          long ttl = 0;
          // Example: a lifetime of 24 gives 24*3600*1000 = 86,400,000 ms, one day, and 0xFFFF
          // (65535) or more is capped at 72 hours. lifetime*3600 is computed as an int, which
          // stays below 2^31 for values under 0xFFFF; the *1000L step is done in long.
          if (lifetime >= 0xFFFF) {
            ttl = 72 * 3600 * 1000L; // 3 days.
          } else {
            ttl = lifetime * 3600 * 1000L; // hours to ms.
          }
          record.setExpiration(System.currentTimeMillis() + ttl);

          // set the other reputation attributes.
          record.setClassification((String)
              p.getValue().get(2));
          record.setCallerType((String) p.getValue().get(3));
          record.setTopic((String) p.getValue().get(4));
          record.setNumberReports((Integer) p.getValue().get(5));
          record.setNumberBlocks((Integer) p.getValue().get(7));
          record.setNumberMisses((Integer) p.getValue().get(8));
          record.setNumberRejects((Integer) p.getValue().get(9));
          record.setSource((String) p.getValue().get(6));
          record.setFormatVersion(
              (Integer) p.getValue().get(103));

          // Only call infos that are enabled reach this insert.
          session.cache.insertRecord(record);
          Logxx.i("Cached call reputation for %s", CommonUtils.bytes2Hex(numberHash));
        } else {
          Logxx.d("the response data is not cacheable.");
        }

        // The latest format version.
        Integer formatVersion = (Integer) p.getValue()
            .get(103);
        // setLatestFormatVersion ignores null and unchanged values and persists only real changes.
        session.setLatestFormatVersion(formatVersion);
      }
    }
  }
}
