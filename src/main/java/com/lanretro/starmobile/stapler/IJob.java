package com.lanretro.starmobile.stapler;

import java.util.List;

/**
 * Constants here come in two kinds. TAG_* names are keys looked up in getSpecs(). The others are
 * values stored under those keys. SCAN_INTERNAL, TAG_INTERNAL and TYPE_INTERNAL are all the string
 * "internal", so a bare string compare cannot tell them apart. Check which key the value was read
 * from.
 */
public interface IJob {

    /**
     * This value when set to ByteBuffer, will result that the payload is a ByteBuffer
     *
     */
    String SCAN_INTERNAL = "internal";

    /**
     * This value when set to ByteBuffer, will result that the payload is a ByteBuffer
     *
     */
    String SCAN_REPUTATION = "reputation";

    /**
     * This value when set to String, will result that the payload is a String.
     *
     */
    String SCAN_VULNERABILITY = "vulnerability";

    /**
     * This value when set to java.util.HashMap<String, Object contains a list of packages, where the string
     * contains the package name.
     *
     */
    String SCAN_GREYWARE = "greyware";

    /**
     * SCAN_PERFORMANCE, SCAN_SECURITY and SCAN_SPEED are further scan names for TAG_SCAN. No
     * payload type is stated for them, unlike the scan names above.
     */
    String SCAN_PERFORMANCE = "performance";

    String SCAN_SECURITY = "security";

    String SCAN_SPEED = "speed";

    /**
     * Allows the client of this interface to allow limiting the classifiers
     * that are given this job.  This is an OPTIONAL value, and if not set,
     * all classifiers found in the compute engine will be given this job.
     * If provided, the list of classifiers will be allowed to compute based
     * on this job.  This can be useful if the client only wants the user
     * configuration classifiers, or only want kernel mode type information.

     */
    String TAG_INCLUDE_CLASSIFIER = "include_classifier";

    /**
     * Allows the client of this interface to prevent classifiers from running.
     * This provides a existence methodology and allows a customer or code to
     * omit entire classifiers from the pool.  This has greater precedence for
     * customer configuration, where a classifier could be featured in an include list,
     * but still turned off here for the customer.  If not provided, all
     * classifiers will be used per other determinations.
     *
     */
    String TAG_EXCLUDE_CLASSIFIER = "exclude_classifier";

    /**
     * Attribute Tag to indicate action to take with the data.
     */
    String TAG_ACTION   = "action";

    /*
     * The following constants are used for the TAG_ACTION.
     */
    String ACTION_COLLECT   = "collect";
    /**
     * ACTION_COLLECT, ACTION_CLEAR and ACTION_LIMIT are the values expected under TAG_ACTION.
     */
    String ACTION_CLEAR     = "clear";
    String ACTION_LIMIT     = "limit";

    /**
     * Scan parameters used to limit which algorithms run.
     *
     * The value of this parameter must be a Set of Strings or a java.util.HashMap<String, Object>.
     */
    String TAG_SCAN = "scan";

    /**
     * Scan parameters used to return other internal data used in other components,
     *  example: package or file information for Cache lookup and store, and cached results.
     *
     * The value of this parameter must be a Set of Strings or a java.util.HashMap<String, Object>.
     */
    String TAG_INTERNAL = "internal";

    /**
     * Processing parameters used as hint by classifiers to determine
     * additional processing knobs:
     *
     * - Use only cache
     * - Why was this scanned
     * - Wake Lock was acquired
     */
    String TAG_FLAGS    = "flags";

    // Flags that can be given to scanner.
    String FLAG_USE_ONLY_CACHE = "use_only_cache"; // Scanner will only use proactive records from cache
    /**
     * Both cache flags are separate strings under TAG_FLAGS. Nothing in this interface stops a job
     * from carrying both, so each scanner decides what that combination means.
     */
    String FLAG_IGNORE_CACHE   = "ignore_cache";   // Scanner will not cache records.

    /**
     * Used by the stapler in order to provide feedback to stapler users about state of job processing.
     * Stapler can provide callback state back to here, and user can read state at will.
     */
    String TAG_DEVICE_STATE_JOB_KEY = "device_state_job_key";

    /**
     * Goes with TAG_DEVICE_STATE_JOB_KEY and is read alongside it when the stapler reports job
     * state back to the caller.
     */
    String TAG_DEVICE_STATE_KEY_TYPE = "device_state_key_type";

