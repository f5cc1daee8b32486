/*
 * Gathers a reputation result for each file of a batch, keeping results in an array indexed by
 * each file's position in the input list. collectResults hashes each file, asks the rule store
 * whether a revoke is pending, then hands the hashed files to classifyFiles. classifyFiles takes
 * locally cached reputations from AppContext.preprocess and queries reputationProvider for the
 * rest. Files that fail hashing or preprocessing get a status-1 result from buildResult. A failed
 * query gives status 2 to the files it covered.
 */
package com.lanretro.starmobile.beryllium;

import com.lanretro.starmobile.beryllium.attribute.FileReputationBag;
import com.lanretro.starmobile.beryllium.client.ReputationClient;
import com.lanretro.starmobile.beryllium.query.ReputationQuery;
import com.lanretro.starmobile.beryllium.query.RevokeAction;
import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.utils.CommonUtils;
import com.lanretro.starmobile.engine.FileInfo;
import com.lanretro.starmobile.msecommon.FileReputationCacheable;
import com.lanretro.starmobile.stapler.StaplerException;

import internal.data.core.impl.app.AppContext;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReputationCollector {

    public ReputationQuery reputationProvider;

    public final List<FileInfo> files;
    /**
     * Same length as files: slot i holds the result for files.get(i), and a slot no step fills
     * stays null.
     */
    public final FileReputationCacheable[] results;
    public final ReputationClient environment;

    public ReputationCollector(final ReputationClient environment, final ReputationQuery reputationProvider,
            final List<FileInfo> files) {
        this.environment = environment;
        this.reputationProvider = reputationProvider;
        this.files = files;
        results = new FileReputationCacheable[files.size()];
    }

    /**
     * Casts info to ScanFileInfo. Status goes to key 1 and the job ID is copied from key 105. Key
     * 100 gets the parseManifest value only when a current file exists and getCalculatedSet is
     * false; otherwise it is null. The cached file is closed in the finally block even if parsing
     * throws.
     */
    public static FileReputationBag buildResult(FileInfo info, int status) {
        CachedApkFile cachedFile = ((ScanFileInfo) info).getCurrentFile();
        FileReputationBag reputation;
        try {
            byte[] sha2 = null;
            if (cachedFile != null && !cachedFile.getCalculatedSet()) {
                sha2 = cachedFile.parseManifest();
            }
            reputation = new FileReputationBag();
            reputation.set(1, status);
            reputation.set(100, sha2);
            reputation.set(105, info.get(105));
        } finally {
            CommonUtils.closeQuietly(cachedFile);
        }
        return reputation;
    }

    /**
     * Map keys are indexes into results. With revokeTriggered, cached reputations are held back
     * until it is known whether the revoke changed anything.
     */
    private void classifyFiles(Map<Integer, FileInfo> bundle, boolean revokeTriggered) {

        Map<Integer, FileReputationCacheable> cachedData = new HashMap<>();
        Map<Integer, FileInfo> missingData = new HashMap<>();
        Map<Integer, FileInfo> revokedData = new HashMap<>();

        for (Map.Entry<Integer, FileInfo> entry : bundle.entrySet()) {
            ScanFileInfo file = (ScanFileInfo) entry.getValue();
            try {
                FileReputationCacheable cache = AppContext.preprocess(file, environment);
                if (cache == null) {
                    Logxx.v("Preprocessing did not return reputation for file %s", file);
                    missingData.put(entry.getKey(), file);
                } else if (revokeTriggered) {
                    Logxx.v("Preprocessing returned cached reputation for file %s, but should wait for revoke", file);
                    cachedData.put(entry.getKey(), cache);
                    revokedData.put(entry.getKey(), file);
                } else {
                    Logxx.v("Preprocessing returned cached reputation for file %s and no revoke required", file);
                    results[entry.getKey()] = cache;
                }
            } catch (Exception e) {
                Logxx.e("Preprocessing failed for file %s. Invalid file", e, file);
                results[entry.getKey()] = buildResult(file, 1);
            }
        }


        // When a revoke is pending, the provider is called even with an empty missing map, and the
        // flag is passed along.
        if (revokeTriggered || missingData.size() > 0) {
            try {
                for (Map.Entry<Integer, FileReputationCacheable> entry : reputationProvider
                        .query(missingData, revokeTriggered).entrySet()) {
                    results[entry.getKey()] = entry.getValue();
                }
            } catch (StaplerException e1) {
                // Only files without a cached reputation get status 2 here. Cached files held back
                // for the revoke are settled in the next block.
                for (Map.Entry<Integer, FileInfo> entry : missingData.entrySet()) {
                    results[entry.getKey()] = buildResult(entry.getValue(), 2);
                }
            }
        }

        if (revokeTriggered) {
            if (environment.ruleStore.hasRevokedEntries()) {
                // Runs preprocessing again for the held-back files with the flag off, so the
                // recursion is at most one level deep. A file whose cache is now gone is queried
                // as missing.
                classifyFiles(revokedData, false);
            } else {
                for (Map.Entry<Integer, FileReputationCacheable> entry : cachedData.entrySet()) {
                    results[entry.getKey()] = entry.getValue();
                }
            }
        }
    }

    public List<FileReputationCacheable> collectResults() {
        // Batch keys are the positions in files, matching the indexes of results.
        HashMap<Integer, FileInfo> batch = new HashMap<>(files.size());

        for (int index = 0; index < files.size(); index++) {
            FileInfo originalFileData = files.get(index);

            // Copies keys 1 to 5 and 105 into a fresh ScanFileInfo, so the rest of the work uses
            // it rather than the caller's object.
            ScanFileInfo file = new ScanFileInfo();
            file.set(1, originalFileData.get(1));
            file.set(2, originalFileData.get(2));
            file.set(4, originalFileData.get(4));
            file.set(3, originalFileData.get(3));
            file.set(5, originalFileData.get(5));
            file.set(105, originalFileData.get(105));

            byte[] hexBytes = null;
            try {
                hexBytes = AppContext.computeSha2(file, environment);
                batch.put(index, file);
                // provide the result of SHA2 to the main Job Object
                originalFileData.set(2, hexBytes);
            } catch (Exception e) {
                Logxx.d("SHA2 computation failed for file %s. Invalid file", e, file);
                // A file whose hash fails is kept out of the batch and gets status 1 right away.
                results[index] = buildResult(file, 1);
            }
        }

        Logxx.d("Start processing %d files.", batch.size());

        // beginRevoke decides the mode: wait for a running revoke, perform one here, or neither.
        final RevokeAction revokeAction = environment.ruleStore.beginRevoke();
        try {
            Logxx.i("Process Revoke option received is %s", revokeAction);
            if (revokeAction == RevokeAction.WAIT_FOR_REVOKE_COMPLETE) {
                try {
                    // If the wait is interrupted, classification goes on without the revoke having
                    // finished.
                    environment.ruleStore.awaitRevokeDone();
                } catch (InterruptedException e) {
                    // Continue without waiting further.
                }
            }
            classifyFiles(batch, revokeAction == RevokeAction.PERFORM_REVOKE);
            // A fixed-size list view over results, in the order of files.
            return Arrays.asList(results);
        } finally {
            // Only the PERFORM_REVOKE path is ended with cancelRevoke, and that call runs even
            // when classifyFiles throws.
            if (revokeAction == RevokeAction.PERFORM_REVOKE) {
                environment.ruleStore.cancelRevoke();
            }
        }
    }
}
