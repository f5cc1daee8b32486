/*
 * Works out which chunks of a definition still need downloading by matching the files already in
 * the definition directory against the chunk list in metadata. A local file counts as present when
 * its chunk id matches, its index differs and its SHA-256 digest matches the expected one. Every
 * other listed chunk is requested in one DEF_ONLY request, which a plain StepProxy runs.
 */
package com.lanretro.starmobile.pluto.core.strateges;

import com.lanretro.starmobile.common.CommonException;
import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.shasta.IQueryStep;
import com.lanretro.starmobile.common.shasta.steps.StepProxy;
import com.lanretro.starmobile.pluto.ChunkInfo;
import com.lanretro.starmobile.pluto.MetaDataInfo;
import com.lanretro.starmobile.pluto.entities.ChunkFile;
import com.lanretro.starmobile.pluto.entities.DefRequestEntity;
import com.lanretro.starmobile.pluto.generated.MobDefProtobuf;
import com.lanretro.starmobile.pluto.util.CommonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IncrementalQueryStrategy extends AbstractQueryStrategy implements IQueryStrategy {


    public IncrementalQueryStrategy(String defType, MetaDataInfo metaDataInfo, File defDirObj) {
        super(defType, metaDataInfo, defDirObj);
        Logxx.d("Registered INCREMENTAL Query Strategy");

    }

    @Override
    public List<DefRequestEntity> getRequests(List<DefRequestEntity> previousRequest) throws CommonException {

        // Names of the files in the definition directory are turned into sorted ChunkFile entries.
        List<ChunkFile> localSortedChunks = CommonUtils.getSortedChunkFiles(
                Arrays.asList(getDefDirObj().list())
        );

        List<ChunkInfo> newChunks = (List<ChunkInfo>) mMetaDataInfo.get(109);

        List<String> existingChunks = new ArrayList<>();
        List<String> needDownloadChunks = new ArrayList<>();

        byte[] localSha2;

        String defPath = getDefDirObj().getAbsolutePath();

        try {
            for (ChunkFile chunkFile : localSortedChunks) {
                for (ChunkInfo chunk : newChunks) {
                    String name = chunkFile.getFileName();
                    String fullPath = defPath + File.separator + name;

                    // a local chunk is kept when its id and SHA-256 match but its index differs
                    if (chunkFile.getChunkId().equals(chunk.get(1001))
                            && chunkFile.getChunkIndex() != (int) chunk.get(1002)) {
                        // The digest is computed only for pairs that pass the id and index test.
                        // For example, local chunk a at index 0 against listed chunk a at index 1
                        // with the same digest is kept, while a local copy already at index 1 is
                        // downloaded again.
                        localSha2 = CommonUtils.getFileSha2(fullPath);
                        if (Arrays.equals(localSha2, (byte[]) chunk.get(1003))) {
                            existingChunks.add(chunkFile.getChunkId());
                        }
                    }
                }
            }

        } catch (Exception e) {
            Logxx.e("Unexpected Exception raised during the incremental requests build up, abort. ", e);
            // Any failure while reading or hashing a file ends the build with a null result
            // instead of an exception, so callers must handle null.
            return null;
        }

        for (ChunkInfo chunk : newChunks) {
            // contains compares with equals, so the Object under key 1001 matches a String id of
            // equal text.
            if (!existingChunks.contains(chunk.get(1001))) {
                needDownloadChunks.add((String) chunk.get(1001));
            }
        }

        // An empty download list means every listed chunk is already present locally, and that is
        // reported as an error rather than as an empty request list.
        if (needDownloadChunks.size() == 0) {
            throw new CommonException("Empty incremental chunks, server may not have proper update");
        } else {
            return new ArrayList<DefRequestEntity>() {{
                add(new DefRequestEntity(MobDefProtobuf.QueryType.DEF_ONLY,
                        getDefType(),
                        needDownloadChunks,
                        false,
                        0));
            }};
        }


    }

    @Override
    public IQueryStep getStepProxy() {
        return new StepProxy();
    }
}
