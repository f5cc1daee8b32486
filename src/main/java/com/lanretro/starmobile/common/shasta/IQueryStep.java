package com.lanretro.starmobile.common.shasta;

import com.lanretro.starmobile.common.CommonException;

import java.util.List;
import java.util.Map;

/**
 * Interface to <code>QueryStep</code> class.
 * <p/>
 * <code>QueryStep</code> class operates the single loop of {@link QueryExecutor} to retrieve response info from reputation server by query info.</p>
 * <p/>
 * Besides that, <code>QueryStep</code> class offers query calling method {@link #process} and substep registration by octopus style.</p>
 * <p/>
 * <code>QueryStep</code> class is for single step to retrieve results of local cache, reputation server and local database,
 * the substep implementations for local cache, reputation server and local database are different instances
 * of {@link ISubStep} interface which were customized and added into <code>QueryStep</code> instance by step-style registration.</p>
 * <p/>
 * Below is a concrete example of <code>QueryStep</code> instance:</p>
 * <p/>
 * <pre>
 * <code>
 * monitor = new Object();
 *
 * IQueryStep.IQueryTaskListener listener = new IQueryStep.IQueryTaskListener() {
 *     public void onPostResponse(final Object owner, final Map<Integer, IQueryInfo> pendingQueries, final Map<Integer, IResponseInfo> results) {
 *         log.i("onPostResponse is called by " + owner);
 *         synchronized (monitor) {
 *             for (Map.Entry<Integer, IResponseInfo> entry : results.entrySet()) {
 *                 final Integer id = entry.getKey();
 *                 final IResponseInfo response = entry.getValue();
 *                 log.i("id: " + id + ", query info: " + pendingQueries.get(id));
 *                 log.i("id: " + id + ", response info: " + response.getIdentifier() + ", result: " + response.getResultCode());
 *             }
 *         }
 *     }
 * };
 *
 * IQueryStep step = new QueryStep();
 * step.addStepListener(listener);
 *
 * // this may be one or more; here would be local cache
 * step.addStep(subStepa);
 * // this is always only one; here would be remote server
 * step.addStep(subStepb);
 * // this may be one or more; here would be local database
 * step.addStep(subStepc);
 *
 * List<IQueryInfo> queryInfos = ...;
 * List<IResponseInfo> responseList = null;
 * try {
 *     responseList = step.process(queryInfos);
 * } catch (CommonException ce) {
 *     log.i("Meet exception: " + ce.getMessage());
 * }
 * </code>
 * </pre>
 */
public interface IQueryStep {
    /**
     * Provides ways to register query call execution method by multiple sub steps.
     * <p/>
     * Such sub steps may include local cache, remote server and local database steps and how to orchestrate them is caller's own business.
     *
     * @param subStep sub step.
     */
    public void addStep(final ISubStep subStep);

    /**
     * Provides ways to add a listener into <code>QueryStep</code> instance.
     * <p/>
     * The listener provides the callback method <code>onPostResponse</code>, which will be invoked
     * for each step added inside {@link QueryStep}(Steps are executed AFTER their correspond listeners are bound).
     * <p/>
     * Please remember to register these listeners BEFORE the query call starts
     *
     * @param listener the listener.
     */
    public void addStepListener(final IQueryTaskListener listener);

    /**
     * Executes the query call and returns the responses on query infos.
     * <p/>
     * It is caller's own business to decide either to use the sub step solution of {@link QueryStep} class or its own method for executing the query call,
     * but thrown exception should be wrapped into <code>CommonException</code> instance. If the caller's own method is used, it may require
     * <p/>
     * <ul>
     * <li>The query info list may be an empty list, NOT null.</li>
     * <li>The order of response info list may be different from that of query info list.</li>
     * </ul>
     *
     * @param queryInfos query info list.
     * @return a list of response information.
     * @throws CommonException error found.
     */
    public List<IResponseInfo> process(final List<IQueryInfo> queryInfos) throws CommonException;

    /**
     * Sub step for query call. <code>QueryStep</code> instance is encouraged to be be designed by sub step style.
     */
    public static interface ISubStep {
        /**
         * Register a listener into this particular sub step. These listeners are also invoked for a {@link QueryStep} if this sub step instance is added into it.
         * <p/>
         * Please remember to register these listeners BEFORE the query call starts.
         *
         * @see #addStepListener
         */
        public void addStepListener(final IQueryTaskListener listener);

        /**
         * Executes this sub step query call.
         *
         * @param queryInfos query info map.
         * @return response info map.
         * @throws CommonException error found.
         */
        public Map<Integer, IResponseInfo> process(final Map<Integer, IQueryInfo> queryInfos) throws CommonException;
    }

    /**
     * Query task listener.
     */
    public static interface IQueryTaskListener {
        /**
         * This callback method will be invoked after query call is finished.
         *
         * @param owner            who calls this method, a sub step or a {@link QueryStep} instance.
         * @param pendingQueryInfo pending query info map.
         * @param responses        response info map.
         */
        public void onPostResponse(final Object owner, Map<Integer, IQueryInfo> pendingQueryInfo, Map<Integer, IResponseInfo> responses);
    }
}
