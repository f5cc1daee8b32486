/*
 * Loads malware definitions from a pair of staging directories, scans an app's properties against
 * the loaded threat expressions and applies LiveUpdate packages by copying the new definitions
 * file into the next staging directory and reloading from there. A scan builds an ApkFileImpl from
 * the given properties, evaluates each threat entry with a cached PackagePropertyEvaluator, adds
 * greyware behavior details or removal and PUA descriptors for matches, runs the extra ZIP or
 * known-file checks, reports any detections and returns them deduplicated. The definitions
 * repository, the setting flags and the two cached evaluators are shared state guarded by one
 * read-write lock: scan, getSetting, refineBehaviors2 and getGreywareDetails take the read lock,
 * while initialize2, applyLiveUpdate and setSetting take the write lock. initialize2 must run
 * first, because validateLiveUpdate rejects an engine whose staging directories were never
 * created.
 */
package com.lanretro.starmobile.engine;

import android.content.Context;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.utils.Apk;
import com.lanretro.starmobile.common.utils.ApkException;
import com.lanretro.starmobile.common.utils.CommonUtils;
import com.lanretro.starmobile.common.utils.PingPongDirectories;
import com.lanretro.starmobile.common.utils.StagingDirectory;
import com.lanretro.starmobile.definitionsfiles.GreywareBehaviors;
import com.lanretro.starmobile.definitionsfiles.MalwareDefinitionsFile;
import com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf;
import com.lanretro.starmobile.engine.a.Expression;
import com.lanretro.starmobile.engine.ping.ApkSubmitter;
import com.lanretro.starmobile.engine.ping.MobilePingBuilder;
import com.lanretro.starmobile.stapler.ILiveUpdatePackage;
import com.lanretro.starmobile.stapler.StaplerException;
import com.lanretro.starmobile.stapler.StaplerFactory;

import internal.base.common.text.StringUtils;

