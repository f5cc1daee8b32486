/*
 * Downloads the definition chunks described by a MetaDataInfo handed in at construction, writes
 * them to a temporary area through DefWriter, and on a full query merges them into the final def,
 * stores the metadata in the database and records where the def went. The query strategy decides
 * which requests are sent and supplies the step proxy that runs them; this manager adds a Shasta
 * step and listens for results. Results arrive in onPostResponse, which either finalizes and
 * cleans up, or keeps the temporary files when the query was partial.
 */
package com.lanretro.starmobile.pluto.core.managers;

import android.content.Context;

import com.lanretro.starmobile.common.AbstractPropertyBag;
import com.lanretro.starmobile.common.CommonException;
import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.shasta.IQueryInfo;
import com.lanretro.starmobile.common.shasta.IQueryStep;
import com.lanretro.starmobile.common.shasta.IResponseInfo;
import com.lanretro.starmobile.common.shasta.database.BaseDbHelper;
import com.lanretro.starmobile.common.shasta.steps.ShastaQueryStep;
import com.lanretro.starmobile.pluto.DefDataInfo;
import com.lanretro.starmobile.pluto.MetaDataInfo;
import com.lanretro.starmobile.pluto.QueryInfo;
import com.lanretro.starmobile.pluto.ResponseInfo;
import com.lanretro.starmobile.pluto.core.DefWriter;
import com.lanretro.starmobile.pluto.core.strateges.AbstractQueryStrategy;
import com.lanretro.starmobile.pluto.entities.DefRequestEntity;
import com.lanretro.starmobile.pluto.entities.QueryInfoImpl;
import com.lanretro.starmobile.pluto.util.PreferenceHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Data Def query manager
 */
public class DefDataQueryManager extends AbstractPlutoQueryManager {
    /**
     * A separate field from the base class's mContext of the same name; the constructor sets both
     * to the same context.
     */
    public Context mContext;
    public String mDefType;
    public DefWriter mDefWriter;
    /**
     * Built over the writer's def directory, so the strategy and the writer work on the same
     * location on disk.
     */
    public AbstractQueryStrategy mAbstractQueryStrategy;

    /**
     * inject context and config to manager
     *
     * @param context context
     */
    public DefDataQueryManager(Context context, String defType, MetaDataInfo info) {
        super(context);
        mContext = context;
        mMetaDataInfo = info;
        mDefType = defType;
        // The writer is created first because the strategy below takes its def directory.
        mDefWriter = new DefWriter(mContext, mDefType, mMetaDataInfo);
        mAbstractQueryStrategy =
            new AbstractQueryStrategy(mDefType, mMetaDataInfo, new File(mDefWriter.getDefDir()));
    }

    /**
     * Deletes the temporary chunk files and closes the shared database helper, but only if it is
     * still open. After this the manager's database cannot be used for further writes.
     */
    private void cleanUpMess() {
        mDefWriter.deleteTmpFiles();
        BaseDbHelper dbHelper = getDbHelper();
        if (dbHelper != null) {
            if (!dbHelper.mDBClosed.get())
                dbHelper.close();
        }
    }

