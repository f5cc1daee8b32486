/*
 * Asks the server for def metadata and, for each def type whose metadata is newer and valid,
 * schedules a later data download with MobdefAlarmReceiver. getQueryInfos blocks a new query when
 * the last one was too recent or when a scheduled download time has not yet passed. onPostResponse
 * then writes the query time and the latest scheduled time to preferences, and those are exactly
 * the values the two checks read on the next call. Requests pass validation only when every entity
 * asks for metadata only.
 */
package com.lanretro.starmobile.pluto.core.managers;

import android.content.Context;
import android.text.TextUtils;

import com.lanretro.starmobile.common.AbstractPropertyBag;
import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.shasta.IQueryInfo;
import com.lanretro.starmobile.common.shasta.IQueryStep;
import com.lanretro.starmobile.common.shasta.IResponseInfo;
import com.lanretro.starmobile.common.shasta.database.BaseDbHelper;
import com.lanretro.starmobile.common.shasta.steps.ShastaQueryStep;
import com.lanretro.starmobile.common.shasta.steps.StepProxy;
import com.lanretro.starmobile.pluto.MetaDataInfo;
import com.lanretro.starmobile.pluto.db.MetaData;
import com.lanretro.starmobile.pluto.entities.DefRequestEntity;
import com.lanretro.starmobile.pluto.entities.QueryInfoImpl;
import com.lanretro.starmobile.pluto.generated.MobDefProtobuf;
import com.lanretro.starmobile.pluto.services.MobdefAlarmReceiver;
import com.lanretro.starmobile.pluto.util.PreferenceHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Meta data query manager
 */
public class MetaDataQueryManager extends AbstractPlutoQueryManager {
    public Context mContext;

    /**
     * inject context and config to manager, All the required
     * information should be passed to the constructor once and for all.
     *
     * @param context application context object
     */
    public MetaDataQueryManager(Context context) {
        super(context);
        mContext = context;
        // There is no metadata yet at this stage; each def type's metadata is taken from the
        // server responses.
        mMetaDataInfo = null;
    }

    @Override
    public void onPostResponse(Object sender, Map<Integer, IQueryInfo> requests,
        Map<Integer, IResponseInfo> responses) {
        if (requests == null || responses == null || requests.size() == 0
            || responses.size() == 0) {
            Logxx.e("Empty Response from server when querying metadata. abort.");
            return;
        }
        String defType;
        MetaDataInfo metaDataInfo;
        IResponseInfo response;
        boolean shouldSchedule;
        // Only the timestamp from the last def type that gets scheduled in the loop is kept and
        // stored.
        long scheduledTimestamp = -1;
        for (Map.Entry<Integer, IResponseInfo> item : responses.entrySet()) {
            response = item.getValue();
            // Returning here skips finalizeQuery, so last_meta_time is not updated and the next
            // call is not held back by the interval check.
            if (response == null) {
                Logxx.e("Got null response info, for the key :" + item.getKey() + " ,abort.");
                return;
            }
            defType = (String) response.get(102);
            metaDataInfo = (MetaDataInfo) response.get(12);
            // Scheduling needs three things in this order: a non-empty def type, a def that
            // differs from the stored one, and metadata that passes validateMetaData.
            shouldSchedule = true;
            if (TextUtils.isEmpty(defType)) {
                Logxx.d("MetaData post response: defType empty");
                shouldSchedule = false;
            } else if (!shouldUpdate(defType, metaDataInfo)) {
                // if don't need to update def.
                Logxx.d("MetaData post response: def version same, no need to update");
                shouldSchedule = false;
            } else if (!validateMetaData(metaDataInfo)) {
                // if the metaDataInfo is invalid
                Logxx.d("MetaData validation failed.");
                shouldSchedule = false;
            }
            if (shouldSchedule) {
                scheduledTimestamp =
                    MobdefAlarmReceiver.schedulePlutoTask(mContext, defType, metaDataInfo);
            }
        }
        // The database is closed after the loop because shouldUpdate reads it once for each
        // response.
        if (getDbHelper() != null && !getDbHelper().mDBClosed.get())
            getDbHelper().close();
        finalizeQuery(scheduledTimestamp);
    }

