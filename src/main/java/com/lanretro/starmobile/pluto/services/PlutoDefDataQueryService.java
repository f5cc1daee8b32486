/*
 * Runs a scheduled def-data download on the JobIntentService worker thread. onHandleWork reads the
 * def name and the JSON metadata from the bundle that MobdefAlarmReceiver attached, rebuilds a
 * MetaDataInfo through MetaDataInfoSerializable, and hands both to a DefDataQueryManager. That
 * manager is kept in qm so onDestroy can close its database helper once the work is over, while
 * the wake lock from BaseQueryService spans onCreate to onDestroy.
 */
package com.lanretro.starmobile.pluto.services;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanretro.starmobile.common.CommonException;
import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.pluto.MetaDataInfo;
import com.lanretro.starmobile.pluto.core.managers.AbstractPlutoQueryManager;
import com.lanretro.starmobile.pluto.core.managers.DefDataQueryManager;
import com.lanretro.starmobile.pluto.entities.serializable.MetaDataInfoSerializable;

import androidx.core.app.JobIntentService;

/**
 * Pluto Service serves to do def data queries in the background for a scheduled def download.
 */
public class PlutoDefDataQueryService extends BaseQueryService {

    /** Unique job ID for this service. */
    public static int JOB_ID = 1;

    /**
     * Set in onHandleWork and still null if the work returns before that point, which is why
     * onDestroy checks it.
     */
    public AbstractPlutoQueryManager qm;

    /**
     * Convenience method for enqueuing work in to this service.
     */
    public static void enqueueWork(Context context, Intent work) {
        JobIntentService.enqueueWork(context, PlutoDefDataQueryService.class, JOB_ID, work);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logxx.d("PlutoDefDataQueryService onCreate() method is invoked.");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the helper only when it exists and its mDBClosed flag is not yet set, so a helper
        // the manager already closed is not closed again.
        if (qm != null && qm.getDbHelper() != null && !qm.getDbHelper().mDBClosed.get())
            qm.getDbHelper().close();
    }

    @Override
    public void onHandleWork(Intent intent) {
        Logxx.d("PlutoDefDataQueryService started");

        // getBundleExtra returns null when the intent carries no KEY_BUNDLE extra, and the
        // getString calls below would then throw.
        Bundle bundle = intent.getBundleExtra(MobdefAlarmReceiver.KEY_BUNDLE);
        String defName = bundle.getString(MobdefAlarmReceiver.DATA_TYPE);
        String metaDataStr = bundle.getString(MobdefAlarmReceiver.META_TYPE);

        Gson gson = new Gson();
        // The JSON was produced by Gson from the same class in schedulePlutoTask, so the field
        // names on both sides always match.
        MetaDataInfoSerializable m = gson.fromJson(metaDataStr, MetaDataInfoSerializable.class);
        MetaDataInfo metaDataInfo = m.toMetaDataInfo();

        // The def name is checked only after the metadata is parsed, so a malformed metadata
        // string throws before an empty name is logged.
        if (TextUtils.isEmpty(defName)) {
            Logxx.e("Internal Error: invalid defName: %s", defName);
            return;
        }

        try {
            qm = new DefDataQueryManager(getApplicationContext(), defName, metaDataInfo);
            // Passes null as the request list; any CommonException is only logged, so the job ends
            // without being rescheduled here.
            qm.query(null);
        } catch (CommonException e) {
            Logxx.e("Schedule query run failed with error", e);
        }
    }
}