import lombok.SneakyThrows;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Definition engine that loads malware definitions, scans applications with them
 * and applies LiveUpdate packages. See {@code #initialize2(File)} for how to set it up.
 */
public class DefinitionEngine {
    /**
     * Matched case-insensitively in applyLiveUpdate to send a package to installLiveUpdate, and
     * reported by getLiveUpdatePackages together with the current definitions sequence number.
     */
    private static final String PRODUCT_ID_MSE = "Norton Mobile Security Virus Definitions";
    private static final String PRODUCT_ID_MSE_CONFIG = "MSE Config";
    /**
     * getLiveUpdatePackages reports this version when cloudEnabled is false and
     * SUPPORTED_VERSION_CLOUD when it is true.
     */
    private static final String SUPPORTED_VERSION = "2.5";
    private static final String SUPPORTED_VERSION_CLOUD = "2014.1";
    private static final String MSE_CONFIG_VERSION = "2015.1";
    private static final String SHARED_LANGUAGE = "SymAllLanguages";
    /**
     * The one file that installLiveUpdate copies from the package contents into the staging
     * payload directory, and that checkLiveUpdateIsNewer requires to exist.
     */
    private static final String DEFS_FILE_NAME = "malwaredefs.bin";
    /**
     * Keys of the detail maps built by getGreywareDetails; findMaxSeverity reads key 1 and casts
     * its value to Integer.
     */
    private static final int BEHAVIOR_DETAILS_SEVERITY_INDEX = 1;
    private static final int BEHAVIOR_DETAILS_DESCRIPTION_INDEX = 2;
    private static final int BEHAVIOR_DETAILS_CATEGORY_INDEX = 3;
    private static final int BEHAVIOR_DETAILS_LEAKOBJECT_ID_INDEX = 4;

    //////////////////////////////////////////////////////////////////
    // engine setup
    public final Context context;
    /**
     * Null until initialize2 accepts a directory; a non-null value makes any later initialize2
     * call throw IllegalStateException.
     */
    public File storageDirectory = null;
    /**
     * Created by initialize2 with the prefix "def" and null before that, which validateLiveUpdate
     * reports as an uninitialized engine.
     */
    public PingPongDirectories stagingDirectories;

    //////////////////////////////////////////////////////////////////
    // protected resources
    public DefinitionsRepository definitions = new DefinitionsRepository();

    //////////////////////////////////////////////////////////////////
    // general engine settings
    public boolean greywareEnabled = false;
    /**
     * Together with greywareEnabled, decides in scan which threat entries are evaluated:
     * malware-only entries need this flag, and entries with greyware strings need greywareEnabled.
     */
    public boolean malwareEnabled = true;
    /**
     * Only picks the version string reported by getLiveUpdatePackages.
     */
    public boolean cloudEnabled = false;
    /**
     * Passed to getGreywareDetails when behavior descriptions are looked up; setSetting stores it
     * lower-cased.
     */
    public String language = "en";

    //////////////////////////////////////////////////////////////////
    // cache for run-time objects
    public final AtomicReference<PackagePropertyEvaluator>
            cachedScanSession = new AtomicReference<PackagePropertyEvaluator>();
    /**
     * Handled like cachedScanSession, but for the greyware behavior checks in
     * collectBehaviorDetails; freeDefinitions clears both so evaluators built for replaced
     * definitions are not reused.
     */
    public final AtomicReference<GreywarePropertyEvaluator>
            cachedBehaviorContext = new AtomicReference<GreywarePropertyEvaluator>();
    /**
     * Consulted by scan only when the input could not be opened as a ZIP file.
     */
    public final Md5SignatureChecker fileObjectDetector = new Md5SignatureChecker();


    //////////////////////////////////////////////////////////////////
    // locking
    public final ReadWriteLock readWriteLock = new ReentrantReadWriteLock();
    public final Lock readLock = readWriteLock.readLock();
    public final Lock writeLock = readWriteLock.writeLock();


    /**
     * Constructs a newly allocated {@code DefinitionEngine} object with the given context.
     *
     * @param context the current context
     */
    public DefinitionEngine(Context context) {
        this.context = context;
    }


    /**
     * Creates an {@code ILiveUpdatePackage} object with the given values.
     *
     * @param product product ID
     * @param version version number
     * @param language language setting
     * @param seqNumber sequence number
     * @return {@code ILiveUpdatePackage} object
     */
    public static ILiveUpdatePackage newLiveUpdatePackage(
            String product, String version, String language, long seqNumber) {
        // The package is only a description holding product, version, language and sequence
        // number; getLiveUpdatePackages builds one per updatable product this way.
        ILiveUpdatePackage liveUpdatePackage = StaplerFactory.createLiveUpdatePackage();
        liveUpdatePackage.setProduct(product);
        liveUpdatePackage.setVersion(version);
        liveUpdatePackage.setLanguage(language);
        liveUpdatePackage.setSequenceNumber(seqNumber);

        return liveUpdatePackage;
    }

    /**
     * Returns the largest value stored under the severity key, starting from Integer.MIN_VALUE, so
     * an empty collection yields Integer.MIN_VALUE; for example severities 2, 5 and 3 give 5. scan
     * calls this only with a non-empty collection.
     */
    private Integer findMaxSeverity(Collection<Map<Integer, Object>> details) {
        Integer severity = Integer.MIN_VALUE;
        for (Map<Integer, Object> map : details) {
            Integer candidate =
                (Integer)map.get(BEHAVIOR_DETAILS_SEVERITY_INDEX);
            if (severity < candidate) {
                // Get the max severity level value in the behavior list
                severity = candidate;
            }
        }

        return severity;
    }

    /**
     * Keeps each refined behavior whose expression holds for the app, or that has no expression,
     * and maps its upper-cased name to its details in refined order; two names differing only in
     * case share one key, and the later one's details replace the earlier ones in the first one's
     * position.
     */
    private LinkedHashMap<String, Map<Integer, Object>> collectBehaviorDetails(
            MalwareDefsProtobuf.ThreatHeader threatHeader,
            ApkFileImpl apk) throws StaplerException {

        final GreywareBehaviors
                behaviors = definitions.getBehaviors();
        final GreywarePropertyPairConverter
                context = definitions.getBehaviorRuleContext();
        final Map<String, Expression>
                expressions = definitions.getBehaviorExpressions();

        // behaviorNames preserves the order
        final LinkedHashMap<String, Map<Integer, Object>> behaviorDetails
                = new LinkedHashMap<String, Map<Integer, Object>>();
        // Without behavior definitions the result is empty, and scan then adds no detection for
        // this greyware threat.
        if (null == behaviors) {
            return behaviorDetails;
        }
        final List<String>
                behaviorNames = behaviors.refineBehaviors(threatHeader.getGreywareStringIDs().getStringIDList());

        // Taking the evaluator out of the cache gives this call sole use of it until it is put
        // back below.
        GreywarePropertyEvaluator propertySource = cachedBehaviorContext.getAndSet(null);
        if (propertySource == null) {
            propertySource = new GreywarePropertyEvaluator(context, apk);
        } else {
            // A reused evaluator is pointed at the current app instead of being rebuilt with the
            // rule context.
            propertySource.reset(apk);
        }

        for (String behavior : behaviorNames) {
            final Expression expr = expressions.get(behavior);

            // A behavior with no expression has no condition and is always kept.
            if (null != expr && !expr.evaluate(propertySource)) {
                Logxx.d("Permission not satisfied for behavior %s", behavior);
                continue;
            }

            // getGreywareDetails takes the read lock again; because the read lock is reentrant,
            // this works while scan holds it.
            final Map<Integer, Object> details
                    = getGreywareDetails(this.language, behavior);
            behaviorDetails.put(CommonUtils.toUpperCase(behavior), details);
        }

        // return the evaluator to the cache so the next scan can reuse it
        cachedBehaviorContext.set(propertySource);

        return behaviorDetails;
    }

    /**
     * Loads the definitions from the given directory and only then makes it the current staging
     * index, so the index never names a directory whose load failed; on failure the definitions
     * from the next directory are loaded before the exception is passed on, with an IOException
     * wrapped as code 4.
     */
    private void loadStagingDirectory(StagingDirectory stagingDirectory)
            throws StaplerException {
        try {
            Logxx.d("try to load def from staging dir: %s",
                    stagingDirectory.getAbsolutePath());
            loadDefinitions(stagingDirectory.getPayloadDir());
            stagingDirectories.changeStagingTo(stagingDirectory.getIndex());
        } catch (StaplerException se) {
            Logxx.i("Try to restore the original def because " +
                    "fail to load the new definition.", se);
            restoreOriginalDefinition(stagingDirectory);
            throw se;
        } catch (IOException e) {
            Logxx.d("Try to restore the other def because " +
                    "fail to load the new definition.", e);
            restoreOriginalDefinition(stagingDirectory);
            throw new StaplerException(e, 4);
        }
    }

    /**
     * Clearing first drops the previous definitions and cached evaluators, so after a failed load
     * nothing stays loaded until restoreOriginalDefinition loads the other directory.
     */
    private void loadDefinitions(File dir) throws StaplerException {
        freeDefinitions();
        definitions.loadDefinitions(dir);
    }

    /**
     * True when the threat's header lists at least one greyware string ID; scan uses this to
     * choose which setting gates the threat.
     */
    private boolean hasGreywareStrings(ThreatDefinitionEntry threat) {
        return !threat.getHeader().getGreywareStringIDs().getStringIDList().isEmpty();
    }

    /**
     * Drops alertable detections and duplicated names, keeping the last
     * detection of each name, and converts the rest into property maps.
     *
     * @param detections collected detection results
     * @return processed results
     */
    public static List<Map<Integer, Object>> deduplicateDetections(List<ThreatDescriptor> detections) {
        // property maps of the kept detections
        final LinkedList<Map<Integer, Object>> propertyViews = new LinkedList<Map<Integer, Object>>();

        // Holds the names already kept. Walking the list from its end makes the last detection of
        // each name win, and addFirst puts the kept ones back in their original order: [A, B, a]
        // gives [B, a].
        final HashSet<String> alertableNames = new HashSet<String>(detections.size());
        // process and convert detection results in reverse order
        for (ListIterator<ThreatDescriptor> iter = detections.listIterator(detections.size()); iter.hasPrevious(); ) {
            final ThreatDescriptor threatDescriptor = iter.previous();
            // Lower-casing makes names that differ only in case count as duplicates.
            String threatName = CommonUtils.toLowerCase(threatDescriptor.getName());

            if (alertableNames.contains(threatName)) {
                continue;
            }
            if (threatDescriptor.isAlertable()) {
                // An alertable detection is dropped without recording its name, so an earlier
                // non-alertable detection with the same name is still kept: [X, X alertable] gives
                // [X].
                continue;
            }

            alertableNames.add(threatName);
            propertyViews.addFirst(threatDescriptor.toPropertyMap());
        }

        return propertyViews;
    }

    @SneakyThrows
    private void restoreOriginalDefinition(StagingDirectory stagingDirectory) {
        boolean restoreFlag = false;
        try {
            final StagingDirectory alternativeDirectory = stagingDirectories.nextStagingDirectory(
                    stagingDirectory.getIndex());
            // The index is moved before loading, so a failed load leaves restoreFlag false and the
            // -1 below replaces it.
            stagingDirectories.changeStagingTo(
                    alternativeDirectory.getIndex());
            loadDefinitions(alternativeDirectory.getPayloadDir());
            restoreFlag = true;
        } catch (StaplerException e) {
            Logxx.i("Fail to restore the original definition.", e);
        } catch (IOException e) {
            Logxx.i("Fail to restore the original definition.", e);
        }
        if (!restoreFlag) {
            stagingDirectories.changeStagingTo(-1);
        }
    }

    /**
     * Refuses packages that are not newer, copies only the definitions file into the directory
     * returned by nextStagingDirectory(), and loads it through loadStagingDirectory, which falls
     * back to other definitions if the new ones fail to load.
     */
    private void installLiveUpdate(ILiveUpdatePackage liveUpdatePackage,
                                   File contentsDir) throws Exception {
        checkLiveUpdateIsNewer(liveUpdatePackage, contentsDir);

        StagingDirectory
                nextStaging = stagingDirectories.nextStagingDirectory();
        try {
            CommonUtils.copyFile(new File(contentsDir, DEFS_FILE_NAME),
                    new File(nextStaging.getPayloadDir(), DEFS_FILE_NAME));
        } catch (IOException e) {
            // A failed copy is reported with code 4 before any definitions are freed, so the
            // loaded definitions stay in use.
            throw new StaplerException("Exception while copying definition to staging directory",
                    e, 4);
        }
        loadStagingDirectory(nextStaging);

        Logxx.d("Done LiveUpdate product = %s, new sequence = %d",
                liveUpdatePackage.getProduct(),
                definitions.getSequenceNumber());
    }

    @SneakyThrows
    private void validateLiveUpdate(ILiveUpdatePackage liveUpdatePackage,
                                    File contentsDir) {
        if (null == stagingDirectories) {
            throw new IllegalStateException(
                    "This engine has not been intialized, " +
                            "should call initialize(File) first");
        }

        if ((null == liveUpdatePackage) || (null == contentsDir)) {
            throw new StaplerException("Null parameters provided to live update", 2);
        }

        if (!contentsDir.isDirectory()) {
            final String message =
                    StringUtils.newBuilder("The LiveUpdate contents directory for ").append(liveUpdatePackage.getProduct())
                            .append(" is not a valid directory:")
                            .append(contentsDir.getAbsolutePath()).toString();
            throw new StaplerException(message, 2);
        }
    }

    @SneakyThrows
    private void checkLiveUpdateIsNewer(ILiveUpdatePackage liveUpdatePackage,
                                        File contentsDir) {

        File definitionsFile = new File(contentsDir, DEFS_FILE_NAME);
        if (!definitionsFile.exists()) {
            throw new StaplerException("There is no definition file in directory "
                    + contentsDir.getAbsolutePath(), 4);
        }

        // An IllegalStateException from either sequence lookup skips the comparison, so the
        // package is accepted.
        try {
            long newNumber = liveUpdatePackage.getSequenceNumber();
            long oldNumber = definitions.getSequenceNumber();
            if (oldNumber >= newNumber) {
                final String message = "The LiveUpdate package is not newer than " +
                        "the old one, oldNumber=" + oldNumber + ", newNumber=" + newNumber;
                throw new StaplerException(message, 2);
            }
        } catch (IllegalStateException e) {
            // no definitions loaded yet, any package is accepted
        }
    }

    /**
     * Returns the value of one engine setting.
     *
     * @param setting the setting id
     * @return the current value of {@code setting}
     * @throws StaplerException if {@code setting} is not supported
     */
    @SneakyThrows
    public Object getSetting(final String setting) {
        Lock l = readLock;
        l.lock();
        try {
            switch (setting) {
                case "GreywareEnabled":
                    return this.greywareEnabled;

                case "MalwareEnabled":
                    return this.malwareEnabled;

                case "CloudEnabled":
                    return this.cloudEnabled;

                case "Language":
                    return this.language;

                case "PingEnabled":
                    return MseConfig.getInstance(context).getPingEnabled();

                case "PingUploadEnabled":
                    return MseConfig.getInstance(context).getPingUploadEnabled();
            }
            throw new StaplerException("setting id is not supported, setting = " + setting, 1);
        } finally {
            l.unlock();
        }
    }

    /**
     * Refines the given behavior names with the loaded greyware behavior definitions.
     *
     * @param behaviorNames a list of behavior names
     * @return the refined behavior names, or an empty list if the definitions
     * failed to load
     * @throws java.lang.IllegalArgumentException if no greyware behavior definition is loaded.
     */
    public List<String> refineBehaviors2(List<String> behaviorNames) {
        // Stays an empty list when loading the behavior definitions fails with StaplerException;
        // an IllegalArgumentException is rethrown with a fixed message.
        List<String> targetNames = Collections.emptyList();
        Lock l = readLock;
        l.lock();
        try {
            targetNames = definitions.getBehaviors().refineBehaviors(behaviorNames);
        } catch (StaplerException e) {
            Logxx.i("Failed to get greyware behaviors because of definitions loading failure.", e);
        } catch (IllegalArgumentException e) {
            Logxx.i("Failed to get greyware behaviors because no definitions loaded.");
            throw new IllegalArgumentException("No greyware behavior definition loaded.");
        } finally {
            l.unlock();
        }

        return targetNames;
    }

    /**
     * Holds the read lock for the whole scan so no definitions update can run in between; each
     * threat is evaluated, then the ZIP or known-file checks and the disallowed marker are added,
     * detections are reported and the deduplicated list is returned.
     */
    @SneakyThrows
    public List<Map<Integer, Object>> scan(Map<Integer, Object> properties) throws StaplerException {
        // take read lock to guard inconsistency in definitions
        Lock l = readLock;
        l.lock();
        ApkFileImpl apk = null;
        PackagePropertyEvaluator scanSession = null;

        try {
            final List<ThreatDefinitionEntry> threatEntries = definitions.getThreats();
            final PackagePropertyMatcher threatContext = definitions.getThreatRuleContext();
            // Full scanning is on when the repository has exclusion threats; it enables the hidden
            // disallowed marker below.
            final boolean fullScanning = definitions.hasExclusionThreats();
            // Sent with the ping as the definitions sequence number used for this scan.
            final long timestamp = definitions.getSequenceNumber();
            final List<ThreatDescriptor> detections = new ArrayList<>();

            apk = new ApkFileImpl(context, ApkFileImpl.buildProperties(properties));
            scanSession = cachedScanSession.getAndSet(null);
            if (scanSession == null) {
                scanSession = new PackagePropertyEvaluator(apk, threatContext, context);
            } else {
                scanSession.reset(apk);
            }
            // A missing install flag counts as not installed, so only primary threats are
            // evaluated for such input.
            Boolean isAppInstalled = (Boolean) apk.getProperty(Apk.IS_INSTALLED_APP);
            if (isAppInstalled == null) {
                isAppInstalled = false;
            }

            boolean malwareDetected = false;
            boolean hasNonPrimaryThreats = false;
            // Keeps only the failure of the latest failing threat, since each one overwrites it;
            // the master key check stores its failure only when this is still null.
            StaplerException exception = null;
            for (ThreatDefinitionEntry this_threat : threatEntries) {
                // Cleared so the signature id recorded for a match comes only from this threat's
                // evaluation.
                scanSession.setFixedPriority(null);
                boolean hasGreywareStrings = hasGreywareStrings(this_threat);
                if (!isAppInstalled && !this_threat.isPrimary()) {
                    // secondary threats only apply to installed apps
                    continue;
                }
                // Once an exclusion threat matched, markFinished makes every remaining threat be
                // skipped.
                if (scanSession.isFinished()) {
                    // the scan session has been marked finished
                    continue;
                }
                // Groups as (malwareEnabled && !hasGreywareStrings) || (greywareEnabled &&
                // hasGreywareStrings); with the defaults, malware on and greyware off, only
                // threats without greyware strings are evaluated.
                if (malwareEnabled && !hasGreywareStrings
                        || (greywareEnabled && hasGreywareStrings)) {
                    try {
                        boolean matches = this_threat.getExpression().evaluate(scanSession);
                        if (matches) {
                            // A match on a threat that is not a response list adds no detection;
                            // it only sets hasNonPrimaryThreats, which stops the disallowed marker
                            // later.
                            if (!this_threat.isResponseList()) {
                                hasNonPrimaryThreats = true;
                            } else {
                                MalwareDefsProtobuf.ThreatHeader threatHeader = this_threat.getHeader();

                                // An exclusion match sets malwareDetected, which later skips the
                                // master key check.
                                if (MalwareDefinitionsFile.isExclusionThreatType(threatHeader.getType())) {
                                    // even in full scanning mode, exclusion list threats are not returned
                                    scanSession.markFinished();
                                    malwareDetected = true;
                                } else {
                                    ThreatDescriptor threatDescriptor =
                                            new ThreatDescriptor(
                                                    threatHeader.getVid(),
                                                    threatHeader.getName(),
                                                    threatHeader.getType());
                                    threatDescriptor.setSignatureId(
                                            scanSession.getFixedPriority());

                                    // Bit 0 of the flags marks the threat alertable: flags 0x03
                                    // sets it, 0x02 does not; deduplicateDetections drops
                                    // alertable detections from the result.
                                    if (threatHeader.hasFlags() && (threatHeader.getFlags() & 0x01) != 0) {
                                        // flag is set, mark the threat as "alertable"
                                        threatDescriptor.setAlertable(true);
                                    }
                                    if (threatHeader.hasIsCustomDef()) {
                                        threatDescriptor.setHidden(threatHeader.getIsCustomDef());
                                    }

                                    // A greyware threat is added only when at least one of its
                                    // behaviors passed its permission check, and it is marked
                                    // scan-only instead of removable.
                                    if (threatHeader.hasGreywareStringIDs() &&
                                            (threatHeader.getGreywareStringIDs().getStringIDCount() > 0)) {
                                        // the Threat Definition represents a greyware
                                        LinkedHashMap<String, Map<Integer, Object>>
                                                behaviorDetails =
                                                collectBehaviorDetails(threatHeader, apk);
                                        if (!behaviorDetails.isEmpty()) {
                                            threatDescriptor.setAttributes(behaviorDetails);
                                            // A severity in the header wins; otherwise the highest
                                            // behavior severity is used.
                                            if (threatHeader.hasSeverity()) {
                                                threatDescriptor.setSeverity(threatHeader.getSeverity());
                                            } else {
                                                threatDescriptor.setSeverity(
                                                    findMaxSeverity(behaviorDetails.values()));
                                            }
                                            threatDescriptor.setScanOnly(true);
                                            detections.add(threatDescriptor);
                                        }
                                    } else {
                                        // A non-greyware match is marked removable, and when it is
                                        // neither alertable nor hidden a PUA descriptor is added
                                        // right after it.
                                        threatDescriptor.setRemovable(true);

                                        detections.add(threatDescriptor);

                                        if (!threatDescriptor.isAlertable()) {
                                            if (!threatDescriptor.isHidden()) {
                                                detections.add(ThreatDescriptor.createPuaDescriptor());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (StaplerException e) {
                        // remember the failure and go on with the next threat
                        exception = e;
                    }
                }
            }

            // Asking for the ZIP file is the probe: an ApkException means the input is not a ZIP
            // archive.
            boolean isZipFile = false;
            try {
                apk.getZipFile();
                isZipFile = true;
            } catch (ApkException e) {
                // not a ZIP file
            }

            // Input that is not a ZIP can only match a known file signature, and the master key
            // check runs only for ZIP input that hit no exclusion threat.
            if (!isZipFile) {
                // Failed to parse as ZIP file
                if (fileObjectDetector.isKnownFile(apk.getProperty(Apk.FILE_OBJECT))) {
                    final ThreatDescriptor threatDescriptor = fileObjectDetector.createEicarThreat();
                    detections.add(threatDescriptor);
                }
            } else if (!malwareDetected) {
                try {
                    // Appends its own findings to detections; its StaplerException is kept only if
                    // no threat failed before, while an ApkException ends the scan.
                    MasterKeyDetector.examineApk(apk, detections);
                } catch (StaplerException se) {
                    Logxx.d("bluebox detector got exception.", se);
                    if (exception == null) {
                        exception = se;
                    }
                } catch (ApkException e) {
                    throw e;
                }
            }

            // For an installed app in full scanning mode where no non-response-list threat
            // matched, a hidden marker detection is added.
            if (fullScanning && !hasNonPrimaryThreats) {
                if (isAppInstalled) {
                    ThreatDescriptor disallowed =
                            new ThreatDescriptor(-59210, "Android.Disallowed", "custom disallowed");
                    disallowed.setHidden(true);
                    detections.add(disallowed);
                }
            }
            // Reports every collected detection, including alertable ones and duplicates, before
            // deduplication.
            if (!detections.isEmpty()) {
                MobilePingBuilder.submitPing(apk, timestamp, detections, context);
                ApkSubmitter.getInstance(context).submit(apk, detections);
            }

            // A stored failure is thrown only when nothing was detected; the disallowed marker
            // also counts as a detection, so it causes the failure to be logged instead.
            if ((exception != null) && detections.isEmpty()) {
                throw exception;
            } else if (exception != null) {
                Logxx.i("Caught exception while scanning, swallowing because a definition matched.",
                    exception);
            }

            return deduplicateDetections(detections);
        } finally {
            // release all temporary resources anyway
            CommonUtils.closeQuietly(apk);

            // attempt to cache this engine instance to reuse next time
            final PackagePropertyEvaluator finalScanSession = scanSession;
            // The evaluator goes back to the cache even when the scan threw, so the next scan can
            // reuse it.
            if (finalScanSession != null) {
                cachedScanSession.set(finalScanSession);
            }
            l.unlock();
        }
    }

    /**
     * Returns the details of the given behavior: its description in the
     * given language, its severity, categories and leak object id.
     * Details that can't be looked up are left out.
     *
     * @param language The language ID of the resources needed
     * @param behaviorId name of the behavior to look up
     * @return the available details of {@code behaviorId}
     */
    @SneakyThrows
    public Map<Integer, Object> getGreywareDetails(String language, String behaviorId) {
        // Builds a map with at most four entries: the description under key 2, and severity,
        // categories and leak object id under keys 1, 3 and 4 when the behavior definitions are
        // available.
        Lock l = readLock;
        l.lock();
        try {
            String description = null;
            GreywareBehaviors behaviors = null;

            try {
                // The lookup runs before getBehaviors, so when it throws, both description and
                // behaviors stay null and an empty map is returned.
                final String lookedUp = definitions.lookupString(language, behaviorId);
                behaviors = definitions.getBehaviors();
                // the description is only used when the behaviors are available too
                description = lookedUp;
            } catch (StaplerException e) {
                Logxx.i("Failed to get greyware details because of definitions loading failure.", e);
            } catch (IllegalStateException e) {
                Logxx.i("Failed to get greyware details because no definitions loaded.");
            }

            Map<Integer, Object> details = new HashMap<Integer, Object>();

            if ((null != description)) {
                details.put(BEHAVIOR_DETAILS_DESCRIPTION_INDEX, description);
            }

            // Values are stored as the behavior definitions return them, with no check for missing
            // entries.
            if (null != behaviors) {
                details.put(BEHAVIOR_DETAILS_SEVERITY_INDEX,
                        behaviors.getBehaviorSeverity(behaviorId));
                details.put(BEHAVIOR_DETAILS_CATEGORY_INDEX,
                        behaviors.getBehaviorCategories(behaviorId));
                details.put(BEHAVIOR_DETAILS_LEAKOBJECT_ID_INDEX,
                        behaviors.getBehaviorLeakObjectId(behaviorId));

            }

            return details;
        } finally {
            l.unlock();
        }
    }

    /**
     * Frees the definition objects hold in memory.
     */
    public void freeDefinitions() {
        // Takes no lock itself; loadDefinitions calls it while applyLiveUpdate or initialize2
        // holds the write lock. Clearing both caches stops evaluators built for the old
        // definitions from being reused.
        Logxx.d("Going to free all in-memory definition objects");
        definitions.reset();
        cachedScanSession.set(null);
        cachedBehaviorContext.set(null);
    }

    /**
     * Runs an update operation with the given liveupdate package and the directory
     * where the package contents are placed.
     *
     * @param liveUpdatePackage LiveUpdate package info
     * @param contentsDir the temporary directory where the unzipped
     * LiveUpdate package placed
     * @throws Exception if the package is invalid or can't be applied
     */
    public void applyLiveUpdate(ILiveUpdatePackage liveUpdatePackage, File contentsDir)
        throws Exception {
        // The write lock waits for running scans and blocks new ones until the update has been
        // applied or has failed.
        Lock l = writeLock;
        l.lock();
        try {
            validateLiveUpdate(liveUpdatePackage, contentsDir); // 1st round of validation

            Logxx.d("LiveUpdate product = %s, sequence = %d",
                    liveUpdatePackage.getProduct(), liveUpdatePackage.getSequenceNumber());

            // Product names are compared case-insensitively; definitions packages are installed
            // here, config packages go to MseConfig, and any other product gives code 2.
            if (PRODUCT_ID_MSE.equalsIgnoreCase(liveUpdatePackage.getProduct())) {
                installLiveUpdate(liveUpdatePackage, contentsDir);
            } else if (PRODUCT_ID_MSE_CONFIG.equalsIgnoreCase(liveUpdatePackage.getProduct())) {
                MseConfig.getInstance(context).applyLiveUpdate(liveUpdatePackage, contentsDir);
            } else {
                throw new StaplerException(
                        "Unsupported LiveUpate package: " + liveUpdatePackage.getProduct(), 2);
            }
        } finally {
            l.unlock();
        }
    }

    /**
     * Sets new value for options.
     *
     * @param setting  setting id
     * @param value   the new value of the {@code setting}
     * @throws StaplerException if the setting id is not supported or the value has a wrong type
     */
    @SneakyThrows
    public void setSetting(String setting, Object value) {
        // Writes under the write lock; a value of the wrong type surfaces as ClassCastException
        // and is rethrown as StaplerException code 1, the same code as an unknown id.
        Lock l = writeLock;
        l.lock();
        try {
            switch (setting) {
                case "GreywareEnabled":
                    this.greywareEnabled = (Boolean) value;
                    break;

                case "MalwareEnabled":
                    this.malwareEnabled = (Boolean) value;
                    break;

                case "CloudEnabled":
                    this.cloudEnabled = (Boolean) value;
                    break;

                case "Language":
                    // Stored lower-cased, so "EN" and "en" are the same language for later
                    // description lookups.
                    this.language = CommonUtils.toLowerCase((String) value);
                    break;

                case "PingEnabled":
                    MseConfig.getInstance(context).setPingEnabled((Boolean) value);
                    break;

                case "PingUploadEnabled":
                    MseConfig.getInstance(context).setPingUploadEnabled((Boolean) value);
                    break;

                default:
                    throw new StaplerException(
                            "setting id is not supported, setting = " + setting + ", value = " + value, 1);
            }
        } catch (ClassCastException cce) {
            throw new StaplerException("invalid value, " + cce.toString(), 1);
        } finally {
            l.unlock();
        }
    }

    @SneakyThrows
    public List<ILiveUpdatePackage> getLiveUpdatePackages() throws StaplerException {
        // Always returns two packages, definitions first and config second, each with the sequence
        // number it currently has so the update source can offer newer ones.
        List<ILiveUpdatePackage> packages = new ArrayList<ILiveUpdatePackage>();

        String version;
        if (cloudEnabled) {
            version = SUPPORTED_VERSION_CLOUD;
        } else {
            version = SUPPORTED_VERSION;
        }

        packages.add(newLiveUpdatePackage(
                PRODUCT_ID_MSE, version, SHARED_LANGUAGE, definitions.getSequenceNumber()
        ));
        packages.add(newLiveUpdatePackage(PRODUCT_ID_MSE_CONFIG, MSE_CONFIG_VERSION, SHARED_LANGUAGE,
                MseConfig.getInstance(context).getConfigSequence()));

        return packages;
    }

    /**
     * Initializes the Definition Engine. Should call this method
     * to initialise a definition engine.
     *
     * @param defaultDir
     *         the writable storage directory for definitions and telemetry
     * @throws java.lang.IllegalStateException if this engine has already been initialized.
     * @throws StaplerException if the directory is not writable or cannot load initial definitions
     */
    @SneakyThrows
    public void initialize2(final File defaultDir) throws StaplerException {
        // Runs once under the write lock: it checks the directory, attaches telemetry storage,
        // creates the staging directories and loads definitions, failing with code 2 when none can
        // be loaded.
        Lock l = writeLock;
        l.lock();
        try {
            if (this.storageDirectory != null) {
                throw new IllegalStateException("This engine has been initialized, " +
                        "old storage is " + storageDirectory.getPath());
            }

            final File initialDir = defaultDir;
            // The directory must exist, be a directory and be writable; anything else, null
            // included, is reported with code 2.
            if ((initialDir == null) || !initialDir.exists()
                    || !initialDir.isDirectory() || !initialDir.canWrite()) {
                throw new StaplerException(
                        "Must provide one writable storage directory to intialize MSE", 2);
            }
            Logxx.d("initialize from %s", initialDir.getAbsolutePath());
            // Assigned before the later steps, so once this point is passed a further call throws
            // IllegalStateException even if a later step failed.
            storageDirectory = initialDir;

            // Attach Telemetry storage
            File telemetryDir = new File(storageDirectory, "telemetry");
            // If the telemetry directory neither exists nor can be created, initialization goes on
            // without telemetry storage.
            if (telemetryDir.isDirectory() || telemetryDir.mkdirs()) {
                MseConfig.getInstance(context).setTelemetryStorageDir(telemetryDir);
            }

            try {
                stagingDirectories = new PingPongDirectories(storageDirectory, "def");
            } catch (IOException ioe) {
                throw new StaplerException("Failed to create ping pong directory for definition",
                        ioe, 4);
            }

            try {
                // Only directory 0 is loaded directly; if it fails, loadStagingDirectory has
                // already tried the next directory, so the exception is ignored here and the index
                // check below decides.
                loadStagingDirectory(stagingDirectories.getStagingDirectory(0));
            } catch (StaplerException e) {
                // just try other pong and ping directory
            }
            // A negative index means neither directory loaded, since restoreOriginalDefinition
            // sets -1 when the fallback also fails.
            if (stagingDirectories.getCurrentStagingIndex() < 0) {
                throw new StaplerException("Exception to load definitions", 2);
            }

            // finish initialisation
            Logxx.d("initialize successfully, loaded definition from %s",
                    stagingDirectories.getStagingDirectory(
                            stagingDirectories.getCurrentStagingIndex()).getAbsolutePath());
            Logxx.i("MSE definition sequence: %d", definitions.getSequenceNumber());
        } finally {
            l.unlock();
        }
    }
}
