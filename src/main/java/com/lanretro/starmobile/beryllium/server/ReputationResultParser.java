/*
 * Turns a ScanReport2 response into per-file reputation bags, plus the revoke rules it carries and
 * their highest index. All the work happens in the constructor, which runs parseReputations and
 * then parseRevokeList; the getters just return the fields. The response status is mapped through
 * ServerResponseCode and convertCode into one result code, stored under attribute 1 of every bag.
 */
package com.lanretro.starmobile.beryllium.server;

import com.lanretro.starmobile.beryllium.attribute.FileReputationBag;
import com.lanretro.starmobile.beryllium.client.RevokeRule;
import com.lanretro.starmobile.beryllium.proto.ChunkEntry;
import com.lanretro.starmobile.beryllium.proto.ChunkLabel;
import com.lanretro.starmobile.beryllium.proto.ChunkHeader;
import com.lanretro.starmobile.beryllium.proto.ScanReport2;
import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.engine.FileInfo;
import com.lanretro.starmobile.msecommon.FileReputationCacheable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ReputationResultParser {
    public static boolean PARSER_DEBUG_ENABLED;
    /**
     * Filled by parseReputations with one bag per key. A later entry with the same key replaces an
     * earlier one.
     */
    public Map<Integer, FileReputationCacheable> reputations = new HashMap<>();
    /**
     * Stays null when the response has no details, so callers must handle null as well as empty.
     */
    public List<RevokeRule> revokeRules;
    /**
     * Starts at 0 and only grows, so it holds the largest index seen among labelled entries.
     */
    public int latestRevokeSequence;

    public ReputationResultParser(ScanReport2 report, Map<Integer, FileInfo> fileInfos) {
        parseReputations(report, fileInfos);
        parseRevokeList(report);
    }

    /**
     * Collapses server statuses into result codes. SUCCESS gives 0, INVALID_REQUEST or
     * SERVER_ERROR gives 6, and PRODUCT_NOT_REGISTERED gives 11. UNKNOWN and
     * AUTHENTICATION_FAILURE fall through to 2.
     */
    private int convertCode(ServerResponseCode code) {
        switch (code) {
            case SUCCESS:
                return 0;
            case INVALID_REQUEST:
            case SERVER_ERROR:
                return 6;
            case PRODUCT_NOT_REGISTERED:
                return 11;
            default:
                return 2;
        }
    }

    private void parseReputations(ScanReport2 report, Map<Integer, FileInfo> fileInfos) {
        ChunkHeader detail;
        Iterator<ChunkHeader> iterator;
        int fileRepuCode;
        ServerResponseCode serverCode = ServerResponseCode.UNKNOWN;
        // With no status the code stays UNKNOWN, so every file gets result code 2.
        if (report.hasStatus()) {
            serverCode = ServerResponseCode.fromCode(report.getStatus().getNumber());
        }
        fileRepuCode = convertCode(serverCode);

        iterator = report.getEntriesList().iterator();

        /*
         * Per-file results are only taken when the server succeeded and answered for every
         * queried file; otherwise every file gets the converted result code.
         */
        if (report.getEntriesList().size() == fileInfos.size() &&
                serverCode == ServerResponseCode.SUCCESS) {
            // Each bag gets result code 0 plus sequence, length and data copied from the entry,
            // and it is keyed by the entry's flags.
            while (iterator.hasNext()) {
                detail = iterator.next();
                FileReputationCacheable reputationCacheable = new FileReputationBag();
                reputationCacheable.set(1, fileRepuCode);
                reputationCacheable.set(101, detail.getSequence());
                reputationCacheable.set(103, detail.getLength());
                reputationCacheable.set(104, detail.getData().toByteArray());

                reputations.put(detail.getFlags(), reputationCacheable);
            }

            // item 105 is carried over from the queried file info
            for (Map.Entry<Integer, FileReputationCacheable> entry : reputations.entrySet()) {
                // Looks up the queried file under the same key as the bag and copies its attribute
                // 105 across.
                FileInfo fileInfo = fileInfos.get(entry.getKey());
                entry.getValue().set(105, fileInfo.get(105));
            }
        } else {
            // Reached on a failed status or a count mismatch. For example, 3 queried files with 2
            // entries and SUCCESS gives each of the 3 files a bag holding only code 0 and
            // attribute 105. A status of 5 gives each file code 11.
            Logxx.d("repu count in protobuf is %d, server code is %s, converted file repu code is"
                            + " %d", report.getEntriesList().size(), serverCode, fileRepuCode);
            Iterator<Map.Entry<Integer, FileInfo>> iter = fileInfos.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<Integer, FileInfo> fileInfoEntry = iter.next();
                FileReputationCacheable reputationCacheable = new FileReputationBag();
                reputationCacheable.set(1, fileRepuCode);
                reputationCacheable.set(105, fileInfoEntry.getValue().get(105));

                reputations.put(fileInfoEntry.getKey(), reputationCacheable);
            }
        }
    }

    public Map<Integer, FileReputationCacheable> getReputations() {
        return reputations;
    }

    public List<RevokeRule> getRevokeRules() {
        return revokeRules;
    }

    // collects the revoke rules carried by the response
    private void parseRevokeList(ScanReport2 report) {
        // With no details, revokeRules stays null and latestRevokeSequence stays 0.
        if (report.getDetailsCount() <= 0) {
            return;
        }

        revokeRules = new ArrayList<>();

        for (ChunkEntry entry : report.getDetailsList()) {

            // Entries without a label add no rule and do not move the sequence.
            if (!entry.hasLabel()) {
                Logxx.w("ignored a revoke list entry without revoke rule");
                continue;
            }

            ChunkLabel kvList = entry.getLabel();

            // A missing key, name or value is passed to RevokeRule as null.
            byte[] key = kvList.hasKey() ? kvList.getKey().toByteArray() : null;

            String name = kvList.hasName() ? kvList.getName() : null;
            byte[] value = kvList.hasValue() ? kvList.getValue().toByteArray() : null;

            RevokeRule rule = new RevokeRule(key, name, value);

            revokeRules.add(rule);

            // Keeps the maximum index. For example, labelled indexes 4, 9 and 7 leave 9.
            if (latestRevokeSequence < entry.getIndex()) {
                latestRevokeSequence = entry.getIndex();
            }
        }
    }

    public int getLatestRevokeSequence() {
        return latestRevokeSequence;
    }
}
