/*
 * Divides a definition's chunk ids into groups of at most ten and turns each group into one
 * DEF_ONLY request. Groups are sized so that group size times the largest chunk size stays within
 * 2097152 bytes. getStepProxy returns a PlutoSplitStepProxy to run them.
 */
package com.lanretro.starmobile.pluto.core.strateges;

import com.lanretro.starmobile.common.CommonException;
import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.shasta.IQueryStep;
import com.lanretro.starmobile.pluto.ChunkInfo;
import com.lanretro.starmobile.pluto.MetaDataInfo;
import com.lanretro.starmobile.pluto.core.stepproxy.PlutoSplitStepProxy;
import com.lanretro.starmobile.pluto.entities.DefRequestEntity;
import com.lanretro.starmobile.pluto.generated.MobDefProtobuf;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Splits the chunks of a definition into several requests of limited size.
 */
public class SplitQueryStrategy extends AbstractQueryStrategy implements IQueryStrategy {
    public SplitQueryStrategy(String defType, MetaDataInfo metaDataInfo, File defDirObj) {
        super(defType, metaDataInfo, defDirObj);
        Logxx.d("Registered SPLIT Query Strategy");
    }


    private List<DefRequestEntity> constructRequest(List<List<String>> ids) {
        List<DefRequestEntity> entityList = new ArrayList<>();


        for (int i = 0; i < ids.size(); i++) {
            // Every request but the last gets true; with a single group the only request gets
            // false.
            boolean flag = true;

            if (i == ids.size() - 1) {
                flag = false;
            }

            DefRequestEntity request = new DefRequestEntity(
                    MobDefProtobuf.QueryType.DEF_ONLY,
                    mDefType,
                    ids.get(i),
                    flag,
                    i
            );

            entityList.add(request);
        }

        return entityList;
    }


    @Override
    public List<DefRequestEntity> getRequests(List<DefRequestEntity> base) throws CommonException {

        long dirTotalSize = (long) mMetaDataInfo.get(106);
        int chunkMaxCount = (int) mMetaDataInfo.get(107);
        long chunkMaxSize = (long) mMetaDataInfo.get(108);

        List<ChunkInfo> chunks = (List<ChunkInfo>) mMetaDataInfo.get(109);


        int number;
        if (chunkMaxCount > 10) {
            // Example: 25 chunks of at most 524288 bytes give 5242880, over 2097152, so number is
            // 4; at 100000 bytes the product is 1000000 and number stays 10.
            if (10 * chunkMaxSize > 2097152L) {

                number = (int) (2097152L / chunkMaxSize);
            } else {
                number = 10;
            }
        }
        else if(dirTotalSize > 2097152L) {

            // Example: 5 chunks, a 3 MB total and a 700000-byte largest chunk give 2, below the
            // cap of 10.
            number = (int) (2097152L / chunkMaxSize);
            if (number > 10) number = 10;

        } else {
            throw new CommonException("Invalid data, should not use split query strategy, use full query strategy instead");
        }


        // number drops to zero when chunkMaxSize exceeds 2097152, so any chunk over 2 MB stops the
        // split here.
        if (number <= 0) {
            throw new CommonException("Invalid chunk number after split logic: chunk number = " + number);
        }

        int X = chunkMaxCount;
        int Y = number;

        //get group number
        int gn = X%Y == 0? X/Y : X/Y + 1;

        List<List<String>> group = new ArrayList<>();

        //init the array list
        for (int i = 0; i < gn; i++) {
            group.add(new ArrayList<String>());
        }


        int idx = 0;
        while (idx < chunks.size()) {
            // Chunk idx goes to group idx / Y, so chunk 13 with Y of 4 lands in group 3; the group
            // count assumes the chunk list holds no more than chunkMaxCount entries.
            int groupIdx = idx/Y;
            group.get(groupIdx).add((String) chunks.get(idx).get(1001));
            idx+=1;
        }

        return constructRequest(group);
    }

    @Override
    public IQueryStep getStepProxy() {
        return new PlutoSplitStepProxy();
    }
}
