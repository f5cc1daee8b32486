/*
 * Runs a chain of sub-steps over one batch of queries. process numbers the queries by list
 * position and gives each step only the positions that earlier steps left unanswered. It merges
 * every step's answers into one map, tells the proxy's listeners, and turns the map back into a
 * list in input order. Steps run in the order addStep added them.
 */
package com.lanretro.starmobile.common.shasta.steps;

import com.lanretro.starmobile.common.CommonException;
import com.lanretro.starmobile.common.shasta.IQueryInfo;
import com.lanretro.starmobile.common.shasta.IQueryStep;
import com.lanretro.starmobile.common.shasta.IResponseInfo;
import com.lanretro.starmobile.common.shasta.util.ShastaUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StepProxy implements IQueryStep {
	public ArrayList<IQueryStep.IQueryTaskListener> listeners = new ArrayList<IQueryStep.IQueryTaskListener>();

	public List<IQueryStep.ISubStep> steps = new ArrayList<IQueryStep.ISubStep>();
	/**
	 * Reported to listeners as the source; the no-argument constructor uses the proxy itself.
	 */
	public Object owner;

	public StepProxy() {
		this.owner = this;
	}

	public StepProxy(Object owner) {
		this.owner = owner;
	}

	/**
	 * Uses containsKey, so a key mapped to a null response still counts as answered and is not
	 * passed to the next step.
	 */
	public Map<Integer, IQueryInfo> filterToProcessQueryInfoMap(Map<Integer, IQueryInfo> requests, Map<Integer, IResponseInfo> responses) {
		Map<Integer, IQueryInfo> queryInfoMap = new HashMap<Integer, IQueryInfo>();
		for (Map.Entry<Integer, IQueryInfo> entry : requests.entrySet()) {
			if (!responses.containsKey(entry.getKey())) {
				queryInfoMap.put(entry.getKey(), entry.getValue());
			}
		}
		return queryInfoMap;
	}

	public Map<Integer, IResponseInfo> doProcess(Map<Integer, IQueryInfo> requests, Map<Integer, IResponseInfo> responses, IQueryStep.ISubStep stepWorker) throws CommonException {
		Map<Integer, IQueryInfo> queryInfoMap = filterToProcessQueryInfoMap(requests, responses);
		// Fills the given map in place and returns that same object.
		responses.putAll(stepWorker.process(queryInfoMap));
		return responses;
	}

	@Override
	public List<IResponseInfo> process(List<IQueryInfo> infos) throws CommonException {
		Map<Integer, IQueryInfo> requests = ShastaUtils.indexListObject(infos);
		Map<Integer, IResponseInfo> responses = new HashMap<Integer, IResponseInfo>();
		for (IQueryStep.ISubStep stepWorker : steps) {
			responses = doProcess(requests, responses, stepWorker);
		}
		notifyListeners(requests, responses);

		// Positions that no step answered stay null. For example, with three queries where the
		// first step answers index 1 and the second answers index 0, the list is [r0, r1, null].
		// Arrays.asList returns a fixed-size list.
		return Arrays.asList(ShastaUtils.listMapObject(responses, new IResponseInfo[infos.size()]));
	}

	private void notifyListeners(Map<Integer, IQueryInfo> infos, Map<Integer, IResponseInfo> responseInfos) {
		for (IQueryStep.IQueryTaskListener listener : listeners) {
			listener.onPostResponse(owner, infos, responseInfos);
		}
	}

	@Override
	public void addStepListener(IQueryStep.IQueryTaskListener listener) {
		this.listeners.add(listener);
	}

	@Override
	public void addStep(IQueryStep.ISubStep step) {
		steps.add(step);
	}

}
