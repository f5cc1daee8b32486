/*
 * Turns a server reply into one reputation bag per key and a list of revoke entries. The
 * constructor runs parseResponse and then parseRevokeList, filling the public fields that
 * ReputationCacher reads. On SUCCESS with exactly one item per call info, each bag takes its
 * fields from the reply and is keyed by the item's number-blocks value. Otherwise every input key
 * gets a bag holding only the mapped result code and the request time.
 */
package com.lanretro.starmobile.ahoy.cloud;

import com.lanretro.starmobile.ahoy.CallInfo;
import com.lanretro.starmobile.ahoy.CallReputationCacheable;
import com.lanretro.starmobile.ahoy.classify.CacheableReputationBag;
import com.lanretro.starmobile.ahoy.core.RevokeListEntry;
import com.lanretro.starmobile.ahoy.proto.Config;
import com.lanretro.starmobile.ahoy.proto.Envelope;
import com.lanretro.starmobile.ahoy.proto.FileReport;
import com.lanretro.starmobile.ahoy.proto.Payload;
import com.lanretro.starmobile.ahoy.proto.ScanResult2;
import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.shasta.manager.ServerResponseResultCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Parses a call reputation response into reputations keyed like the input call infos,
 * and collects the revoke list entries if any.
 *
 */
public class ReputationResponseParser {
  public static int counter;
  public Map<Integer, CallReputationCacheable> reputations;
  /**
   * Stays null when the reply's total is zero or less, so callers must check it before use.
   */
  public List<RevokeListEntry> revokeEntries;
  /**
   * Highest version among entries that carry settings; stays 0 when there are none.
   */
  public int maxRevokeVersion;

  public ReputationResponseParser(ScanResult2 scanResults,
      Map<Integer, CallInfo> callInfosMap) {
    reputations = new HashMap<>();

    parseResponse(scanResults, callInfosMap);
    parseRevokeList(scanResults);
  }

  // Maps the server result code to the call reputation result code.
  private int toRepuCode(ServerResponseResultCode code) {
    switch (code) {
      case SUCCESS:
        return 0;
      case INVALID_REQUEST:
      case SERVER_ERROR:
        return 6;
      case PRODUCT_NOT_REGISTERED:
        return 11;
      case UNKNOWN:
      case AUTHENTICATION_FAILURE:
      default:
        return 2;
    }
  }

  // Create a revocation list
  private void parseRevokeList(ScanResult2 scanResults) {
    // A non-positive total skips the entry list even when entries are present.
    if (scanResults.getTotal() <= 0) {
      return;
    }

    final List<Envelope> entries = scanResults.getEntriesList();
    revokeEntries = new ArrayList<>();

    for (Envelope i : entries) {
      // Entries without settings are dropped and do not raise maxRevokeVersion.
      if (!i.hasSettings()) {
        Logxx.w("ignored a revoke list entry without revoke rule");
        continue;
      }

      final Payload payload = i.getSettings();

      // A payload without a signature gives a null key, which RevokeListEntry treats as match-all.
      byte[] label = null;
      if (payload.hasSignature()) {
        label = payload.getSignatureBytes().toByteArray();
      }
      final RevokeListEntry record = new RevokeListEntry(label);
      revokeEntries.add(record);
      if (maxRevokeVersion < i.getVersion()) {
        maxRevokeVersion = i.getVersion();
      }
    }
  }

  public Map<Integer, CallReputationCacheable> getReputations() {
    return reputations;
  }

  /**
   * Parse call reputation response.
   */
  public void parseResponse(ScanResult2 response, Map<Integer, CallInfo> callInfosMap) {
    ServerResponseResultCode responseStatus = ServerResponseResultCode.UNKNOWN;
    // Without a page field the status stays UNKNOWN, which maps to code 2 and sends every key down
    // the failure branch.
    if (response.hasPage()) {
      responseStatus = ServerResponseResultCode.valueOf(response.getPage().getNumber());
    }
    int resultCode = toRepuCode(responseStatus);

    final List<Config> items = response.getItemsList();

    // parse response if success and return correct number of reputation records.
    int size = items.size();
    // Example: with 3 call infos and 2 items, the reply is treated as failed even when the status
    // is SUCCESS.
    if ((size == callInfosMap.size()) && responseStatus.equals(ServerResponseResultCode.SUCCESS)) {
      for (Config config : items) {
        CallReputationCacheable reputationCacheable = new CacheableReputationBag();
        final FileReport report = config.getStatistics();
        // resultCode is always 0 here, because this branch requires SUCCESS.
        reputationCacheable.set(1, resultCode);
        // From server response.
        reputationCacheable.set(101, config.getNumberReports());
        reputationCacheable.set(103, config.getNumberMisses());
        reputationCacheable.set(2, report.getHash());
        reputationCacheable.set(3, report.getName());
        reputationCacheable.set(4, report.getPath());
        reputationCacheable.set(5, report.getCount());
        reputationCacheable.set(7, report.getSize());
        reputationCacheable.set(8, report.getFlags());
        reputationCacheable.set(9, report.getOffset());
        reputationCacheable.set(6, report.getLabel());

        // Items are keyed by their number-blocks value, not by position; two items with the same
        // value overwrite each other and leave fewer entries than call infos.
        reputations.put(config.getNumberBlocks(), reputationCacheable);
      }

      // Copy property 104 of each input call info.
      for (Map.Entry<Integer, CallReputationCacheable> i : reputations.entrySet()) {
        CallInfo input = callInfosMap.get(i.getKey());
        Object requestTime = input.get(104);
        i.getValue().set(104, requestTime);
      }
    } else {
      Logxx.d("repu count in protobuf is %d, server code is %s, converted file repu code is %d",
          size, responseStatus, resultCode);
      // Failure or count mismatch: every call info gets the converted code.
      for (Map.Entry<Integer, CallInfo> i : callInfosMap.entrySet()) {
        CallInfo callInfo = i.getValue();
        CallReputationCacheable reputationCacheable = new CacheableReputationBag();
        reputationCacheable.set(1, resultCode);
        Object requestTime = callInfo.get(104);
        reputationCacheable.set(104, requestTime);

        reputations.put(i.getKey(), reputationCacheable);
      }
    }
  }
}
