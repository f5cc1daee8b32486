/*
 * Wraps a definition engine as a job classifier. initialize builds the engine from the data
 * directory, falling back to a definition file bundled as a class-path resource, then opens the
 * device-state store. claim accepts apk jobs that ask for a security, greyware or performance
 * scan. digest merges the incoming MSE, Beryllium and Europa classifications into one MSE
 * classification by passing a status through, reconciling with ReputationReconciler2, or reusing
 * Europa's payload. When a reputation results and device state is enabled, it is written in one
 * transaction across the ApkResults, MalwareThreats, Greywares, GreywareBehaviors and
 * BehaviorCatagories tables.
 */
package com.lanretro.starmobile.engine;

import android.content.ContentValues;
import android.content.Context;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.utils.CommonUtils;
import com.lanretro.starmobile.msecommon.Classification;
import com.lanretro.starmobile.reconsile.ReputationReconciler2;
import com.lanretro.starmobile.stapler.IClassification;
import com.lanretro.starmobile.stapler.IClassifier;
import com.lanretro.starmobile.stapler.IDeviceState;
import com.lanretro.starmobile.stapler.IJob;
import com.lanretro.starmobile.stapler.ILiveUpdatePackage;
import com.lanretro.starmobile.stapler.ITaggable;
import com.lanretro.starmobile.stapler.ITask;
import com.lanretro.starmobile.stapler.StaplerException;
import com.lanretro.starmobile.stapler.StaplerFactory;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

import lombok.SneakyThrows;

/**
 * The MSE classifier. It drives the MSE definition engine: creating the engine, setting policies and loading
 * definitions.
 */
public class MseClassifier implements IClassifier {

    public Context context;

    /**
     * Directory given to initialize: the engine is first initialized from it, and the bundled
     * definition file is extracted into it temporarily when that fails.
     */
    public File dataDir;

    /**
     * engine and deviceState are null until initialize and again after shutdown, so any method
     * that uses them must run between those two calls.
     */
    public DefinitionEngine engine;

    public IDeviceState deviceState;

    /**
     * Read and written only through the CacheSize setting; in this class the value is never passed
     * on to the engine.
     */
    public int cacheSize = 1;

    /**
     * Held only for the Flags setting, which must be given as a Long; like cacheSize it is not
     * forwarded to the engine here.
     */
    public long flags = 0;

    /**
     * Builds the package used for the bundled definition, with the largest possible long as its
     * sequence number and the given product string.
     */
    private ILiveUpdatePackage newLiveUpdatePackage(String product) {
        ILiveUpdatePackage ilup = StaplerFactory.createLiveUpdatePackage();
        ilup.setSequenceNumber(Long.MAX_VALUE);
        ilup.setProduct(product);
        return ilup;
    }

    @SneakyThrows
    private void setUpEngine() {
        // hasDef records whether the definitions already in dataDir could be loaded; a
        // StaplerException from initialize2 leads to the bundled fallback instead of failing.
        boolean hasDef = true;
        try {
            engine.initialize2(dataDir);
        } catch (StaplerException e) {
            hasDef = false;
            Logxx.e("Exception while initialize MSE");
        }
        if (!hasDef) {
            Logxx.i("Attempt to initialize using built-in def");
            try {
                loadBuiltInDefinition();
            } catch (StaplerException e) {
                Logxx.e("Exception while initialize MSE using built-in def");
                // If the fallback also fails, the exception leaves the method; @SneakyThrows lets
                // the checked StaplerException pass up through initialize, which does not declare
                // it.
                throw e;
            }
        }
        // These three settings are switched on whichever path loaded the definitions, and only
        // after definitions are in place.
        engine.setSetting("GreywareEnabled", true);
        engine.setSetting("MalwareEnabled", true);
        engine.setSetting("CloudEnabled", true);
    }

