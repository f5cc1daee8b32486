package internal.data.core.impl.app;

import com.lanretro.starmobile.beryllium.CachedApkFile;
import com.lanretro.starmobile.beryllium.ScanFileInfo;
import com.lanretro.starmobile.beryllium.attribute.FileReputationBag;
import com.lanretro.starmobile.beryllium.client.ReputationClient;
import com.lanretro.starmobile.beryllium.db.model.ReputationEntry;
import com.lanretro.starmobile.common.utils.CommonUtils;
import com.lanretro.starmobile.msecommon.FileReputationCacheable;

import java.io.IOException;

/**
 * Per-file steps of the Beryllium reputation collection: the file SHA-2 and the cached
 * reputation lookup.
 */
public final class AppContext {

    private AppContext() {
    }

    /**
     * Opens the file as a {@link CachedApkFile} (kept as the file's current file) and returns its
     * SHA-2, which is also stored in the file info under key 2.
     *
     * @throws IOException when no SHA-2 can be computed for the file
     */
    public static byte[] computeSha2(ScanFileInfo file, ReputationClient environment) throws IOException {
        CachedApkFile cachedFile = file.getCurrentFile();
        if (cachedFile == null) {
            cachedFile = new CachedApkFile(environment, CachedApkFile.fromFileInfo(file));
            file.setCurrentFile(cachedFile);
        }
        byte[] sha2 = cachedFile.parseManifest();
        if (sha2 == null) {
            throw new IOException("No SHA-2 for file " + file.get(1));
        }
        file.set(2, sha2);
        return sha2;
    }

    /**
     * Looks the file's SHA-2 up in the reputation cache.
     *
     * @return a reputation with status 0, format version (103), reputation bytes (104) and the job
     * ID (105) when an unexpired entry in an accepted format is cached; null otherwise
     */
    public static FileReputationCacheable preprocess(ScanFileInfo file, ReputationClient environment) {
        byte[] sha2 = (byte[]) file.get(2);
        if (sha2 == null) {
            return null;
        }
        ReputationEntry entry = environment.database.getReputation(CommonUtils.bytes2Hex(sha2));
        if (entry == null) {
            return null;
        }
        // An entry exactly at its expiry counts as expired.
        if (System.currentTimeMillis() >= entry.getExpiration()) {
            return null;
        }
        if (!environment.acceptsFormat(entry.getFormatVersion())) {
            return null;
        }
        FileReputationBag reputation = new FileReputationBag();
        reputation.set(1, 0);
        reputation.set(103, entry.getFormatVersion());
        reputation.set(104, entry.getReputation());
        reputation.set(105, file.get(105));
        return reputation;
    }
}