    @Override
    public void onPostResponse(Object sender, Map<Integer, IQueryInfo> requests,
                               Map<Integer, IResponseInfo> responses) {

        // Nothing is written or cleaned up when either map is empty; the temporary files are left
        // as they were.
        if (requests == null || responses == null || requests.size() == 0
            || responses.size() == 0) {
            Logxx.e("Empty Response from server when querying. abort.");
            return;
        }

        for (Map.Entry<Integer, IResponseInfo> item : responses.entrySet()) {
            IResponseInfo responseInfo = item.getValue();
            if (responseInfo == null) {
                Logxx.e("Shasta query failed, response is empty");
                return;
            }
            String defType = (String) responseInfo.get(102);
            List<DefDataInfo> dataChunks =
                (List<DefDataInfo>) responseInfo.get(ResponseInfo.DEF_DATA);

            // A return here, or at any other early exit in this loop, ends the handling of every
            // remaining response.
            if (dataChunks.size() == 0) {
                Logxx.e("Got empty def data. abort.");
                return;
            }
            // Stays false on every path except a partial query, so the finally block deletes the
            // temporary files and closes the database even after an error or a chunk count
            // mismatch.
            boolean keepTmpFiles = false;
            try {
                writeTmpChunkFiles(mDefWriter, dataChunks);
                // The partial flag is read from the request at key 0 and is used for every
                // response in the map.
                IQueryInfo queryInfo = requests.get(0);
                if (!(Boolean) queryInfo.get(QueryInfo.IS_PARTIAL)) {
                    // The chunk count is only checked for full queries.
                    if ((Integer) mMetaDataInfo.get(MetaDataInfo.NUM_OF_CHUNKS) != dataChunks.size()) {
                        // For example, if the metadata says 4 chunks and 3 arrived, the method
                        // returns here without merging; the finally block then removes the 3 files
                        // just written.
                        Logxx.w("Def chunk size not match number of chunks in MetaData, expected: %s, actual: %s",
                            (Integer) mMetaDataInfo.get(MetaDataInfo.NUM_OF_CHUNKS), dataChunks.size());
                        return;
                    }
                }
                if (!((Boolean) queryInfo.get(QueryInfo.IS_PARTIAL))) {
                    // Merging and finalizing come before updateMetaData, so the database only
                    // records a def that was fully written, and the metadata update runs before
                    // cleanUpMess closes the database.
                    mDefWriter.mergeChunksToDef();
                    mDefWriter.finalizeWrite();
                    updateMetaData(defType, mMetaDataInfo);
                    finalizeQuery();
                } else {
                    Logxx.d("split query detected, exit and leave temporary files");
                    // The chunk files are kept so that a later partial query for the same def can
                    // add to them.
                    keepTmpFiles = true;
                    return;
                }
            } catch (Exception ex) {
                // Exceptions from writing or merging are only logged and are not passed back to
                // the caller.
                Logxx.e("Internal ErrorL: merge chunks got exception: ", ex);
            } finally {
                if (!keepTmpFiles) {
                    cleanUpMess();
                }
            }
        }
    }

    private void finalizeQuery() {
        // update the preference.
        PreferenceHelper sp = getPreferenceHelper();
        // Records the merged def's location and the time it was written, so that other code
        // reading these preferences can find the newest def.
        sp.putString("data_path", mDefWriter.getDefOutputPath());
        sp.putLong("last_def_time", System.currentTimeMillis());
    }

    @Override
    public List<IQueryInfo> getQueryInfos(List<DefRequestEntity> defRequestEntityList)
        throws CommonException {
        // The strategy is registered again here and in getShastaTask, because query calls both
        // methods and either may run first.
        mAbstractQueryStrategy.regiesterQueryStrategy(null);
        List<DefRequestEntity> requestsForSteps =
            mAbstractQueryStrategy.getRequest(defRequestEntityList);

        // A null list makes the base query method log an error and return null without sending
        // anything.
        if (requestsForSteps == null) {
            return null;
        }

        List<IQueryInfo> queryInfos = new ArrayList<>();
        for (DefRequestEntity entity : requestsForSteps) {
            QueryInfoImpl queryInfo = new QueryInfoImpl();
            queryInfo.set(QueryInfo.DEF_TYPE, entity.defType);
            queryInfo.set(QueryInfo.QUERY_TYPE, entity.queryType);
            queryInfo.set(QueryInfo.CHUNK_ID, entity.chunkIdList);
            queryInfo.set(QueryInfo.IS_PARTIAL, entity.isPartial);
            queryInfo.set(QueryInfo.QUERY_INDEX, entity.queryIndex);
            queryInfos.add(queryInfo);
        }

        return queryInfos;
    }

    @Override
    public IQueryStep getShastaTask() throws CommonException {
        mAbstractQueryStrategy.regiesterQueryStrategy(null);
        IQueryStep task = mAbstractQueryStrategy.getStepProxy();
        // The Shasta step uses the settings holder from the base constructor, and registering this
        // manager as listener is how responses reach onPostResponse.
        task.addStep(new ShastaQueryStep(getSettingsHolder()));
        task.addStepListener(this);
        return task;
    }

    @Override
    public boolean validateRequest(List<DefRequestEntity> defRequestEntityList) {
        // The request list itself is not checked; only the metadata given to the constructor
        // decides whether query goes ahead.
        boolean isMetaDataInfoValid = validateMetaData(mMetaDataInfo);
        if(!isMetaDataInfoValid) {
            Logxx.e("Invalid MetaDataInfo, please refers to the error log for details");
            return false;
        }
        return true;
    }

}