    private void finalizeQuery(long scheduledTimestamp) {
        // update the preference.
        PreferenceHelper sp = getPreferenceHelper();
        sp.putLong("last_meta_time", System.currentTimeMillis());
        // A value of -1 means nothing was scheduled, and then the earlier schedule time is left as
        // it was.
        if (scheduledTimestamp > 0) {
            sp.putLong("schedule_def_time", scheduledTimestamp);
        }
    }

    @Override
    public boolean validateRequest(List<DefRequestEntity> defRequestEntityList) {
        // An empty list passes, and one entity of any other query type rejects the whole request.
        for(DefRequestEntity request: defRequestEntityList) {
            if(request.queryType != MobDefProtobuf.QueryType.METADATA_ONLY)
                return false;
        }
        return true;
    }

    private boolean shouldUpdate(String def, MetaDataInfo latestDefInfot) {
        BaseDbHelper dbHelper = getDbHelper();
        MetaData metaData = (MetaData) dbHelper.getByPrimaryKey(def);
        // If no row exists for the full key, it looks again using the text before the first "|";
        // for example, "virus|v2" is also looked up as "virus".
        if (metaData == null && def.split("|").length > 0) {
            Logxx.d("Empty result for key " + def + ", now trying to get by type only");
            metaData = (MetaData) dbHelper.getByPrimaryKey(def.split("\\|")[0].trim());
        }
        // With no stored row the def is treated as new, so an update is always requested.
        if (metaData == null) {
            Logxx.e("Empty metadata in db");
            return true;
        }
        // The checks go by hash, then timestamp, then revision, and a matching hash wins over the
        // others. For example, stored revision 5 and new revision 6 with the same hash gives
        // false, while a different hash with a newer timestamp gives true.
        if (Arrays.equals((byte[]) latestDefInfot.get(1010), metaData.getDefHash())) {
            return false;
        }
        if ((Long) latestDefInfot.get(105) > metaData.getTimestamp()) {
            return true;
        }
        if ((Long) latestDefInfot.get(1011) > metaData.getDefRevision()) {
            return true;
        }
        // A different hash that has neither a newer timestamp nor a higher revision does not count
        // as an update.
        return false;
    }

    @Override
    public List<IQueryInfo> getQueryInfos(List<DefRequestEntity> defRequestEntityList) {
        // before the manager actually query, some preparation work must be done
        if (!checkQueryInterval()) {
            // Outside debug builds the interval is 43200000 ms, which is 12 hours; in debug builds
            // it is 1 second, as measured from last_meta_time.
            Logxx.e("Query interval too short, abort");
            return null;
        }
        // This stays false until the current time passes the schedule_def_time that the last
        // onPostResponse stored.
        if (!checkScheduledTask()) {
            // Not going to kick off new task yet, as there is one scheduled, but not finished.
            Logxx.e("Scheduled task not finished, abort");
            return null;
        }
        List<IQueryInfo> queryInfos = new ArrayList<>();
        for (DefRequestEntity entity : defRequestEntityList) {
            QueryInfoImpl queryInfo = new QueryInfoImpl();
            // These numeric keys are the same ones logRequest prints as def type, query type,
            // chunk ids, partial flag and query index.
            queryInfo.set(2, entity.defType);
            queryInfo.set(1, entity.queryType);
            queryInfo.set(3, entity.chunkIdList);
            queryInfo.set(4, entity.isPartial);
            queryInfo.set(5, entity.queryIndex);
            queryInfos.add(queryInfo);
        }

        return queryInfos;
    }

    @Override
    public IQueryStep getShastaTask() {
        // get shasta query step implementation
        ShastaQueryStep step = new ShastaQueryStep(getSettingsHolder());
        // Each call builds a new proxy that holds only the Shasta step, so the metadata query runs
        // no strategy steps.
        StepProxy proxy = new StepProxy();
        proxy.addStep(step);
        proxy.addStepListener(this);

        return proxy;
    }

}