    /**
     * Writes one Greywares row, then one GreywareBehaviors row per behavior linked by the new
     * greyware row id, then one BehaviorCatagories row per category linked by the behavior row id;
     * every row also carries apkResultId. Parents go in first because children need their returned
     * ids. It runs inside the transaction opened by storeDeviceState, so any exception here keeps
     * that transaction from being marked successful.
     */
    private void storeGreywares(long apkResultId, ReputationGreyware greyware) {
        ContentValues cvGreyware = new ContentValues();
        cvGreyware.put("ID", apkResultId);
        // Each column comes from a fixed integer tag of the property bag, cast to the column's
        // type; a value of another type throws ClassCastException.
        cvGreyware.put("GREYWARE_TYPE", (String) greyware.get(3));
        cvGreyware.put("GREYWARE_NAME", (String) greyware.get(1));
        cvGreyware.put("GREYWARE_VID", (Integer) greyware.get(2));
        cvGreyware.put("GREYWARE_SEVERITY", (Integer) greyware.get(4));
        long greywareId = deviceState.insert("Greywares", null, cvGreyware);

        // With no behavior list only the greyware row itself is stored.
        List<Object> behaviors = (List<Object>) greyware.get(5);
        if (behaviors == null) {
            return;
        }
        for (Object p : behaviors) {
            ReputationGreywareBehavior behavior = (ReputationGreywareBehavior) p;
            ContentValues cvGreywareBehavior = new ContentValues();
            cvGreywareBehavior.put("ID", apkResultId);
            cvGreywareBehavior.put("GREYWARE_BEHAVIORS_MAP", greywareId);
            cvGreywareBehavior.put("GREYWARE_BEHAVIOR_ID", (String) behavior.get(1));
            cvGreywareBehavior.put("GREYWARE_BEHAVIOR_CONFIDENCE", (Integer) behavior.get(5));
            cvGreywareBehavior.put("GREYWARE_BEHAVIOR_CONFIDENCE_RATING", (Integer) behavior.get(6));
            cvGreywareBehavior.put("GREYWARE_BEHAVIOR_SEVERITY", (Integer) behavior.get(2));
            cvGreywareBehavior.put("GREYWARE_BEHAVIOR_SEVERITY_RATING", (Integer) behavior.get(3));
            cvGreywareBehavior.put("GREYWARE_BEHAVIOR_DESCRIPTION", (String) behavior.get(4));

            // Privacy details are optional; when tag 8 is absent the privacy columns are left out
            // of the behavior row.
            Object p1 = behavior.get(8);
            if (p1 != null) {
                try {
                    ReputationPrivacyDetails details = (ReputationPrivacyDetails) p1;
                    cvGreywareBehavior.put("PRIVACY_OBJECT_ID", (Integer) details.get(1));
                    cvGreywareBehavior.put("PRIVACY_LEAKTYPE_ID", (Integer) details.get(2));
                    cvGreywareBehavior.put("PRIVACY_DESTINATION_ADDRESS", (String) details.get(8));
                    cvGreywareBehavior.put("PRIVACY_DESTINATION_CITY", (String) details.get(9));
                    cvGreywareBehavior.put("PRIVACY_DESTINATION_COUNTRY", (String) details.get(7));
                    cvGreywareBehavior.put("PRIVACY_DESTINATION_DOMAIN", (String) details.get(3));
                    cvGreywareBehavior.put("PRIVACY_DESTINATION_LATITUDE", (Float) details.get(5));
                    cvGreywareBehavior.put("PRIVACY_DESTINATION_LONGITUDE", (Float) details.get(4));
                    cvGreywareBehavior.put("PRIVACY_DESTINATION_ORG", (String) details.get(6));
                } catch (IllegalStateException e) {
                    throw e;
                }
            }

            long behaviorId = deviceState.insert("GreywareBehaviors", null, cvGreywareBehavior);

            // A behavior without a category list gets no category rows, and the loop moves on to
            // the next behavior.
            List<Integer> categories = (List<Integer>) behavior.get(7);
            if (categories == null) {
                continue;
            }
            for (Integer category : categories) {
                ContentValues cvBehaviorCategory = new ContentValues();
                cvBehaviorCategory.put("ID", apkResultId);
                cvBehaviorCategory.put("BEHAVIOR_CATEGORIES_MAP", behaviorId);
                cvBehaviorCategory.put("GREYWARE_BEHAVIOR_CATEGORY", category);
                deviceState.insert("BehaviorCatagories", null, cvBehaviorCategory);
            }
        }
    }

