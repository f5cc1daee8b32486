/*
 * Copies successful server reputation results into the local reputation database, matching each
 * result to a scanned file by its integer id. Each result in the parser's id-keyed map that has
 * status 0 and a known file with a SHA-256 becomes an entry inserted through the client's
 * database, but only if that file is enabled. The result's format version is then handed to the
 * client, which persists it when it changes.
 */
package com.lanretro.starmobile.beryllium.client;

import com.lanretro.starmobile.beryllium.ScanFileInfo;
import com.lanretro.starmobile.beryllium.db.model.ReputationEntry;
import com.lanretro.starmobile.beryllium.server.ReputationResultParser;
import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.utils.CommonUtils;
import com.lanretro.starmobile.engine.FileInfo;
import com.lanretro.starmobile.msecommon.FileReputationCacheable;

import java.util.Map;

/**
 * Writes successfully queried file reputations into the local reputation cache.
 */
public final class ReputationCacheLoader {
    /**
     * Cache the reputations with status code 0 of the matching {@link FileInfo}s and record their format version.
     */
    public static void applyCachedReputations(
            Map<Integer, FileInfo> idToFileInfo,
            ReputationResultParser parser,
            ReputationClient client
    ) {
        Map < Integer, FileReputationCacheable> cachedReputations = parser.getReputations();
        for (Map.Entry<Integer, FileReputationCacheable> entry: cachedReputations.entrySet()) {

            // status code of the reputation result
            Integer status = (Integer)entry.getValue().get(1);
            // Results without status 0, including a missing status, are skipped entirely, so they
            // neither cache nor update the format version.
            if (status != null && status == 0) {
                // The cast expects the caller's map to hold ScanFileInfo values; ids the caller
                // did not supply are skipped.
                ScanFileInfo scanFileInfo = (ScanFileInfo) idToFileInfo.get(entry.getKey());
                if (scanFileInfo == null) {
                    continue;
                }
                byte[] fileSha2 = (byte[]) scanFileInfo.get(2);
                if (fileSha2 == null) {
                    continue;
                }
                if (scanFileInfo.isEnabled()) {
                    // Cached entry..
                    ReputationEntry reputationEntry = new ReputationEntry();
                    reputationEntry.setFullFileSha2FromBytes(fileSha2);
                    Integer expired = (Integer)entry.getValue().get(101);
                    // Field 101 is a lifetime in hours: 24 gives now plus 86,400,000 ms, while
                    // 65535 or more means the entry never expires.
                    long expiration = (expired < 65535) ? System.currentTimeMillis() + expired * 3600L * 1000L : Long.MAX_VALUE;
                    reputationEntry.setExpiration(expiration);
                    reputationEntry.setReputation((byte[])entry.getValue().get(104));
                    reputationEntry.setFormatVersion((Integer) entry.getValue().get(103));
                    client.database.insertReputation(reputationEntry);
                    Logxx.v("cached file reputation for %s", CommonUtils.bytes2Hex(fileSha2));
                }
                // Runs for disabled files too, so the format version advances even when nothing is
                // cached.
                client.setFormatVersion((Integer) entry.getValue().get(103));
            }
        }

    }
}
