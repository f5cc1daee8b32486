/*
 * Stores scan results in a device-state table and answers a fixed set of four settings. initialize
 * creates the device state that digest, storeResult and shutdown use, so it must run before
 * digest; shutdown closes it and clears the field. digest writes each classification whose name
 * equals name() inside one transaction, replacing any earlier row for the same job identifier.
 * getSetting and setSetting accept the same four keys, but only CacheSize and Flags can be
 * written.
 */
package com.lanretro.starmobile.dendrite.accesspoint;

import android.content.ContentValues;
import android.content.Context;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.stapler.IClassification;
import com.lanretro.starmobile.stapler.IClassifier;
import com.lanretro.starmobile.stapler.IDeviceState;
import com.lanretro.starmobile.stapler.IJob;
import com.lanretro.starmobile.stapler.ILiveUpdatePackage;
import com.lanretro.starmobile.stapler.ITaggable;
import com.lanretro.starmobile.stapler.StaplerException;
import com.lanretro.starmobile.stapler.StaplerFactory;

import java.io.File;
import java.util.Collections;
import java.util.List;

public abstract class BaseClassifier implements IClassifier {
    /**
     * Null until initialize runs and again after shutdown.
     */
    public IDeviceState deviceState;
    /**
     * Read and written through the Flags setting.
     */
    public long flags = 0;
    /**
     * Read and written through the CacheSize setting; starts at 1.
     */
    public int cacheSize = 1;
    public Context context;

    // Returns the given exception unchanged.
    public static Exception passThrough(Exception e) {
        return e;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The throw always happens, so no RuntimeException is ever returned; callers write "throw
        // sneakyThrow(...)" only so the compiler treats the branch as ending.
        throw (T) thrown;
    }

    /**
     * Writes one JobResults row from a classification, keyed by the identifier for the job's type
     * tag and the classification name.
     */
    private void storeResult(IClassification iClassification, IJob job) {
        String type = job.getSpecs().tag("type");
        String class_ = iClassification.name();
        long jobID = deviceState.getOrCreateJobIdentifier(type, class_, "ClassifierName");
        // Deleting first means storing the same job again replaces its row instead of adding a
        // second one.
        deviceState.delete("JobResults", "ID=?", new String[]{Long.toString(jobID)});
        ContentValues pairs = new ContentValues();
        pairs.put("ID", Long.valueOf(jobID));
        pairs.put("CLASSIFICATION_STATUS", Integer.valueOf(iClassification.status()));
        pairs.put("IS_ENRICHED", Boolean.valueOf(iClassification.enriched()));
        // A non-String value under class, comment or confidence throws ClassCastException here,
        // and digest catches it.
        String type3 = (String) iClassification.get("class");
        pairs.put("CLASSIFICATION_CLASS", type3);
        pairs.put("CLASSIFICATION_COMMENT", (String) iClassification.get("comment"));
        pairs.put("CLASSIFICATION_CONFIDENCE", (String) iClassification.get("confidence"));
        deviceState.insert("JobResults", null, pairs);
    }

    /**
     * Accepts a job only if it has both tags, its scan tag contains expected_scan as a substring
     * and its type tag equals expected_name exactly; for example, scan "a,b" matches expected "b".
     */
    public boolean claimJob(IJob iJob, String expected_name, String expected_scan) {
        ITaggable taggable = iJob.getSpecs();
        String type = taggable.tag("type");
        String scan = taggable.tag("scan");
        if (type == null || scan == null) {
            return false;
        }
        if (!scan.contains(expected_scan)) {
            return false;
        }
        if (!type.equals(expected_name)) {
            return false;
        }
        Logxx.d("%s claim job : %s, %s", name(), type, scan);
        return true;
    }

    @Override
    public boolean confirmRun(IJob job, List<IClassification> list) {
        return true;
    }