    /**
     * Persists one reputation for a job: resolves the job's key, clears rows already stored under
     * its identifier, then writes the ApkResults row, its malware threats and its greywares.
     */
    private void storeDeviceState(IJob job, FileReputation reputation) {
        ITaggable specs = job.getSpecs();
        // A job may name its own device-state key and key type; if either tag is missing, both are
        // replaced by tag 1 of the payload with key type FilePath, so the payload must then be a
        // FileInfo.
        String jobKey = specs.tag("device_state_job_key");
        String jobKeyType = specs.tag("device_state_key_type");
        if (jobKey == null || jobKeyType == null) {
            jobKey = (String) ((FileInfo) job.getPayload()).get(1);
            jobKeyType = "FilePath";
        }
        Logxx.d("Going to store device state for %s", jobKey);

        // All deletes and inserts below share one transaction: setTransactionSuccessful is reached
        // only if none of them threw, and endTransaction runs in finally either way.
        deviceState.beginTransaction();
        try {
            // apkResultId keys every row written below; the three deletes remove rows already
            // stored under it in those tables before the new ones are inserted.
            long apkResultId = deviceState.getOrCreateJobIdentifier("apk", jobKey, jobKeyType);
            //Delete the existing records of this job before storing the new ones
            String[] whereArgs = new String[]{Long.toString(apkResultId)};
            deviceState.delete("ApkResults", "ID=?", whereArgs);
            deviceState.delete("MalwareThreats", "ID=?", whereArgs);
            deviceState.delete("Greywares", "ID=?", whereArgs);

            // cvApk gathers columns from the result code, security and performance parts and is
            // inserted once, after all of them have been added.
            ContentValues cvApk = new ContentValues();
            cvApk.put("ID", apkResultId);

            Integer resultCode = (Integer) reputation.get(1);
            cvApk.put("RESULT_CODE", resultCode);

            //1. Get the ReputationSecurity from the reputation
            //2. Store the signer and app context fields if they exist
            //3. Store the malware threats
            ReputationSecurity reputationSecurity = (ReputationSecurity) reputation.get(2);
            // Without a security part none of the security, signer, app or malware-threat data is
            // written, but the ApkResults row still is.
            if (reputationSecurity != null) {
                cvApk.put("SECURITY_SCORE", (Integer) reputationSecurity.get(1));
                cvApk.put("SECURITY_RATING", (Integer) reputationSecurity.get(2));
                cvApk.put("DANGEROUS_BEHAVIOR_FLAG", (Long) reputationSecurity.get(3));
                cvApk.put("MALWARE_CLASS", (String) reputationSecurity.get(7));
                cvApk.put("MALWARE_SUMMARY", (String) reputationSecurity.get(8));

                Object p = reputationSecurity.get(5);
                if (p != null) {
                    try {
                        SecuritySignerContext securitySignerContext = (SecuritySignerContext) p;
                        cvApk.put("SIGNER_FIRST_SEEN", (Integer) securitySignerContext.get(1));
                        cvApk.put("SIGNER_PREVALENCE_BAND", (Integer) securitySignerContext.get(2));
                    } catch (IllegalStateException e) {
                        throw e;
                    }
                }

                p = reputationSecurity.get(6);
                if (p != null) {
                    try {
                        SecurityAppContext securityAppContext = (SecurityAppContext) p;
                        cvApk.put("APP_FIRST_SEEN", (Integer) securityAppContext.get(1));
                        cvApk.put("APP_PREVALENCE_BAND", (Integer) securityAppContext.get(2));
                        cvApk.put("APP_CATEGORY_ID", (Integer) securityAppContext.get(3));
                    } catch (IllegalStateException e) {
                        throw e;
                    }
                }

                // Each threat becomes its own MalwareThreats row; a null list writes none.
                List<Object> threats = (List<Object>) reputationSecurity.get(4);
                if (threats != null) {
                    for (Object p1 : threats) {
                        ReputationMalwareThreat malwareThreat = (ReputationMalwareThreat) p1;
                        ContentValues cvMalwareThreat = new ContentValues(4);
                        cvMalwareThreat.put("ID", apkResultId);
                        cvMalwareThreat.put("MALWARE_TYPE", (String) malwareThreat.get(3));
                        cvMalwareThreat.put("MALWARE_NAME", (String) malwareThreat.get(2));
                        cvMalwareThreat.put("MALWARE_VID", (Integer) malwareThreat.get(1));

                        deviceState.insert("MalwareThreats", null, cvMalwareThreat);
                    }
                }
            }

            //1. Get the ReputationPerformance from the reputation
            //2. Store the performance metrics if they exist
            ReputationPerformance reputationPerformance = (ReputationPerformance) reputation.get(6);
            // Performance metrics are optional and only add columns to the same ApkResults row.
            if (reputationPerformance != null) {
                try {
                    cvApk.put("BATTERY_BACKGROUND", (Integer) reputationPerformance.get(1));
                    cvApk.put("BATTERY_FOREGROUND", (Integer) reputationPerformance.get(2));
                    cvApk.put("NETWORK_BACKGROUND", (Integer) reputationPerformance.get(3));
                    cvApk.put("NETWORK_BACKGROUND_MOBILE", (Integer) reputationPerformance.get(6));
                    cvApk.put("NETWORK_OVERALL", (Integer) reputationPerformance.get(4));
                    cvApk.put("NETWORK_OVERALL_MOBILE", (Integer) reputationPerformance.get(7));
                } catch (IllegalStateException e) {
                    throw e;
                }
            }

            // Inserted after the security and performance columns are merged in; greywares are
            // stored afterwards under the same ID.
            deviceState.insert("ApkResults", null, cvApk);

            // Store Greyware Information
            List<Object> greywares = (List<Object>) reputation.get(3);
            if (null != greywares) {
                Logxx.d("Storing greyware information to device state");
                for (Object p : greywares) {
                    ReputationGreyware greyware = (ReputationGreyware) p;
                    storeGreywares(apkResultId, greyware);
                }
            }

            deviceState.setTransactionSuccessful();
        } finally {
            deviceState.endTransaction();
        }

    }

