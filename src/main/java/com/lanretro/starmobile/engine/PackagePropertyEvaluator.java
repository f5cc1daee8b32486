/*
 * Evaluates package definition properties against one APK and caches results so that each kind of
 * source data is matched at most once per APK. evaluate maps the requested property to the pass
 * that produces it: prefix, postfix and count variants share the matching full-string pass. It
 * runs that scanner pass once, letting it set bits in resultCache, and then answers by reading the
 * bit at the property's priority id. HAS_FILE skips this path and is answered per id through the
 * signature filter and fileFlagCache. reset re-points the evaluator at a new APK and clears every
 * cache.
 */
package com.lanretro.starmobile.engine;

import android.content.Context;
import android.util.SparseBooleanArray;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.utils.Apk;
import com.lanretro.starmobile.common.utils.ApkException;
import com.lanretro.starmobile.definitionsfiles.PackageProperty;
import com.lanretro.starmobile.engine.a.BitSet;
import com.lanretro.starmobile.engine.a.EvaluationContext;
import com.lanretro.starmobile.engine.a.Property;
import com.lanretro.starmobile.stapler.StaplerException;

import lombok.SneakyThrows;

import java.util.HashSet;

/**
 * Package based property evaluator.
 * This class is also responsible for caching the evaluated properties and their matching results.
 */
public class PackagePropertyEvaluator implements EvaluationContext {
    public ApkFileImpl apkInfo;
    public PackagePropertyMatcher scanner;
    public final ApkMatcher stateTracker;
    /**
     * Indexed by property id (desc.getPriority()) and sized by the scanner's next id; the scanner
     * passes set bits here.
     */
    public final BitSet resultCache;
    public final Context context;
    /**
     * Per-id HAS_FILE results, storing false as well, so indexOfKey can tell a cached false apart
     * from an id not yet checked.
     */
    public SparseBooleanArray fileFlagCache;
    /**
     * Volatile so that a flag set by one thread through markFinished is seen by another thread
     * calling isFinished.
     */
    public volatile boolean scanFinished;

    /**
     * Holds the getValue of each pass already run; the capacity n*4/3+1 lets every PackageProperty
     * value fit at load factor 0.75 without rehashing.
     */
    public final HashSet<Integer> evaluatedProperties = new HashSet<>(PackageProperty.values().length * 4 / 3 + 1, 0.75f);
    /**
     * Only stored and returned through the fixed-priority methods; reset sets it back to null.
     */
    public Integer currentId = null;

    /**
     * Evaluator that evaluates properties from a certain apk.
     * @param apkInfo current apk info
     * @param scanner pattern matcher
     * @param context android context
     */
    public PackagePropertyEvaluator(ApkFileImpl apkInfo, PackagePropertyMatcher scanner, Context context) {
        this.scanner = scanner;
        this.resultCache = new BitSet(scanner.getNextId());
        this.fileFlagCache = new SparseBooleanArray();
        this.context = context;
        this.apkInfo = apkInfo;
        // Built once from the first APK; reset re-points it with setSource instead of creating a
        // new one.
        this.stateTracker = new ApkMatcher(this.apkInfo);
    }

    /**
     * Sets the fixed priority.
     * @param priority fixed priority, or null
     */
    @Override
    public void setFixedPriority(Integer priority) {
        currentId = priority;
    }

    @Override
    public Integer getFixedPriority() {
        return currentId;
    }

    @SneakyThrows
    public void reset(ApkFileImpl apkInfo) {
        Logxx.d("pacakge scan state is reset with new parameters");
        this.apkInfo = apkInfo;
        resultCache.clear();
        fileFlagCache.clear();
        evaluatedProperties.clear();
        // Every cache and flag is cleared so that no match from the previous APK answers a query
        // about the new one.
        scanFinished = false;
        currentId = null;
        if (stateTracker != null) {
            stateTracker.setSource(apkInfo);
        }
    }

