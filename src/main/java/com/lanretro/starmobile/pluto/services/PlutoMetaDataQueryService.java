/*
 * Runs one metadata-only query off the main thread. The constructor builds a MetaDataQueryManager
 * and caches its database helper. doInBackground then wraps the single def name in a METADATA_ONLY
 * DefRequestEntity, checks it with validateRequest, runs qManager.query and closes the helper. The
 * task must be executed with exactly one def name, and it returns null whenever the request fails
 * validation or the query yields no list.
 */
package com.lanretro.starmobile.pluto.services;

import android.content.Context;
import android.os.AsyncTask;

import com.lanretro.starmobile.common.CommonException;
import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.shasta.IResponseInfo;
import com.lanretro.starmobile.common.shasta.database.BaseDbHelper;
import com.lanretro.starmobile.pluto.core.managers.AbstractPlutoQueryManager;
import com.lanretro.starmobile.pluto.core.managers.MetaDataQueryManager;
import com.lanretro.starmobile.pluto.entities.DefRequestEntity;
import com.lanretro.starmobile.pluto.entities.ResponseCacheable;
import com.lanretro.starmobile.pluto.generated.MobDefProtobuf;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

/**
 * Class for performing a metadata query request. It runs
 * in a Asynctask thread.
 */
public class PlutoMetaDataQueryService extends AsyncTask<String, Void, ResponseCacheable> {

    /**
     * Created in the constructor, so it exists before execute is called; its helper is cached in
     * mDbHelper.
     */
    public AbstractPlutoQueryManager qManager;

    public Context mContext;

    public BaseDbHelper mDbHelper;

    /**
     * Runs on the calling thread, so the manager and its helper are made there rather than on the
     * worker thread.
     */
    public PlutoMetaDataQueryService(Context context) {
        mContext = context;
        qManager = new MetaDataQueryManager(mContext);
        mDbHelper = qManager.getDbHelper();
    }

    /**
     * Returns false unless the list holds exactly one entity and every entity asks for
     * METADATA_ONLY; for example, two entries fail on size before any type is looked at.
     */
    private boolean validateRequest(List<DefRequestEntity> requestList) {
        // Only support: 1 def update and the query is METADATA_ONLY
        if (requestList.size() != 1) {
            return false;
        }

        for (DefRequestEntity entity : requestList) {
            if (entity.queryType != MobDefProtobuf.QueryType.METADATA_ONLY) {
                return false;
            }
        }
        return true;
    }

    public BaseDbHelper getDbHelper() {
        return mDbHelper;
    }

    @Override
    public ResponseCacheable doInBackground(String... defNames) {
        // For example, execute("a", "b") passes two names and throws InvalidParameterException on
        // the worker thread.
        if (defNames.length != 1) {
            throw new InvalidParameterException(
                    "Query Service expected to get 1 request list, but received: "
                            + defNames.length);
        }
        final String defName = defNames[0];
        ArrayList<DefRequestEntity> requestList = new ArrayList<>();
        // Chunk list null and partial flag false since only metadata is wanted; this one-entry
        // METADATA_ONLY list always passes validateRequest.
        requestList.add(new DefRequestEntity(MobDefProtobuf.QueryType.METADATA_ONLY, defName, null,
                false, 0));

        if (!validateRequest(requestList)) {
            Logxx.e("Failed to do the validation on the requests, either it "
                    + "contains more than one def query, or it is not a query for"
                    + " metadata only");
            return null;
        }

        List<IResponseInfo> responseInfoList = null;
        try {
            // On CommonException the list stays null, and the check below returns null.
            responseInfoList = qManager.query(requestList);
        } catch (CommonException e) {
            Logxx.e("Error met during the query.");
        }

        if (responseInfoList == null) {
            Logxx.e("Unexpected empty response.");
            return null;
        }

        // Closing happens only after a non-null response list; the earlier returns skip it.
        if (mDbHelper != null && !mDbHelper.mDBClosed.get()) {
            mDbHelper.close();
        }
        // TODO handle the responses.
        return null;
    }
}
