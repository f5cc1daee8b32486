/*
 * Saves reputation responses to the database once a query task finishes. For each entry in the
 * response map, it casts the value to ReputationResponse and inserts it through the database
 * helper of the ReputationQuery passed to the constructor, but only when its status is 0.
 */
package app.cache;

import com.lanretro.starmobile.accesspoint.wifi.ReputationQuery;
import com.lanretro.starmobile.accesspoint.wifi.ReputationResponse;
import com.lanretro.starmobile.common.shasta.IQueryInfo;
import com.lanretro.starmobile.common.shasta.IQueryStep;
import com.lanretro.starmobile.common.shasta.IResponseInfo;
import com.lanretro.starmobile.common.AbstractPropertyBag;

import java.util.Map;

public class InsertResponseListener implements IQueryStep.IQueryTaskListener {
    public final ReputationQuery cache;

    public InsertResponseListener(ReputationQuery reputationQuery) {
        this.cache = reputationQuery;
    }

    @Override
    public void onPostResponse(Object obj, Map<Integer, IQueryInfo> map, Map<Integer, IResponseInfo> map2) {
        for (Map.Entry<Integer, IResponseInfo> value : map2.entrySet()) {
            // Every value must be a ReputationResponse, or the cast throws ClassCastException and
            // ends the loop. A missing status under key 21 fails on unboxing.
            AbstractPropertyBag reputationResponse = (ReputationResponse) value.getValue();
            // Only responses whose status under key 21 is 0 are stored.
            if (((Integer) reputationResponse.get(21)).intValue() == 0) {
                ReputationQuery.dbHelperOf(this.cache).insert(reputationResponse);
            }
        }
    }
}
