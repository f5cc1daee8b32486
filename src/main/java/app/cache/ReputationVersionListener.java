/*
 * Records the reputation version reported by a finished query task. Each response with status 0
 * writes its key 108 value into the query's settings as the latest queried version. The cache step
 * later checks stored responses against those same settings.
 */
package app.cache;

import com.lanretro.starmobile.accesspoint.wifi.ReputationQuery;
import com.lanretro.starmobile.accesspoint.wifi.ReputationResponse;
import com.lanretro.starmobile.common.shasta.IQueryInfo;
import com.lanretro.starmobile.common.shasta.IQueryStep;
import com.lanretro.starmobile.common.shasta.IResponseInfo;
import com.lanretro.starmobile.common.AbstractPropertyBag;

import java.util.Map;

public class ReputationVersionListener implements IQueryStep.IQueryTaskListener {
    public final ReputationQuery cache;

    public ReputationVersionListener(ReputationQuery reputationQuery) {
        this.cache = reputationQuery;
    }

    @Override
    public void onPostResponse(Object obj, Map<Integer, IQueryInfo> map, Map<Integer, IResponseInfo> map2) {
        for (Map.Entry<Integer, IResponseInfo> value : map2.entrySet()) {
            AbstractPropertyBag reputationResponse = (ReputationResponse) value.getValue();
            // Remember the reputation version (key 108) of responses whose status under key 21 is 0.
            if (((Integer) reputationResponse.get(21)).intValue() == 0) {
                // Each matching response overwrites the version stored before it, so the last one
                // iterated wins. Which one that is depends on the iteration order of map2.
                ReputationQuery.getSettings(this.cache).setLatestQueriedRepuVersion(((Integer) reputationResponse.get(108)).intValue());
            }
        }
    }
}
