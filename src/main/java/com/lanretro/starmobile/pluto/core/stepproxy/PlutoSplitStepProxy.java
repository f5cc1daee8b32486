/*
 * Runs a query batch through registered sub-steps one query at a time. process wraps each query in
 * its own indexed map and passes it to every sub-step in registration order. After each call it
 * notifies all listeners with that input and the responses. addStep and addStepListener fill the
 * two lists, so entries added after process starts take no part in that run. doProcess merges a
 * sub-step's responses into the running output map, and filterToProcessQueryInfoMap picks the
 * queries that still lack a response.
 */
package com.lanretro.starmobile.pluto.core.stepproxy;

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

public class PlutoSplitStepProxy implements IQueryStep {

    /**
     * Object handed to listeners as the source of each notification; the no-argument constructor
     * makes it the proxy itself.
     */
    public Object task;

    public ArrayList<IQueryTaskListener> mListeners = new ArrayList<>();
    public List<ISubStep> mTasks = new ArrayList<>();

    public PlutoSplitStepProxy() {
        task = this;
    }

    public PlutoSplitStepProxy(Object task) {
        this.task = task;
    }

    @Override
    public void addStep(final IQueryStep.ISubStep task) {
        mTasks.add(task);
    }

    @Override
    public void addStepListener(final IQueryStep.IQueryTaskListener listener) {
        mListeners.add(listener);
    }

    private void invokeOnPostResponse(Map<Integer, IQueryInfo> input, Map<Integer, IResponseInfo> output) {
        for (IQueryTaskListener l : mListeners) {
            // Passes this field, not the sub-step being run; process's loop variable of the same
            // name shadows the field only inside process.
            l.onPostResponse(task, input, output);
        }
    }


    public Map<Integer, IResponseInfo> doProcess(Map<Integer, IQueryInfo> input,
                                                 Map<Integer, IResponseInfo> out,
                                                 IQueryStep.ISubStep task) throws CommonException
    {
        // Only queries whose id has no entry in out reach the sub-step; the sub-step's own map is
        // returned, while out also receives its entries.
        Map<Integer, IResponseInfo> partialOut = task.process(filterToProcessQueryInfoMap(input, out));
        out.putAll(partialOut);
        return partialOut;
    }


    public Map<Integer, IQueryInfo> filterToProcessQueryInfoMap(Map<Integer, IQueryInfo> qmap,
                                                                Map<Integer, IResponseInfo> rmap) {
        Map<Integer, IQueryInfo> map = new HashMap<>();
        for (Map.Entry<Integer, IQueryInfo> entry : qmap.entrySet()) {
            Integer id = entry.getKey();
            // With an empty response map every query is copied, so the result is a fresh map with
            // the same entries as qmap.
            if (!rmap.containsKey(id)) {
                map.put(id, entry.getValue());
            }
        }
        return map;
    }


    @Override
    public List<IResponseInfo> process(List<IQueryInfo> in) throws CommonException {

        ArrayList<Map<Integer, IQueryInfo>> wrappedIn = new ArrayList<>();


        for (IQueryInfo info : in) {
            List<IQueryInfo> list = new ArrayList<>();
            list.add(info);
            Map<Integer, IQueryInfo> map = ShastaUtils.indexListObject(list);
            wrappedIn.add(map);
        }

        Map<Integer, IResponseInfo> output = new HashMap<>();

        // Sub-steps form the outer loop, so one sub-step handles every wrapped query before the
        // next sub-step starts.
        for (IQueryStep.ISubStep task : mTasks) {
            for (Map<Integer, IQueryInfo> input : wrappedIn) {
                // Clearing first empties the map from the previous call, so the filter in
                // doProcess lets the whole single-query map through; output is then replaced by
                // the map doProcess returns.
                output.clear();
                output = doProcess(input, output, task);
                invokeOnPostResponse(input, output);
            }
        }
        // An array sized to the input count is passed to ShastaUtils.listMapObject together with
        // the current output map.
        return Arrays.asList(ShastaUtils.listMapObject(output, new IResponseInfo[in.size()]));
    }
}