    /**
     * Type values and valid data members for the TAG_TYPE.  These are used
     * to allow for general processing decisions to be made by the classifier
     * and easy interpretation by the component.  For example, a APK scan
     * will have data within it that can be made available during processing
     * and the type of APK will be provided.  A URL will have the URL in the
     * data field.
     *
     * The value of this parameter must be a Set of Strings .
     */
    String TAG_TYPE         = "type";

    /*
     * Use these constants to help identify deep relationships within the
     * payload data.  There implied expectations in terms of the data
     * format depending on the type.  Please document here as this are created.
     */
    String TYPE_APK     = "apk";
    /**
     * TYPE_APP and TYPE_APK are different values. TAG_TYPE holds a Set, so a job may carry several
     * type values at once.
     */
    String TYPE_APP     = "app";
    String TYPE_DOCUMENT = "document";
    String TYPE_IMAGE = "image";
    String TYPE_MEDIA = "media";
    String TYPE_URL  = "url";
    String TYPE_CALL  = "call";
    String TYPE_NETWORK  = "network";
    String TYPE_DEVICE  = "device";

    /**
     * This is used to mark jobs that come from an internal queue.
     * Internal job queues subscribe to all job types so no other job types should add this to specs.
     */
    String TYPE_INTERNAL = "internal";

    /**
     * Callbacks are used for progress and error callbacks.
     **/
    String PROGRESS_STATE = "state";
    /**
     * onProgress takes the percent as a String, not a number. Callers must format it, and
     * listeners must parse it.
     */
    String PROGRESS_PERCENT = "percent";

    /**
     * Used to only invoke individual classifiers to scan and return defined internal objects.
     * Completely voids full classification.
     *
     * The value of this parameter must be a Set of Strings(INTERNAL_CACHE, INTERNAL_TELEMETRY, INTERNAL_RESOURCE).
     */
    String INTERNAL_CACHE = "cache";
    /**
     * The INTERNAL_* values are the strings "cache", "telemetry", "resource" and "stats". They are
     * unrelated to the "use_only_cache" and "ignore_cache" flags, so do not match on substrings.
     */
    String INTERNAL_TELEMETRY = "telemetry";
    String INTERNAL_RESOURCE = "resource";
    String INTERNAL_STATS = "stats";


    /**
     * Obtains the data the classifier will be undergoing making a decision.
     *
     * NOTE: All data is referenced.  Initialization of the fields are the responsibility
     * of the client and classifier interface.  Certain fields should be class members for
     * the interface.  If you need to hold this data for longer than the call, copy the
     * field into a local structure.  These fields will be considered invalid at the end
     * of the job processing.
     *
     * @return
     *      Returns a data object representing the underlying data.
     */
    Object getPayload();



    /**
     * Returns a client specific unique identification tag.  No guarantees on
     * the type or contents of this identification. Compute engine will use this value
     * as opaque data.  If a client desires to track/correlate data, this is the
     * mechanism for providing this system.
     *
     * @return
     *      Returns a data object representing the unique ID.
     */
    long getID();



    /**
     * Provides the job context which describes the importance,
     * nature and features of the job.
     *
     * @return
     *      Return the context ID
     */
    ITaggable getSpecs();



    /**
     * When a job is processed successfully, the results of the job
     * will be provided to this method.
     *
     * NOTE: The original payload is guaranteed to still be valid and data
     * is not marked invalid till this call returns.  Therefore data can
     * be directly accessed from this point.
     *
     * @param results
     *      List of classification responses.
     */
    void onSuccess(List<IClassification> results);



    /**
     * Used when a job fails to complete successfully.  This callback will
     * provide any partial data (if acceptable) that was collected during
     * the job.  If an error occurs early in the process, no results will be
     * in the list.  This will not be called when the job completes but is short
     * circuited due to 'first past the gate' processing.
     *
     * NOTE: The original payload is guaranteed to still be valid and data
     * is not marked invalid till this call returns.  Therefore data can
     * be directly accessed from this point.
     *
     * @param results
     *      List of any classification responses.
     */
    void onFailure(List<IClassification> results);



    /**
     * Provides an optional interface to obtain the progress of the job
     * Caution:  This should execute very fast since the execution thread
     * is interrupted to deliver this notification (no queue mechanism)
     *
     * As such, this method is thread safe and may be called from any thread.
     */
    void onProgress(String state, String percent);
}