    @Override
    @SneakyThrows
    public <T> boolean evaluate(Property<T> desc) {
        final PackageProperty property = (PackageProperty) desc.getValue();
        // Used as the bit index into resultCache and as the key into fileFlagCache.
        final int id = desc.getPriority();
        PackageProperty newProperty;
        // For example, PREFIX_STRING maps to FULL_STRING, so matchStringsInFile runs once and
        // later PREFIX_STRING and FULL_STRING queries both read its bits.
        if (property.equals(PackageProperty.PREFIX_STRING)) {
            newProperty = PackageProperty.FULL_STRING;
        } else if (property.equals(PackageProperty.RES_PREFIX_STRING) ||
                property.equals(PackageProperty.RES_POSTFIX_STRING) ||
                property.equals(PackageProperty.ARSC_STR_COUNT)) {
            newProperty = PackageProperty.RES_FULL_STRING;
        } else if (property.equals(PackageProperty.AMF_PREFIX_STRING) ||
                property.equals(PackageProperty.AMF_POSTFIX_STRING)) {
            newProperty = PackageProperty.AMF_FULL_STRING;
        } else {
            newProperty = property;
        }
        // we use HAS_FILE as a special property indicator.
        if (property.equals(PackageProperty.HAS_FILE)) {
            // HAS_FILE is never added to evaluatedProperties; it is cached per id instead.
            return checkFileFlag(property, id);
        }
        // The cache check uses the mapped property, so aliases of the same pass share a single
        // run.
        if (!evaluatedProperties.contains(newProperty.getValue())) {
            try {
                switch (newProperty) {
                    case PACKAGE_NAME:
                        scanner.matchString(apkInfo.getPropertyOrThrow(Apk.PACKAGE_NAME), resultCache);
                        break;
                    case AMF_FULL_STRING:
                        scanner.matchFileStringsByPrefix(apkInfo.getZipFile(), resultCache);
                        break;
                    case RES_FULL_STRING:
                        scanner.matchExtractedStrings(apkInfo.getZipFile(), resultCache);
                        break;
                    case ICON_MANIFEST_SHA2:
                        scanner.matchKeyword(apkInfo.getPropertyOrThrow(Apk.ICON_MANIFEST_SHA2), resultCache);
                        break;
                    case ICON_MANIFEST_SHA1:
                        scanner.matchName(apkInfo.getPropertyOrThrow(Apk.ICON_MANIFEST_SHA1), resultCache);
                        break;
                    case ICON_CRC:
                        scanner.matchInt64(apkInfo.getPropertyOrThrow(Apk.ICON_CRC), resultCache);
                        break;
                    case APPLICATION_NAME:
                        // This pass takes the whole apkInfo and the Android context rather than
                        // one extracted APK property.
                        scanner.matchInstalledPackage(apkInfo, context, resultCache);
                        break;
                    case FULL_STRING:
                        scanner.matchStringsInFile(apkInfo.getZipFile(), resultCache);
                        break;
                    case MANIFEST_SHA1:
                        scanner.matchStringList(apkInfo.getPropertyOrThrow(Apk.SHA1_DIGEST_MANIFESTS), resultCache);
                        break;
                    case CERT_PUB_KEY_SHA2:
                        scanner.matchCertHashes(apkInfo.getPropertyOrThrow(Apk.SIGNER_KEY_SHA2S), resultCache);
                        break;
                    case SF_SHA2:
                        scanner.matchFileHashes(apkInfo.getPropertyOrThrow(Apk.SF_SHA2S), resultCache);
                        break;
                    case VERSION_NAME:
                        scanner.matchVersion(apkInfo.getPropertyOrThrow(Apk.VERSION_NAME), resultCache);
                        break;
                    case PERMISSION_SIG:
                        scanner.matchStringSet(apkInfo.getPropertyOrThrow(Apk.ANDROID_MANIFEST_PERMISSION_SIG), resultCache);
                        break;
                    case PERMISSION_COUNT:
                        scanner.matchInt32Secondary(apkInfo.getPropertyOrThrow(Apk.ANDROID_MANIFEST_PERMISSION_COUNT), resultCache);
                        break;
                    case PERMISSION:
                        scanner.matchStringSetG(apkInfo.getPropertyOrThrow(Apk.ANDROID_MANIFEST_REQUESTED_PERMISSIONS), resultCache);
                        break;
                    case SERVICE_COUNT:
                        scanner.matchTertiarySetSize(apkInfo.getPropertyOrThrow(Apk.ANDROID_MANIFEST_SERVICES), resultCache);
                        break;
                    case RECEIVER_COUNT:
                        scanner.matchSecondarySetSize(apkInfo.getPropertyOrThrow(Apk.ANDROID_MANIFEST_RECEIVERS), resultCache);
                        break;
                    case ACTIVITY_COUNT:
                        scanner.matchInt32SetSize(apkInfo.getPropertyOrThrow(Apk.ANDROID_MANIFEST_ACTIVITIES), resultCache);
                        break;
                    case VERSION_CODE:
                        scanner.matchInt32(apkInfo.getPropertyOrThrow(Apk.VERSION_CODE), resultCache);
                        break;
                    // Properties without a pass are still marked evaluated; their answer is simply
                    // the current bit at their id.
                    default:
                        break;
                }
                // Reached only when the pass did not throw; after an ApkException nothing is
                // recorded, so the pass runs again on the next query of that kind.
                evaluatedProperties.add(newProperty.getValue());
            } catch (ApkException e) {
                // Any ApkException from reading the APK is rethrown as a StaplerException with
                // error code 2.
                throw new StaplerException(e.getMessage(), e, 2);
            }
        }
        return resultCache.get(id);
    }

    private boolean checkFileFlag(PackageProperty tag, int priority) {
        // A negative index means this id has not been checked since the last reset.
        if (fileFlagCache.indexOfKey(priority) < 0) {
            boolean result = scanner.matchSignatureFilter(priority, stateTracker);
            // Caching false as well means matchSignatureFilter runs at most once per id per APK.
            fileFlagCache.put(priority, result);
            return result;
        } else {
            return fileFlagCache.get(priority);
        }
    }

    /**
     * Mark the scan finished.
     */
    public void markFinished() {
        // Only this method sets the flag to true; reset sets it back to false.
        scanFinished = true;
    }
    /**
     * Is scan finished, affected by {@link #markFinished()}.
     * @return scan finished
     */
    public boolean isFinished() { return scanFinished; }
}
