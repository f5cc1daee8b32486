/*
 * Sends requests to the query manager obtained for the given settings. It keeps the latest result
 * in responses, then notifies listeners with the requests and that result.
 */
package com.lanretro.starmobile.common.shasta.steps;

import com.lanretro.starmobile.common.CommonException;
import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.shasta.IQueryInfo;
import com.lanretro.starmobile.common.shasta.IResponseInfo;
import com.lanretro.starmobile.common.shasta.manager.ShastaQueryManager;
import com.lanretro.starmobile.common.shasta.util.SettingsHolder;

import java.util.HashMap;
import java.util.Map;

public class ShastaQueryStep extends BaseStep {
	public final ShastaQueryManager queryManager;

	public ShastaQueryStep(SettingsHolder holder) {
		// The settings field is set first because the next line reads it to get the manager.
		this.mSettingHolder = holder;
		queryManager = ShastaQueryManager.getShastaQueryManager(mSettingHolder);
	}

	@Override
	public Map<Integer, IResponseInfo> process(Map<Integer, IQueryInfo> requests) throws CommonException {
		Logxx.i("Start to do Shasta Query Step, query info: " + requests.size());
		// Replaces the previous call's result, so responses holds only the latest batch.
		responses = doProcess(requests, false);
		onInvokeListener(requests, responses);
		return responses;
	}

	public Map<Integer, IResponseInfo> doProcess(Map<Integer, IQueryInfo> requests, boolean streaming) throws CommonException {
		// A non-streaming call with no requests returns an empty map without touching the manager.
		// A streaming call is always forwarded, even when it is empty.
		if (!streaming && requests.size() <= 0) {
			return new HashMap<Integer, IResponseInfo>();
		}

		return queryManager.streamingQuery(requests, streaming);
	}

	public Map<Integer, IResponseInfo> responses;
	public final SettingsHolder mSettingHolder;
}
