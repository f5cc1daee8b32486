/*
 * Carries one file through the signature and reputation steps. The signature record is created
 * empty here and filled in later, reputation stays null until a result arrives, and cancelled is
 * set when the job is removed.
 */
package com.lanretro.starmobile.titan.cache;

import com.lanretro.starmobile.engine.FileInfo;
import com.lanretro.starmobile.msecommon.FileReputationCacheable;
import com.lanretro.starmobile.titan.storage.model.ReputationRecord;
import com.lanretro.starmobile.titan.storage.model.SignatureRecord;

public final class ReputationRequest {
    public static int instanceCount;
    public final int id;
    public final FileInfo fileInfo;
    public FileReputationCacheable reputation = null;
    public SignatureRecord signatures;
    public ReputationRecord manifestSignature;
    public boolean cancelled = false;

    public ReputationRequest(int id, FileInfo fileInfo) {
        this.id = id;
        this.fileInfo = fileInfo;
        signatures = new SignatureRecord();
    }

}