    @Override
    public List<IClassification> digest(IJob job, List<IClassification> list) {
        // When device state is disabled nothing is written and the list comes back unchanged.
        if (deviceState.isEnabled()) {
            Logxx.d("Adding device state information");
            deviceState.beginTransaction();
            try {
                for (IClassification next : list) {
                    try {
                        // Classifications from other classifiers in the same list are skipped.
                        if (next.name().equals(name())) {
                            storeResult(next, job);
                        }
                    } catch (Exception e) {
                        // Rethrowing leaves the loop at the first failure, so later entries are
                        // not stored and the outer catch logs the error.
                        throw passThrough(e);
                    }
                }
                // Reached only if every matching entry was stored; after a failure the transaction
                // is ended without this mark.
                deviceState.setTransactionSuccessful();
            } catch (Exception e2) {
                Logxx.e("Error while storing device state information", e2, new Object[0]);
            } finally {
                // Runs on success and failure alike, so every beginTransaction is paired with an
                // end.
                deviceState.endTransaction();
            }
            return list;
        }
        Logxx.d("Not adding device state information");
        return list;
    }

    @Override
    public Object getSetting(String key) {
        // 65535 marks "no key matched"; the hash only narrows the choice and the equals check
        // confirms it, so any other string keeps this value.
        char c = 65535;
        int hashCode = key.hashCode();
        if (hashCode != 1450349187) {
            if (hashCode != 44975362) {
                if (hashCode != 67960423) {
                    if (hashCode == 335584924 && key.equals("Disabled")) {
                        c = 2;
                    }
                } else if (key.equals("Flags")) {
                    c = 1;
                }
            } else if (key.equals("LiveUpdatePackages")) {
                c = 3;
            }
        } else if (key.equals("CacheSize")) {
            c = 0;
        }
        // CacheSize gives an Integer, Flags a Long, Disabled always false and LiveUpdatePackages
        // an empty list.
        if (c == 0) {
            return Integer.valueOf(cacheSize);
        } else if (c == 1) {
            return Long.valueOf(flags);
        } else if (c == 2) {
            return Boolean.FALSE;
        } else if (c != 3) {
            Logxx.e("Setting is not supported: %s", key);
            // Unknown keys throw StaplerException with code 1 without declaring it.
            throw sneakyThrow(new StaplerException("Unknown setting", 1));
        }
        return Collections.emptyList();
    }

    @Override
    public void initialize(Context appContext, File file) {
        // The file argument is not used.
        this.context = appContext;
        deviceState = StaplerFactory.createDeviceState(appContext);
    }

    @Override
    public void onLiveUpdate(ILiveUpdatePackage iLiveUpdatePackage, File file) {
        // Only logs; no package is applied.
        Logxx.e("OnLiveUpdate has been called with product " + iLiveUpdatePackage.getProduct() + ". Internal Error.");
    }

    @Override
    public List<String> runAfter() {
        return null;
    }

    @Override
    public void setSetting(String str, Object obj) throws Exception {
        // The key and value are logged before validation, so rejected keys appear in the log too.
        Object[] objArr = new Object[2];
        objArr[0] = str;
        objArr[1] = obj;
        Logxx.i("Mse Setting: %s, Value: %s", objArr);
        char c = 65535;
        int hashCode = str.hashCode();
        if (hashCode != 1450349187) {
            if (hashCode != 44975362) {
                if (hashCode != 67960423) {
                    if (hashCode == 335584924 && str.equals("Disabled")) {
                        c = 2;
                    }
                } else if (str.equals("Flags")) {
                    c = 1;
                }
            } else if (str.equals("LiveUpdatePackages")) {
                c = 3;
            }
        } else if (str.equals("CacheSize")) {
            c = 0;
        }
        if (c != 0) {
            if (c != 1) {
                // Unknown keys fail with code 1; Disabled and LiveUpdatePackages are known but
                // read-only and fail with code 3.
                if (c != 2 && c != 3) {
                    throw new StaplerException("Unknown setting", 1);
                }
                throw new StaplerException("Read only setting", 3);
            }
            // The value must be a Long here and an Integer for CacheSize; any other type throws
            // ClassCastException and null throws NullPointerException on unboxing.
            flags = ((Long) obj).longValue();
            return;
        }
        cacheSize = ((Integer) obj).intValue();
    }

    @Override
    public void shutdown() {
        // Because the field is cleared after closing, a second shutdown does nothing.
        IDeviceState iDeviceState = deviceState;
        if (iDeviceState != null) {
            iDeviceState.close();
            deviceState = null;
        }
    }

    @Override
    public int version() {
        return 0;
    }
}
