/*
 * Builds the download request for a whole definition in one go and supplies a plain StepProxy to
 * run it.
 */
package com.lanretro.starmobile.pluto.core.strateges;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.shasta.IQueryStep;
import com.lanretro.starmobile.common.shasta.steps.StepProxy;
import com.lanretro.starmobile.pluto.ChunkInfo;
import com.lanretro.starmobile.pluto.MetaDataInfo;
import com.lanretro.starmobile.pluto.entities.DefRequestEntity;
import com.lanretro.starmobile.pluto.generated.MobDefProtobuf;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FullQueryStrategy extends AbstractQueryStrategy implements IQueryStrategy {

    public FullQueryStrategy(String defType, MetaDataInfo metaDataInfo, File defDirObj) {
        super(defType, metaDataInfo, defDirObj);
        Logxx.d("Registered Full Query Strategy");
    }


    @Override
    public List<DefRequestEntity> getRequests(List<DefRequestEntity> requestBase) {
        // A non-null list from the caller is returned as is, so the metadata is read only when no
        // request exists yet.
        if (requestBase != null) {
            return requestBase;
        } else {

            List<ChunkInfo> chunks = (List<ChunkInfo>) mMetaDataInfo.get(109);
            List<String> ids = new ArrayList<>();
            for (ChunkInfo chunk : chunks) {
                ids.add((String) chunk.get(1001));
            }

            // One DEF_ONLY request carries every chunk id from key 109 in metadata order, with the
            // flag false and index 0. These are the same values the split strategy gives its last
            // or only request.
            return new ArrayList<DefRequestEntity>() {{
                add(new DefRequestEntity(MobDefProtobuf.QueryType.DEF_ONLY,
                        getDefType(),
                        ids,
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
