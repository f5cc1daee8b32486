/*
 * Runs the shared query step and, when it throws a CommonException, returns error responses built
 * by the payload helper, so callers receive a response map instead of an exception.
 */
package com.lanretro.starmobile.accesspoint.wifi;

import com.lanretro.starmobile.common.CommonException;
import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.shasta.IQueryInfo;
import com.lanretro.starmobile.common.shasta.IResponseInfo;
import com.lanretro.starmobile.common.shasta.steps.ShastaQueryStep;
import com.lanretro.starmobile.common.shasta.util.SettingsHolder;

import java.util.Map;

/**
 * Access point query step; a failed query yields error responses with code 702.
 */
public class ApQueryStep extends ShastaQueryStep {

    public ApQueryStep(SettingsHolder settingsHolder) {
        super(settingsHolder);
    }

    @Override
    public Map<Integer, IResponseInfo> doProcess(Map<Integer, IQueryInfo> queryInfoMap, boolean booleanParam) {
        try {
            return super.doProcess(queryInfoMap, booleanParam);
        } catch (CommonException e) {
            Logxx.d("There is exception when calling ap query");
            // Only CommonException is caught here; any other exception still propagates to the
            // caller.
            return mSettingHolder.mPayloadHelper.buildResponseInfos(queryInfoMap, 702);
        }
    }
}
