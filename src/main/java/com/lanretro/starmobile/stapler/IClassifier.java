package com.lanretro.starmobile.stapler;

import android.content.Context;

import java.io.File;
import java.util.List;

/**
 * Interface comprised of methods used to configure Components installed with
 * the Malware Detection Engine.
 *
 **/
public interface IClassifier extends IInfo {

    /**
     * Boolean flag, on initialization if this is enabled, then the Stapler
     * will not associate this classifier with a queue, meaning it won't be available
     * for use by the stapler.  This flag can be applied by using the setSetting
     * call before initialization, and is useful for turning off classifiers by default.
     * Default value is "false", so not present in configuration files.
     **/
    String DISABLED_CONFIG  = "Disabled";

    /* Default value for the DISABLED_CONFIG flag. */
    boolean DISABLED_DEFAULT = false;



    /** Classifier setting for the cache size. */
    String CACHE_SIZE_CONFIG = "CacheSize";

    /** Default cache size setting. */
    int CACHE_SIZE_DEFAULT = 1;



    /** Classifier setting for the locale. */
    String LOCALE_SETTING = "Locale";

    /** Default locale setting. */
    String LOCALE_DEFAULT = "EN";



    /**
     * Classifier setting flag for the maximum number time per job a classifier
     * is allowed to run before being force timed out.  Interface will notify
     * through the job listeners on success or failure, but request should be
     * canceled once this is exceeded.
     */
    String TIMEOUT_CONFIG   = "Timeout";

    /** Default stapler specific setting. */
    int TIMEOUT_DEFAULT = 600;

    /** Classifier flag to indicate internal behavior/capabilities. */
    String FLAGS_CONFIG = "Flags";

    /** Default flags are none. */
    long FLAGS_DEFAULT = 0L;



    /**
     * Sets the user configuration data used for working with external
     * components.  These setting do not affect the internals of this
     * interface, instead they are communicated directly to the external
     * component.  Settings are passed as an object, where this call is
     * responsible for verifying the internal data structures.  No further
     * validation of the setting themselves is done by the Stapler.  Caution:
     * This call should be synchronized with any call that uses the object,
     * as well as this call should not alter the original object in any way.
     *
     * As such, this method is NOT thread safe and should be used during initialization or called with care.
     *
     * @param config
     *      Name of the setting.
     * @param settings
     *      Reference to the user configuration data.
     * @throws Exception
     *      If there is an error when attempting to update the configuration data.
     */
    void setSetting(String config, Object settings) throws Exception;



    /**
     * Gets the user configuration data used for working with external
     * components.  These setting do not affect the internals of this
     * interface, instead they are communicated directly to the external
     * component.  Settings are returned as an object and is up to the caller
     * to manage that object.  Any manipulation or changes to the object could
     * result in complications with the internal state of the running component.
     * Caution: This call should be synchronized with any call that uses the
     * object, as well as the caller should not alter the object in any way.
     *
     * As such, this method is NOT thread safe and should be used during initialization or called with care.
     *
     * @return Settings
     *      Refernece to the user configuration data.
     */
    Object getSetting(String config) throws StaplerException;



    /**
     * Called by the compute engine, enables interface to perform operations needed
     * for initialization.  If there is a failure in this step, then no further
     * operations will be called on this interface and an error message will be
     * logged.
     *
     * @param context
     *      An application context object.
     * @param directory
     *      Location reserved by the engine for this interface's use.
     */
    void initialize(Context context, File directory);



    /**
     * Called by the compute engine, enables interface to perform operations needed
     * for shutdown.  If there is a failure in this step, no further operations will
     * perform on the interface.
     */
    void shutdown();



    /**
     * Allows a component to work with the Live Update format, in that they
     * can establish sequence numbers, listen for updates to this code, etc.
     *
     * @param pkg Language Metadata.
     * @param directory Resource directory
     * @throws StaplerException
     *          Indicates language is not supported or packages unable to be updated
     */
    void onLiveUpdate(ILiveUpdatePackage pkg, File directory) throws StaplerException;



    /**
     * The component should return a list of names for interfaces that this one
     * should wait for before performing any work.  This 'runAfter' capability
     * provides a way for components to use the results of another compute engine
     * interface without having dependencies on the actual data.  For example,
     * if the triage has results that should be used to bias reputation.
     *
     * As such, this method is thread safe and may be called from any thread.
     *
     * @return List of names of compute engine classifiers whose results should be known before this interface runs.
     */
    List<String> runAfter();



    /**
     * Used in conjunction with Classifiers run after, this provides a
     * means for the classifier to exclude a job if it has gotten dependent
     * data such as triage, or provide more information to short circuit
     * the processing. Is only called on classification results that came from
     * a run after classification, where confirm run will be called with
     * the context of the job to ensure the interface should continue with
     * with the request.
     *
     * As such, this method is NOT thread safe and should NOT be called directly from Client code.
     *
     * @param job
     *      Original job being submitted to the queue.
     * @param runAfterResults
     *      Classification results from the classifier's declared
     *      'run after' dependencies.
     *
     * @return  true - to notify the queue that the job should include this interface for classification.
     */
    boolean confirmRun(IJob job, List<IClassification> runAfterResults);



    /**
     * Indicates whether the classifier wants to process a passed in job.
     *
     * NOTE:  This must be IMMEDIATE!  This call happens within the context of the thread that SUBMITS the JOB.
     * You should perform your job adjudication, then RETURN.
     *
     * As such, this method is NOT thread safe and should NOT be called directly from Client code.
     *
     * @param job
     *      Job being submitted.
     *
     * @return true if the classifier wants to process the job.
     */
    boolean claim(IJob job);



    /**
     * Provides an interface for a component to optimize its handling of the
     * limited data by combining classifications and/or remove duplicates
     * if multiple ones come to the interface.  The goal being to reduce
     * the overall amount of data transferred into the Java layer and optimize
     * the interface so that redundant processing can be factored out or
     * prevented.  If a component does not have a need to perform this
     * functionality, then this method can simply return all results.
     *
     * Do NOT return NULL in any case.  Return at least your results if you
     * have no need.
     *
     * As such, this method is NOT thread safe and should NOT be called directly from Client code.
     *
     * @param results List of previously returned results
     * @return Limited or Updated classification results.
     */
    List<IClassification> digest(IJob job, List<IClassification> results);



    /**
     * Returns the ITask linked to this classifier. Unlike the other methods in this interface, it
     * has no documented contract for null, threading or timing. Implementers and callers should
     * agree on those separately.
     */
    ITask getTask();
}
