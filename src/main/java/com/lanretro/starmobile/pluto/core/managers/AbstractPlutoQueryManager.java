package com.lanretro.starmobile.pluto.core.managers;

import android.content.Context;

import com.lanretro.starmobile.common.CommonException;
import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.shasta.IQueryInfo;
import com.lanretro.starmobile.common.shasta.IQueryStep;
import com.lanretro.starmobile.common.shasta.IResponseInfo;
import com.lanretro.starmobile.common.shasta.database.BaseDbHelper;
import com.lanretro.starmobile.common.shasta.util.SettingsHolder;
import com.lanretro.starmobile.pluto.DefDataInfo;
import com.lanretro.starmobile.pluto.MetaDataInfo;
import com.lanretro.starmobile.pluto.StrategyInfo;
import com.lanretro.starmobile.pluto.core.DefWriter;
import com.lanretro.starmobile.pluto.core.MobdefPayloadHelper;
import com.lanretro.starmobile.pluto.db.MetaData;
import com.lanretro.starmobile.pluto.db.TableMetaData;
import com.lanretro.starmobile.pluto.entities.DefRequestEntity;
import com.lanretro.starmobile.pluto.util.DebugUtils;
import com.lanretro.starmobile.pluto.util.PreferenceHelper;

import java.util.List;
import java.util.Map;

/**
 * The base class for common utility related to query
 */
