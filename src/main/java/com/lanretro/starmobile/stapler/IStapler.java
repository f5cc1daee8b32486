package com.lanretro.starmobile.stapler;

import java.io.File;
import java.util.List;

/**
 * Interface of the Stapler, which queues jobs and runs them against the
 * classifiers of the Malware Detection Engine.
 *
 */
public interface IStapler extends IInfo {

    /**
     * Initializes the Stapler and performs several operations.  This
     * method must be called before doing any work with this interface.
     *
     * Queues and components are enabled based on the JAR which are
     * available in the path where the engine is initialized.  The current
     * thread context class loader is used to resolve all class names and
     * load the correct classes.  This mechanism allows the engine to
     * arbitrarily load components, allowing new or different implementations
     * be placed into a distribution.
     *
     * Queues and components will be brought online in no particular order.
     * Stapler will support working with analytics so results are stored.
     * Error analytics and results will be stored in the application
     * data area and should be available for diagnosis..
     *
     * Work provided towards this call, but will be queued until the
     * queues are ready.
     *
     * The directory locations should be unique to the instance of the
     * application. To do otherwise could result in data corruption
     */
    void initialize(String settings, String baseDirectory) throws StaplerException;



    /**
     * Shutdown and end all queues. If flush jobs is provided, then all
     * job queues will be logically stopped.  However, before shutdown,
     * all queues will attempt to complete all work that one or more
     * classifiers are actively working on or have queued. This method should befast.
     *
     * @param flush
     *      Flag indicating if the engine should attempt to flush all jobs.
     */
    void shutdown(boolean flush) throws StaplerException;



    /**
     * Enable a classifier by name. The implied capability and ability of the
     * classifier is negotiated during its initialization.  If there is an error
     * trying to identify the classifier that is requested to be enabled then
     * an error will be logged.  No exception or further messages are provided
     * to indicate the failure.
     *
     * @param name
     *      Suggested name for the classifier.
     */
    void enable(String name) throws StaplerException;



    /**
     * Disable a classifier by name. The implied capability and ability of the
     * classifier is negotiated during its initialization.  If there is an error
     * trying to identify the classifier that is requested to be disabled then
     * an error will be logged.  No exception or further messages are provided
     * to indicate the failure.
     *
     * @param name
     *      Suggested name for the classifier.
     */
    void disable(String name) throws StaplerException;



    /**
     * Provides a simple way to determine the number of job running through the pipeline.
     */
    final long JOB_MASK_ALL = 0;

    /**
     * Provides a simple way to determine all the supported classifier in the system.
     */
    final long CLASSIFIER_MASK_ALL = 0;

    /**
     * Provides a simple way to determine all the supported classifier that are enabled
     */
    final long CLASSIFIER_MASK_ENABLED = 1L << 0;

    /**
     * Provides a simple way to determine all the supported classifier that are disabled
     */
    final long CLASSIFIER_MASK_DISABLED = 1L << 1;



    /**
     * Gets the list of all the active and enabled classifiers. If the filter was
     * enabled only, then the returned list will contain only the active classifiers.
     * If it is disabled only, the returned list will contain disabled classifiers only.
     */
    List<String> listClassifiers(long mask) throws StaplerException;



    /**
     * Gets the list of all the active jobs and where they are in each pipeline.
     */
    List<IJob> listJobs(long mask) throws StaplerException;



    /**
     * Provides an additional mechanism to flush a job.
     *
     * @param job
     *      The job to flush.
     */
    void flushJob(IJob job) throws StaplerException;



    /**
     * Provides an additional mechanism to flush job which will trigger
     * a Failure event for all active jobs.  Use this method with care.
     */
    void flushJobs() throws StaplerException;



    /**
     * Provides the mechanism to cancel an active job.
     *
     * @param job
     *      The job to cancel.
     */
    void cancelJob(IJob job) throws StaplerException;



    /**
     * Provides a mechanism to obtain a classifier.  Only enabled classifiers are made available.
     *
     * @param name
     *      Name of the classifier to obtain.
     *
     * @return
     *      An interface to a classifier if it is available, null otherwise.
     */
    IClassifier getClassifier(String name) throws StaplerException;



    /**
     * Enables telemetry which allows the detections and site replication to be collected and re-sent back to
     * cloud services.  (Warning, this is a general config setting across global telemetry, not just
     * reputation results.)
     *
     * @param telemetry
     *      boolean flag to control state of telemetry service.  (Default is set to off)
     */
    void setEnableTelemetry(boolean telemetry) throws StaplerException;



    /**
     * Core pool size specifies the number of threads to use for processing jobs on the master queue.
     * Default = 8 Min = 2 Max = 32
     */
    String CORE_POOL_SIZE_SETTING = "CorePoolSize";

    /** Default Stapler specific setting. */
    int CORE_POOL_SIZE_DEFAULT = 8;

    /** Min Stapler specific setting. */
    int CORE_POOL_SIZE_MIN = 2;

    /** Max Stapler specific setting. */
    int CORE_POOL_SIZE_MAX= 32;

    /**
     * Job queue size specifies the maximum size of the master queue.
     * Default = 512 Min = 2 Max = 8192
     */
    String JOB_QUEUE_SIZE_SETTING = "JobQueueSize";

    /** Default Stapler specific setting. */
    int JOB_QUEUE_SIZE_DEFAULT = 512;

    /** Min Stapler specific setting. */
    int JOB_QUEUE_SIZE_MIN = 2;

    /** Max Stapler specific setting. */
    int JOB_QUEUE_SIZE_MAX = 8192;

    /**
     * This setting is used for live update packages, enabling updates of classifiers.
     * Must be a List of LiveUpdatePackage objects.
     */
    String LIVE_UPDATE_PACKAGES_SETTING = "LiveUpdatePackages";



    /**
     * Submits a job to be run against the set of Classifiers.
     *
     * @param job
     *      reference to the job data.
     */
    void queueJob(IJob job) throws StaplerException;



    /**
     * Sets a configuration parameter for the compute engine.  The value
     * will be verified as a valid compute engine parameter.  If the value is erroneous,
     * an exception will be thrown.  This interface will support runtime modification
     * of certain configurations, for the current execution only.  This feature is not intended
     * for server configured engines.  Examples of settings include number of thread
     * or classifier configurations.
     *
     * @param config configuration name
     * @param settings configuration settings
     *
     */
    void setSetting(String config, Object settings) throws StaplerException;



    /**
     * Gets a configuration parameter for the compute engine.  The value
     * will be verified as a valid compute engine parameter.  If the value is erroneous,
     * an exception will be thrown.  This interface will support runtime modification
     * of certain configurations, for the current execution only.  This feature is not intended
     * for server configured engines.  Examples of settings include number of thread
     * or classifier configurations.
     *
     * @param config configuration name
     * @return configuration settings
     *
     */
    Object getSetting(String config) throws StaplerException;



    /**
     * Provides a way for components to internally manage signatures and
     * other components.  This interface will allow for a package to
     * contain data the Live Update service is interested in and have
     * the components know as well as update the ILiveUpdate interface.
     * As updates occur, the engine will be utilized to enable
     * components to update themselves.
     *
     * @param update
     *      Live Update Package for content install.
     * @param directory
     *      Location to store resource and metadata information.
     */
    void onLiveUpdate(ILiveUpdatePackage update, File directory) throws StaplerException;
}