    /**
     * Folder and name are joined by plain concatenation, so the folder must end with a slash; the
     * copy lands in targetDir under the same name.
     */
    private void extractBuiltInDefinition(File targetDir, String definitionFolder, String definitionName)
            throws IOException {
        File definitionFile = new File(targetDir, definitionName);
        copyResource(definitionFolder + definitionName, definitionFile);
    }

    /**
     * Copy a resource to a file.
     *
     * @param srcPath local resource path.
     * @param dst     destination file.
     * @throws IOException if an I/O error occurs.
     */
    public static void copyResource(String srcPath, File dst) throws IOException {
        BufferedInputStream in = null;
        BufferedOutputStream out = null;
        try {
            // Any existing destination is deleted first, then the resource is read from the class
            // path relative to this class and streamed into dst.
            CommonUtils.delete(dst);
            in = new BufferedInputStream(MseClassifier.class.getResourceAsStream(srcPath));
            out = new BufferedOutputStream(new FileOutputStream(dst));
            CommonUtils.copy(in, out);
            Logxx.d("Copied from %s to %s, size = %d", srcPath, dst.getAbsolutePath(), dst.length());
        } finally {
            // Closing happens in finally, so it runs whether or not the copy throws.
            CommonUtils.closeQuietly(out);
            CommonUtils.closeQuietly(in);
        }
    }

    /**
     * digest passes statuses 7, 5 and 6 through without reconciling; any other value, including 0
     * and 2, is not actionable.
     */
    private boolean isActionableStatus(int status) {
        return (status == 7 || status == 5 || status == 6);
    }

    @SneakyThrows
    private void loadBuiltInDefinition() throws StaplerException {
        // Extracts the bundled definition into dataDir, applies it to the engine as a live update,
        // and removes the extracted file whatever the outcome.
        Logxx.d("Load the build-in definition");
        try {
            extractBuiltInDefinition(dataDir, "/assets/mse/", "malwaredefs.bin");
            ILiveUpdatePackage ilup = newLiveUpdatePackage("Norton Mobile Security Virus Definitions");
            engine.applyLiveUpdate(ilup, dataDir);
        } catch (IOException e) {
            // Copy failures are rewrapped as StaplerException with code 4, the type setUpEngine
            // catches around this call.
            throw new StaplerException("Exception to extract build in definition file" + e.getMessage(), e, 4);
        } finally {
            // The extracted definition file is removed in any case
            File tmpDef = new File(dataDir, "malwaredefs.bin");
            // A file that cannot be deleted is only logged, so a successful load is not turned
            // into a failure.
            if (tmpDef.exists() && !tmpDef.delete()) {
                Logxx.d("Failed to delete temp def file: %s", tmpDef.getAbsolutePath());
            }
        }
    }