public abstract class AbstractPlutoQueryManager implements
    IQueryStep.IQueryTaskListener {
    /**
     * Never assigned in this class; subclasses set it before validateMetaData or updateMetaData
     * read it.
     */
    public MetaDataInfo mMetaDataInfo;
    public BaseDbHelper mDbHelper;
    public PreferenceHelper mPreferenceHelper;
    public Context mContext;
    public SettingsHolder mSettingHolder;

    /**
     * Constructor
     */
    public AbstractPlutoQueryManager(Context context) {
        mContext = context;
        // Debug builds use the beta endpoint. Failed requests are retried up to 3 times, and
        // payloads go out as raw octet streams.
        mSettingHolder =
            new SettingsHolder(context, "mobdef", new MobdefPayloadHelper(),
                DebugUtils.isDebug() ? "https://mrs-beta.example/pluto"
                    : "https://mrs.example/pluto");
        mSettingHolder.setMaxFailRetryCount(3);
        mSettingHolder.setContentType("application/octet-stream");
        mSettingHolder.setModuleVersion(0);
        // Metadata table in "mobdef.db", schema version 2. Subclasses close this helper once a
        // response is handled.
        mDbHelper =
            new BaseDbHelper<MetaData, String>(context, "mobdef.db", null, 2,
                new TableMetaData());
        mPreferenceHelper = new PreferenceHelper(mContext);
    }

    /**
     * Logs each request's keys: 2 def type, 5 index, 1 query type, 4 partial flag, 3 chunk ids.
     * These must match the keys set in getQueryInfos.
     */
    private void logRequest(List<IQueryInfo> queryInfos) {
        for (IQueryInfo info : queryInfos) {
            Logxx.d("Deftype: " + info.get(2));
            Logxx.d("QueryIndex: " + info.get(5));
            Logxx.d("QueryType: " + info.get(1));
            Logxx.d("IsPartial: " + info.get(4));
            if ((List<String>) info.get(3) == null)
                return;
            for (String id : (List<String>) info.get(3))
                Logxx.d("ChunkId: " + id);
        }

    }

    /**
     * @return true if the new def interval check is passed, otherwise, return false
     */
    public boolean checkQueryInterval() {
        // Defaults to -1 when no metadata query has been recorded, so the first check always
        // passes.
        Long lastQueryTime = mPreferenceHelper.getLong("last_meta_time", -1L);
        long now = System.currentTimeMillis();
        // Minimum gap between metadata queries: 1000 ms (1 s) in debug builds, otherwise 43200000
        // ms (12 h).
        return DebugUtils.isDebug() ? now - lastQueryTime >= 1000L
            : now - lastQueryTime >= 43200000L;
    }

    /**
     * @return false if the last scheduled def transfer task has not finished, otherwise, return
     * true.
     */
    public boolean checkScheduledTask() {
        // A value of -1 means nothing is scheduled, so any current time passes.
        long lastScheduledTimestamp =
            mPreferenceHelper.getLong("schedule_def_time", -1L);
        long now = System.currentTimeMillis();
        Logxx.d("current timestamp: " + now + ";last scheduled timestamp:"
            + lastScheduledTimestamp);
        // Strictly later only: if now equals the stored time, the task still counts as unfinished.
        if (now > lastScheduledTimestamp) {
            return true;
        }
        return false;
    }

    /**
     * Concrete preocess to generate {@link IQueryInfo} from {@link DefRequestEntity}
     *
     * @param defRequestEntityList defRequestEntity list
     * @return IQueryInfo
     * @throws CommonException exception of this manager
     */
    public abstract List<IQueryInfo> getQueryInfos(List<DefRequestEntity> defRequestEntityList)
        throws CommonException;

    /**
     * Create the IQueryStep used for the query
     *
     * @return shasta query step
     * @throws CommonException CommonException
     */
    abstract public IQueryStep getShastaTask() throws CommonException;

    @Override
    public abstract void onPostResponse(Object sender, Map<Integer, IQueryInfo> requests,
                                        Map<Integer, IResponseInfo> responses);

    /**
     * @return mDbHelper
     */
    public BaseDbHelper getDbHelper() {
        return mDbHelper;
    }

    /**
     * @return mPreferenceHelper
     */
    public PreferenceHelper getPreferenceHelper() {
        return mPreferenceHelper;
    }

    /**
     * @return mSettingHolder
     */
    public SettingsHolder getSettingsHolder() {
        return mSettingHolder;
    }

    /**
     * Returns null when validation fails, when getQueryInfos gives null or an empty list, or when
     * no step is created. Callers must handle null.
     */
    public List<IResponseInfo> query(List<DefRequestEntity> defRequestEntityList)
        throws CommonException {
        // getQueryInfos runs before getShastaTask, so a subclass's query gates apply before any
        // step is built.
        if (validateRequest(defRequestEntityList)) {
            List<IQueryInfo> queryInfos = getQueryInfos(defRequestEntityList);
            IQueryStep shastaTask = getShastaTask();

            if (queryInfos != null && !queryInfos.isEmpty() && shastaTask != null) {
                if (DebugUtils.isDebug()) {
                    logRequest(queryInfos);
                }
                List<IResponseInfo> responses = shastaTask.process(queryInfos);
                return responses;
            } else {
                Logxx.e("invalid query info, or shasta query steps");
            }
        }
        return null;
    }

    /**
     * Validate the request for a query
     *
     * @param defRequestEntityList A request for metadata or defData
     * @return boolean if request is valid or not
     */
    public abstract boolean validateRequest(List<DefRequestEntity> defRequestEntityList);

    /**
     * Update MetaData in db.
     *
     * @param defType def type
     */
    public void updateMetaData(String defType, MetaDataInfo metaDataInfo) {
        // A null metaDataInfo writes nothing to the database.
        if (metaDataInfo == null) {
            return;
        }
        MetaData metaData = new MetaData(defType, metaDataInfo);
        updateMetaData(metaData);
    }

    /**
     * validates the metada Info contains valid values or not
     */
    public boolean validateMetaData(MetaDataInfo metaDataInfo) {
        if (metaDataInfo == null) {
            Logxx.e("MetaDataInfo validation fail, null object");
            return false;
        }
        // A missing or wrongly typed field fails through unboxing or a cast. The catch below turns
        // that into false, which is how "must be present" is enforced.
        try {
            // NUM_OF_CHUNKS must be present and a positive value
            int numOfArray = (Integer) metaDataInfo.get(107);
            if (numOfArray <= 0) {
                Logxx.e("MetaDataInfo validation fail, invalid NUM_OF_CHUNKS");
                return false;
            }
            // DEF_REVISION must be present and >0,
            long defRevision = (Long) metaDataInfo.get(1011);
            if (defRevision <= 0) {
                Logxx.e("MetaDataInfo validation fail, invalid DEF_REVISION");
                return false;
            }
            // DEF_HASH must be present and at least 32 bytes long
            byte[] defHash = (byte[]) metaDataInfo.get(1010);
            // Only a lower bound: a hash longer than 32 bytes passes.
            if (defHash.length < 32) {
                Logxx.e("MetaDataInfo validation fail, invalid DEF_HASH");
                return false;
            }
            // TIMESTAMP must be present and must be a positive value
            long timestamp = (Long) metaDataInfo.get(105);
            if (timestamp <= 0) {
                Logxx.e("MetaDataInfo validation fail, invalid TIMESTAMP");
                return false;
            }
            // MAX_CHUNK_SIZE must be present and must be a positive value
            long maxChunkSize = (Long) metaDataInfo.get(108);
            if (maxChunkSize <= 0) {
                Logxx.e("MetaDataInfo validation fail, invalid MAX_CHUNK_SIZE");
                return false;
            }
            // TOTAL_SIZE must be present and must be a positive value
            long totalSize = (Long) metaDataInfo.get(106);
            if (totalSize <= 0) {
                Logxx.e("MetaDataInfo validation fail, invalid TOTAL_SIZE");
                return false;
            }
            // CHUNK_LIST must be present and not empty
            List chunkList = (List) metaDataInfo.get(109);
            if (chunkList.size() <= 0) {
                Logxx.e("MetaDataInfo validation fail, invalid CHUNK_LIST");
                return false;
            }
            // SUPPORTED_QUERY_STRATEGY must be present and have entry 2001 set
            StrategyInfo strategyInfo =
                (StrategyInfo) metaDataInfo.get(1012);
            if (!(Boolean) strategyInfo.get(2001)) {
                Logxx.e("MetaDataInfo validation fail, invalid SUPPORTED_QUERY_STRATEGY");
                return false;
            }
            return true;
        } catch (Exception e) {
            Logxx.e("Failed to validate the metadata, please refers to the exception for more details", e);
            return false;
        }
    }

    /**
     * Inserts a row through mDbHelper; a null row is ignored.
     */
    public void updateMetaData(MetaData metaData) {
        if (metaData != null) {
            mDbHelper.insert(metaData);
        }
    }

    /**
     * Write chunks to disk(temp)
     */
    public void writeTmpChunkFiles(DefWriter defWriter, List<DefDataInfo> dataChunks)
        throws CommonException {
        // The directory check happens before any chunk is written, so a failure here leaves
        // nothing on disk.
        if (!defWriter.createOrCheckDefDir()) {
            throw new CommonException(
                "Internal Error found when creating necessary directories for def");
        }
        for (DefDataInfo dataChunk : dataChunks) {
            Logxx.d("Write chunk to disk: " + ((Integer) dataChunk.get(102)).intValue());
            // Chunks before the empty one are already on disk when this throws.
            if (dataChunk.get(103) == null) {
                throw new CommonException("Internal Error: the def data is empty with chunkId:" +
                    ((Integer) dataChunk.get(102)).intValue());
            }
            try {
                defWriter.doWriteChunkToDisk(dataChunk);
            } catch (Exception e) {
                // Every write failure is wrapped, so callers only need to catch CommonException.
                throw new CommonException("Internal Error: write def met exception", e);
            }
        }
    }
}
