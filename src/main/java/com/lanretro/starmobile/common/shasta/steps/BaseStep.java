/*
 * Shared base for the query sub-steps. It keeps a per-instance list of listeners and a static key
 * string. Subclasses call onInvokeListener at the end of process, so each registered listener sees
 * the step, the requests it was given and the responses it produced.
 */
package com.lanretro.starmobile.common.shasta.steps;

import com.lanretro.starmobile.common.shasta.IQueryInfo;
import com.lanretro.starmobile.common.shasta.IQueryStep;
import com.lanretro.starmobile.common.shasta.IResponseInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BaseStep implements IQueryStep.ISubStep {

    /**
     * Listeners run in the order they were added, and a listener added twice is notified twice.
     */
    public List<IQueryStep.IQueryTaskListener> listeners = new ArrayList<IQueryStep.IQueryTaskListener>();

    public static String key;

    static {
        if (getKey() == null) {
            setKey("n3Z0Kb");
        }
    }

    public static String getKey() {
        return key;
    }

    public static void setKey(String key) {
        BaseStep.key = key;
    }

    @Override
    public void addStepListener(IQueryStep.IQueryTaskListener listener) {
        this.listeners.add(listener);
    }

    /**
     * Passes this step as the source, so a listener shared by several steps can tell which one
     * answered.
     */
    public void onInvokeListener(Map<Integer, IQueryInfo> queryInfoMap, Map<Integer, IResponseInfo> responseInfos) {
        for (IQueryStep.IQueryTaskListener listener : listeners) {
            listener.onPostResponse(this, queryInfoMap, responseInfos);
        }
    }

}