    /**
     * Accepts only jobs whose type tag is exactly apk and whose scan tag contains security,
     * greyware or performance as a substring; for example type "apk" with scan "greyware" is
     * claimed, while type "APK" or a missing scan tag is not.
     */
    @Override
    public boolean claim(IJob job) {
        ITaggable specs = job.getSpecs();
        String type = specs.tag("type");
        String scanTypes = specs.tag("scan");

        final String TYPE_APK = "apk";

        if (type == null || scanTypes == null) {
            return false;
        }

        try {
            if (!(scanTypes.contains("security")
                    || scanTypes.contains("greyware")
                    || scanTypes.contains("performance"))) {
                return false;
            }

            if (type.equals(TYPE_APK)) {
                return true;
            }
            return false;
        } catch (IllegalStateException e) {
            throw e;
        }
    }

    @Override
    public boolean confirmRun(IJob job, List<IClassification> clns) {
        return true;
    }

    @Override
    public List<IClassification> digest(IJob job, List<IClassification> clns) {

        // Empty CLN list
        if (clns == null || clns.size() == 0) {
            Logxx.e("Empty cln list.");
            // A null or empty list is returned as it came, without adding a classification.
            return clns;
        }

        // Check for supported CLNs
        IClassification mseCln = null;
        IClassification berylliumCln = null;
        IClassification europaCln = null;

        // Any name other than MSE, Beryllium or Europa returns the list untouched; if a name
        // appears twice, the later entry wins.
        for (IClassification cln : clns) {
            if (cln.name().equals("MSE")) {
                mseCln = cln;
            } else if (cln.name().equals("Beryllium")) {
                berylliumCln = cln;
            } else if (cln.name().equals("Europa")) {
                europaCln = cln;
            } else {
                Logxx.e("Unsupported cln: %s", cln.name());
                return clns;
            }
        }

        // Create classification
        Classification myCln = new Classification("MSE", 0, job.getID());
        // The original classifications survive in the local variables above, so clearing the list
        // here loses nothing needed later.
        clns.clear();
        clns.add(myCln);

        // Decide scan flags for reconciler: one bit for each scan type that is not requested
        int scanFlags = 0;
        // Example: a scan tag of "security,greyware" sets only bit 4, giving 4; a tag of just
        // "performance" gives 1 | 2 = 3.
        String scanTag = job.getSpecs().tag("scan");

        if (!scanTag.contains("security")) {
            scanFlags |= 1;
        }

        if (!scanTag.contains("greyware")) {
            scanFlags |= 2;
        }

        if (!scanTag.contains("performance")) {
            scanFlags |= 4;
        }

        // Check CLNs information
        boolean hasEuropa = (europaCln != null);
        boolean hasMse = (mseCln != null);
        boolean hasBeryllium = (berylliumCln != null);
        boolean isEuropaOk = false;
        boolean isMseOk = false;
        boolean isBerylliumOk = false;
        boolean isEuropaEnriched = false;
        boolean isMseEnriched = false;
        boolean isBerylliumEnriched = false;
        boolean hasMseOrBeryllium = hasMse || hasBeryllium;
        boolean isMseOrBerylliumEnriched = false;
        boolean isMseOrBerylliumOk = false;

        // A missing classification gets status 2, which is neither OK (0) nor actionable, and
        // counts as not enriched.
        int europaStatus = hasEuropa ? europaCln.status() : 2;
        int mseStatus = hasMse ? mseCln.status() : 2;
        int berylliumStatus = hasBeryllium ? berylliumCln.status() : 2;
        isEuropaOk = (europaStatus == 0);
        isMseOk = (mseStatus == 0);
        isBerylliumOk = (berylliumStatus == 0);
        isEuropaEnriched = hasEuropa && europaCln.enriched();
        isMseEnriched = hasMse && mseCln.enriched();
        isBerylliumEnriched = hasBeryllium && berylliumCln.enriched();
        isMseOrBerylliumEnriched = isMseEnriched || isBerylliumEnriched;
        isMseOrBerylliumOk = isMseOk || isBerylliumOk;

        // Aggregate CLN information: when every present CLN has one of these statuses, pass the first one on
        if ((!hasMse || isActionableStatus(mseStatus))
                && (!hasBeryllium || isActionableStatus(berylliumStatus))
                && (!hasEuropa || isActionableStatus(europaStatus))) {
            myCln.setStatus(hasMse ? mseStatus : (hasBeryllium ? berylliumStatus : europaStatus));
            return clns;
        }

        // Call reconciler to finish the job
        FileReputation rep = null;
        // The engine reconciles when MSE or Beryllium is enriched, when one of them is OK and
        // Europa is not enriched, or when either is present and Europa is not OK; otherwise
        // Europa's payload is reused. Example: MSE OK but not enriched with Europa OK and enriched
        // makes all three tests false, so Europa's payload is taken. With only Europa present its
        // payload is always used.
        if (isMseOrBerylliumEnriched
                || (isMseOrBerylliumOk && !isEuropaEnriched)
                || (hasMseOrBeryllium && !isEuropaOk)) {
            rep = ReputationReconciler2.reconcileJob(engine, scanFlags, job.getID(), mseCln, berylliumCln);
        } else if (hasEuropa) {
            rep = (FileReputation) europaCln.get("payload");
        }

        // Set results to CLN
        if (null != rep) {
            myCln.set("payload", rep);

            // Tag 1 of the reputation becomes the classification status; only 0 also marks it
            // enriched.
            int repStatus = (Integer) rep.get(1);
            if (repStatus == 0) {
                myCln.setEnriched(true);
                repStatus = 0;
            }

            // Storage errors are caught and logged, so they never change the status set below.
            if (deviceState.isEnabled()) {
                try {
                    storeDeviceState(job, rep);
                } catch (Exception e) {
                    Logxx.e("Error while storing device state information", e);
                }
            } else {
                Logxx.d("Not storing reputation to device state");
            }

            myCln.setStatus(repStatus);
        } else {
            myCln.setStatus(2);
        }
        return clns;
    }

