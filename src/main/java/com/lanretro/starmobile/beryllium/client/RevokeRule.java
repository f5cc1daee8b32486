/*
 * Turns a revoke instruction made of a file hash, paired key and fakeSha2 into deletions from the
 * reputation database. The constructor hex-encodes the byte inputs and records each specified part
 * as a bit flag; all three null means revoke everything. revoke picks one key kind in priority
 * order and deletes the matching file hashes: the file hash alone, else the paired key with
 * fakeSha2, else fakeSha2 alone.
 */
package com.lanretro.starmobile.beryllium.client;

import com.lanretro.starmobile.beryllium.database.ReputationDatabase;
import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * convenience class for removing reputation database entries when received a revoke rule.
 */
public class RevokeRule {
    /**
     * Bit values combined in flags; each setter sets or clears only its own bit.
     */
    private static final int FILE_SHA2 = 1;
    private static final int PACKAGE_NAME = 2;
    private static final int FAKE_FILE_SHA2 = 4;

    public boolean revokeAll = false;
    public String fileSha2;
    public String pairedKey;
    public String fakeSha2;

    public int flags = 0;

    public RevokeRule(byte[] fileSha2, String pairedKey, byte[] fakeSha2) {
        // Only all three null means revoke-all; empty or "*" values instead leave their flag
        // clear, which can leave flags at 0.
        if (fileSha2 == null && pairedKey == null && fakeSha2 == null) {
            revokeAll = true;
        } else {
            setFileSha2(CommonUtils.bytes2Hex(fileSha2));
            setPairedKey(pairedKey);
            setFakeSha2(CommonUtils.bytes2Hex(fakeSha2));
        }
    }

    private boolean hasFlag(int flag) {
        return (flags & flag) == flag;
    }

    public void setFileSha2(String fileSha2) {
        this.fileSha2 = fileSha2;
        if (isSpecified(fileSha2)) {
            flags |= FILE_SHA2;
        } else {
            flags &= ~FILE_SHA2;
        }
    }

    private void setPairedKey(String pairedKey) {
        this.pairedKey = pairedKey;
        if (isSpecified(pairedKey)) {
            flags |= PACKAGE_NAME;
        } else {
            flags &= ~PACKAGE_NAME;
        }
    }

    private void setFakeSha2(String fakeSha2) {
        this.fakeSha2 = fakeSha2;
        if (isSpecified(fakeSha2)) {
            flags |= FAKE_FILE_SHA2;
        } else {
            flags &= ~FAKE_FILE_SHA2;
        }
    }

    private boolean isSpecified(String key) {
        // An empty string or the wildcard "*" counts as unspecified.
        return key != null && key.length() != 0 && !key.equals("*");
    }

    public long revoke(ReputationDatabase database) {
        if (revokeAll) {
            int count = database.deleteAllReputations();
            Logxx.d("Revoke all, %d rows affected", count);
            return count;
        }

        // For example, a rule built from an empty hash and a "*" key ends here with no deletion.
        if (flags == 0) {
            Logxx.d("no valid info in this revoke rule");
            return 0;
        }

        String keyType = null;
        ArrayList<String> hashes = new ArrayList<>();

        // A file hash wins: when it is set, the paired key and fakeSha2 are ignored.
        if (hasFlag(FILE_SHA2)) {
            hashes.add(fileSha2);
            keyType = "file sha2";
        }

        if (keyType == null) {
            // A paired key without fakeSha2 matches neither branch, so hashes stays empty and
            // keyType stays null.
            if (hasFlag(PACKAGE_NAME) && hasFlag(FAKE_FILE_SHA2)) {
                List<String> files = database.getFilesByPackageAndSigner(pairedKey, fakeSha2);
                hashes.addAll(files);
                keyType = "fake file sha2";
            } else if (hasFlag(FAKE_FILE_SHA2)) {
                List<String> files = database.getFilesBySigner(fakeSha2);
                hashes.addAll(files);
                keyType = "fake file sha2";
            }
        }

        // hashes holds one entry for a file-hash rule, or whatever the database lookups returned,
        // possibly nothing.
        long rowsAffectedCount = database.deleteFileHashes(hashes);
        Logxx.d("Revoked by %s, %d file sha2s as key(s), %d rows affected", keyType, hashes.size(), rowsAffectedCount);
        return rowsAffectedCount;
    }
}
