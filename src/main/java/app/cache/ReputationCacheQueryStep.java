/*
 * Database cache step that serves stored reputation responses. A stored response counts only while
 * its expiry time is still ahead and the query's settings accept its version. Any non-null
 * response it serves gets key 104 copied over from the query.
 */
package app.cache;

import com.lanretro.starmobile.accesspoint.wifi.ReputationQuery;
import com.lanretro.starmobile.common.shasta.IQueryInfo;
import com.lanretro.starmobile.common.shasta.IResponseInfo;
import com.lanretro.starmobile.common.shasta.database.BaseDbHelper;
import com.lanretro.starmobile.common.shasta.steps.DbCacheQueryStep;

public class ReputationCacheQueryStep extends DbCacheQueryStep {
    public final ReputationQuery cache;

    public ReputationCacheQueryStep(ReputationQuery query, BaseDbHelper baseDbHelper) {
        super(baseDbHelper);
        this.cache = query;
    }

    @Override
    public void enrichResponse(IQueryInfo iQueryInfo, IResponseInfo iResponseInfo) {
        // A null response is returned untouched, because there is no object to copy key 104 onto.
        if (iResponseInfo != null) {
            iResponseInfo.set(104, iQueryInfo.get(104));
        }
    }

    @Override
    public boolean isResponseValid(IResponseInfo iResponseInfo) {
        // Key 107 holds the expiry time in milliseconds, key 108 the reputation version.
        if (System.currentTimeMillis() >= ((Long) iResponseInfo.get(107)).longValue()) {
            // Expiry is inclusive: with an expiry of 1000 and a current time of 1000 the response
            // is already stale.
            return false;
        }
        // The version check runs only for unexpired entries, and the settings held by the query
        // decide it.
        if (ReputationQuery.getSettings(this.cache).isReputationVersionValid((Integer) iResponseInfo.get(108))) {
            return true;
        }
        return false;
    }
}