    @Override
    public Object getSetting(String key) {
        switch (key) {
            case "CacheSize":
                return cacheSize;
            case "Flags":
                return flags;
            case "Disabled":
                return false;
            case "LiveUpdatePackages":
                try {
                    return engine.getLiveUpdatePackages();
                } catch (StaplerException e) {
                    Logxx.i("exception to get lu packages: ", e);
                } catch (IllegalStateException e) {
                    Logxx.i("exception to get lu packages: ", e);
                }
                return Collections.<ILiveUpdatePackage>emptyList();
            default:
                return engine.getSetting(key);
        }
    }

    @Override
    public ITask getTask() {
        // Each call creates a new task that shares this classifier's engine.
        return new LocalScanTask(engine);
    }

    @Override
    public void initialize(Context context, File file) {
        this.context = context;
        dataDir = file;
        engine = new DefinitionEngine(context);
        // setUpEngine can throw, in which case deviceState is never created.
        setUpEngine();

        deviceState = StaplerFactory.createDeviceState(context);

    }

    @Override
    public String name() {
        return "MSE";
    }

    @Override
    public void onLiveUpdate(ILiveUpdatePackage liveUpdatePackage, File file) throws StaplerException {
        try {
            // Any failure, including a StaplerException from the engine, is wrapped in a new
            // StaplerException.
            engine.applyLiveUpdate(liveUpdatePackage, file);
        } catch (Exception e) {
            throw new StaplerException(e);
        }
    }

    @Override
    public List<String> runAfter() {
        return null;
    }

    @Override
    public void setSetting(String key, Object value) throws StaplerException {
        Logxx.i("Mse Setting: %s, Value: %s", key, value);
        switch (key) {
            case "CacheSize":
                cacheSize = (Integer) value;
                break;
            case "Flags":
                flags = (Long) value;
                break;
            case "Disabled":
            case "LiveUpdatePackages":
                throw new StaplerException("Read only setting", 3);
            default:
                engine.setSetting(key, value);
                break;
        }
    }

    @Override
    public void shutdown() {
        // Both fields are nulled after release, so any later call needing the engine or device
        // state fails until initialize runs again.
        engine.freeDefinitions();
        engine = null;

        deviceState.close();
        deviceState = null;
    }

    @Override
    public int version() {
        return 0;
    }

}
