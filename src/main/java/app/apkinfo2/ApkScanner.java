/*
 * Fingerprints an installed app's package archive. It collects SHA-256 digests at construction,
 * SHA-1 digests of every classes*.dex entry, a per-class hash of baksmali disassembly, entry
 * timestamps, bytecode files under assets, raw manifest bytes and the declared minSdkVersion. The
 * constructor opens a ZipPackageReader over appInfo.sourceDir, and the entry-reading methods share
 * it; openArchive replaces it. loadDexClasses must run before disassembleClasses, because it sets
 * smaliOptions and dexClasses. Results collect in public maps on the instance. scanStatus records
 * the class-path error message or "timeout".
 */
package app.apkinfo2;

import java.util.Comparator;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Ordering;
import com.google.common.collect.Iterables;
import com.google.common.collect.ImmutableList;
import org.jf.util.IndentingWriter;
import org.jf.dexlib2.util.SyntheticAccessorResolver;
import org.jf.dexlib2.iface.ClassDef;
import org.jf.dexlib2.analysis.InlineMethodResolver;
import org.jf.dexlib2.analysis.CustomInlineMethodResolver;
import org.jf.dexlib2.analysis.ClassPath;
import org.jf.baksmali.Adaptors.ClassDefinition;
import org.jf.baksmali.baksmaliOptions;
import com.google.common.hash.Hashing;
import com.google.common.collect.Lists;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetManager;
import android.content.res.XmlResourceParser;

import com.galrovio.galrovio.malware.Apk;

import app.config.RemoteConfig;
import app.core2.ApkFactory;
import app.detection.download.BufferedEncodingWriter;
import app.detection.download.ZipPackageReader;


import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;


import org.jf.dexlib2.dexbacked.DexBackedDexFile;
import org.jf.dexlib2.dexbacked.DexBackedOdexFile;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;


public class ApkScanner {
    public static final Logger LOG = LoggerFactory.getLogger(ApkScanner.class);
    /**
     * Maps archive entry names to the keys readManifests stores under, so AndroidManifest.xml
     * lands under "manifest" and META-INF/MANIFEST.MF under "jarsigner".
     */
    public static final ImmutableMap<String, String> MANIFEST_FILES =
            ImmutableMap.of("AndroidManifest.xml", "manifest", "META-INF/MANIFEST.MF", "jarsigner");
    /**
     * Entry name to key in fileTimestamps; getDexTimestamps looks the key up as an exact entry
     * name, not a pattern.
     */
    public static final ImmutableMap<String, String> DEX_TIMESTAMP_FILES = ImmutableMap.of("classes.dex", "classes.dex");
    /**
     * The key is a regular expression passed to findEntryNames, and the value is the key its
     * matches are stored under in assetLists.
     */
    public static final ImmutableMap<String, String> ASSET_BYTECODE_PATTERNS = ImmutableMap.of("assets\\/.*(jar|dex)", "bytecodes");

    /**
     * Holds the exception message when boot class path loading fails, or "timeout" when
     * disassembleClasses gives up.
     */
    public String scanStatus;
    public ZipPackageReader apkReader;
    public baksmaliOptions smaliOptions;
    public RemoteConfig scanSettings;
    public ApplicationInfo appInfo;
    public String packageName;
    public String apkHash;
    public String alternativeApkHash;
    public HashMap<String, String> dexHashes = new HashMap<>();
    public HashMap<String, ByteBuffer> manifestBuffers = new HashMap<>();
    public HashMap<String, Long> fileTimestamps = new HashMap<>();
    public HashMap<String, ArrayList> assetLists = new HashMap<>();
    /**
     * Milliseconds spent by the latest disassembleClasses run, refreshed every hundredth class and
     * once more at the end.
     */
    public long lastScanDuration = 0;
    public final ApkFactory apkLoader;
    public List<? extends ClassDef> dexClasses;
    public File apkFile;

    /**
     * Takes the package name and file from appInfo. Both SHA-256 digests come from the Apk that
     * apkLoader builds from sourceDir, before the shared archive reader is opened.
     */
    public ApkScanner(ApkFactory apkLoader, ApplicationInfo appInfo, RemoteConfig scanSettings) {
        this.apkLoader = apkLoader;
        this.appInfo = appInfo;
        this.packageName = appInfo.packageName;
        this.apkFile = new File(appInfo.sourceDir);
        Apk apk = this.apkLoader.createApk(appInfo.sourceDir);
        this.apkHash = apk.getApkHashes().getSha256();
        this.alternativeApkHash = apk.getAlternativeHashes().getSha256();
        this.scanSettings = scanSettings;
        this.apkReader = new ZipPackageReader(apkFile);
    }

    /**
     * Opens the APK archive again, for a scan that reads its entries anew.
     */
    public void openArchive() throws java.io.IOException {
        this.apkReader = new ZipPackageReader(apkFile);
    }

    /**
     * Fixes the baksmali output options and stores the dex file's classes in sorted order.
     * apiLevel follows the app's targetSdkVersion.
     */
    public final void loadDexClasses(ApplicationInfo appInfo, DexBackedDexFile dexFile) {
        smaliOptions = new baksmaliOptions();
        smaliOptions.apiLevel = appInfo.targetSdkVersion;
        smaliOptions.deodex = false;
        smaliOptions.noParameterRegisters = false;
        smaliOptions.useLocalsDirective = false;
        smaliOptions.useSequentialLabels = false;
        smaliOptions.addCodeOffsets = false;
        smaliOptions.noAccessorComments = true;
        smaliOptions.registerInfo = 0;
        smaliOptions.inlineResolver = null;
        smaliOptions.checkPackagePrivateAccess = false;
        smaliOptions.useImplicitReferences = false;
        smaliOptions.outputDebugInfo = false;

        if (dexFile.isOdexFile()) {
            smaliOptions.allowOdex = true;
        }
        // Only odex versions 35 and 36 get an inline method resolver. Any other version throws a
        // RuntimeException before dexClasses is assigned, so a later disassembleClasses call has
        // no class list from this file.
        if (dexFile instanceof DexBackedOdexFile) {
            int odexVersion = ((DexBackedOdexFile) dexFile).getOdexVersion();
            InlineMethodResolver inlineMethodResolver;
            if (odexVersion == 35 || odexVersion == 36) {
                inlineMethodResolver = InlineMethodResolver.createInlineMethodResolver(odexVersion);
            } else {
                throw new RuntimeException(String.format("odex version %d is not supported yet",
                        Integer.valueOf(odexVersion)));
            }
            smaliOptions.inlineResolver = inlineMethodResolver;
        }
        if (smaliOptions.registerInfo != 0 || smaliOptions.deodex) {
            try {
                List<String> bootPathSettings = smaliOptions.extraClassPathEntries != null ? smaliOptions.extraClassPathEntries : ImmutableList.<String>of();
                smaliOptions.classPath = ClassPath.fromClassPath(smaliOptions.bootClassPathDirs, Iterables.concat(smaliOptions.bootClassPathEntries, bootPathSettings), dexFile, smaliOptions.apiLevel, smaliOptions.checkPackagePrivateAccess, smaliOptions.experimental);
                if (smaliOptions.customInlineDefinitions != null) {
                    smaliOptions.inlineResolver = new CustomInlineMethodResolver(smaliOptions.classPath, smaliOptions.customInlineDefinitions);
                }
            } catch (Exception e) {
                LOG.error("Error occurred while loading boot class path files for {}. Aborting. \n{}", packageName, e.getMessage());
                scanStatus = e.getMessage();
                smaliOptions = null;
            }
        }

        // classes sorted before disassembly
        Object[] sortedClasses = Iterables.toArray(dexFile.getClasses(), Object.class);
        // Sorts by natural ordering so that disassembleClasses fills its LinkedHashMap in a stable
        // order rather than the order the classes are laid out in the dex file.
        Arrays.sort(sortedClasses, (Comparator) Ordering.natural());
        List classes = Lists.newArrayList(Arrays.asList(sortedClasses));
        dexClasses = classes;

        if (!smaliOptions.noAccessorComments) {
            smaliOptions.syntheticAccessorResolver = new SyntheticAccessorResolver(dexFile.getOpcodes(), classes);
        }
    }

    /**
     * Renders each class as smali into a BufferedEncodingWriter and records the hash of its byte
     * sink, keyed by type descriptor. The result iterates in the sorted dexClasses order. On
     * timeout it returns null and drops the partial map.
     */
    public final HashMap<String, String> disassembleClasses() {
        LinkedHashMap<String, String> dump = new LinkedHashMap<>();
        long scanStart = System.currentTimeMillis();
        // The hard limit comes from the "scan_timeout" config value, defaulting to 3600000 ms,
        // which is one hour.
        long timeout = scanSettings.getLongValueOrDefault("scan_timeout", 3600000L);
        long lastIterationSize = 0;
        int classIndex = 0;
        for (ClassDef dexClass : dexClasses) {
            String classDescriptor = dexClass.getType();
            // Accepts only object descriptors such as "Lcom/example/Foo;". Others are logged and
            // skipped without advancing classIndex.
            if (classDescriptor.charAt(0) == 'L' && classDescriptor.charAt(classDescriptor.length() - 1) == ';') {
                ClassDefinition classDef = new ClassDefinition(smaliOptions, dexClass);
                BufferedEncodingWriter writer = new BufferedEncodingWriter();
                try {
                    // If writing fails with an IOException, the code still flushes and stores the
                    // hash of whatever was written before the failure.
                    classDef.writeTo(new IndentingWriter(writer));
                } catch (IOException e) {
                    LOG.warn("[{}] Failed to disassemble class {}", packageName, classDescriptor, e);
                }
                writer.flush();
                dump.put(classDescriptor, writer.byteSink.hash().toString());

                // scan hard timeout
                if (classIndex++ % 100 == 0) {
                    lastIterationSize = System.currentTimeMillis() - scanStart;
                    lastScanDuration = lastIterationSize;

                    if (lastIterationSize > timeout) {
                        LOG.warn("calculation timed out ({})", lastIterationSize);
                        scanStatus = "timeout";
                        return null;
                    }
                }
            } else {
                LOG.warn("[{}] Unrecognized class descriptor: {} - skipping class", packageName, classDescriptor);
            }
        }
        lastScanDuration = System.currentTimeMillis() - scanStart;
        return dump;
    }

    /**
     * Hashes every entry matching classes\d*\.dex, such as classes.dex or classes2.dex, with SHA-1
     * over the buffer's backing array. Entries that read back as null are left out. Each call
     * re-reads the entries and overwrites existing keys.
     */
    public HashMap<String, String> computeDexHashes() {
        ArrayList<String> entries = apkReader.findEntryNames("classes\\d*\\.dex");
        if (entries.size() == 0) {
            return dexHashes;
        }
        for (String entryName : entries) {
            ByteBuffer entryContent = apkReader.readEntry(entryName);
            if (entryContent != null) {
                Object hashcode = Hashing.sha1().hashBytes(entryContent.array());
                dexHashes.put(entryName, hashcode.toString());
            }
        }
        return dexHashes;
    }

    public HashMap<String, ArrayList> collectAssetFiles() {
        // Runs the lookup only while the map is empty. A pattern with no matches stores nothing,
        // so later calls search again.
        if (assetLists.size() == 0) {
            Iterator iterator = ASSET_BYTECODE_PATTERNS.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> pattern = (Map.Entry<String, String>) iterator.next();
                ArrayList<String> assets = apkReader.findEntryNames(pattern.getKey());
                if (assets == null || assets.size() == 0) {
                    LOG.warn("{} not found in {}", pattern.getKey(), apkFile.getName());
                } else {
                    assetLists.put(pattern.getValue(), assets);
                }
            }
        }
        return assetLists;
    }

    /**
     * Reads the compiled AndroidManifest.xml through a reflectively created AssetManager. A
     * failure in any reflective step is logged, leaves cookie at -1 and yields -1. The parameter
     * shadows the apkFile field.
     */
    public final int getMinSdkVersion(File apkFile) throws IOException, XmlPullParserException {
        Object assetManager = null;
        try {
            Class<?> assetMangerClass = Class.forName("android.content.res.AssetManager");
            assetManager = assetMangerClass.newInstance();
        } catch (ClassNotFoundException e) {
            LOG.error("AssetManager class not found");
        } catch (java.lang.InstantiationException e) {
            LOG.error("Error instantiating an AssetManager");
        } catch (IllegalAccessException e) {
            LOG.error("Illegal access to AssetManager \n{}", e.getMessage());
        }
        // -1 marks that no asset path was registered, so no parser is opened below.
        int cookie = -1;
        if (assetManager != null) {
            try {
                Method addAssetPathMethod = assetManager.getClass().getMethod("addAssetPath", String.class);
                Object resultAddPath = addAssetPathMethod.invoke(assetManager, apkFile.getAbsolutePath());
                // Method.invoke returns the boxed int result of addAssetPath, which is the cookie
                // that identifies this archive to openXmlResourceParser.
                cookie = (Integer) resultAddPath;
            } catch (NoSuchMethodException e) {
                LOG.error("Error looking up addAssetPath method");
            } catch (InvocationTargetException e) {
                LOG.error("Error invoking addAssetPath method");
            } catch (IllegalAccessException e) {
                LOG.error("Illegal access exception while invoking addAssetPath");
            }

        }
        XmlResourceParser parser = null;
        if(cookie != -1) {
            parser = ((AssetManager)assetManager).openXmlResourceParser(cookie, "AndroidManifest.xml");
        }
        if(parser == null) {
            return -1;
        }
        while (parser.next() != XmlPullParser.END_DOCUMENT)
        {
            // Attribute names are compared without a namespace. A uses-sdk tag without
            // minSdkVersion does not end the scan, so a later uses-sdk tag can still supply the
            // value.
            if(parser.getEventType() == XmlPullParser.START_TAG && parser.getName().equals("uses-sdk"))
            {
                //parse min sdk version
                for(int i = 0; i < parser.getAttributeCount();i++)
                {
                    if(parser.getAttributeName(i).equals("minSdkVersion"))
                    {
                        // Falls back to -1 if the attribute value cannot be read as an integer.
                        return parser.getAttributeIntValue(i,-1);
                    }
                }
            }
        }
        return -1;
    }


    public HashMap<String, Long> getDexTimestamps() {
        // Cached like collectAssetFiles: if classes.dex is absent, nothing is stored and the next
        // call looks again.
        if (fileTimestamps.size() == 0) {
            Iterator iterator = DEX_TIMESTAMP_FILES.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> pattern = (Map.Entry<String, String>) iterator.next();
                ZipEntry zipEntry = apkReader.zipFile.getEntry(pattern.getKey());
                Long fileTimestamp;
                if (zipEntry == null) {
                    fileTimestamp = null;
                } else {
                    // ZipEntry.getTime gives the entry's modification time in milliseconds, or -1
                    // when the entry records none; -1 is stored like any other value.
                    fileTimestamp = zipEntry.getTime();
                }
                if (fileTimestamp == null) {
                    LOG.warn("{} not found in {}", pattern.getKey(), apkFile.getName());
                } else {
                    fileTimestamps.put(pattern.getValue(), fileTimestamp);
                }
            }
        }
        return fileTimestamps;
    }

    /**
     * Unlike the cached lookups, this method reads both entries on every call and replaces stored
     * buffers. A missing entry is logged and keeps any buffer stored by an earlier call.
     */
    public final HashMap<String, ByteBuffer> readManifests() {
        Iterator iterator = MANIFEST_FILES.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> manifestFile = (Map.Entry<String, String>) iterator.next();
            ByteBuffer entryContent = apkReader.readEntry(manifestFile.getKey());
            if (entryContent == null) {
                LOG.warn("{} not found in {}", manifestFile.getKey(), apkFile.getName());
            } else {
                manifestBuffers.put(manifestFile.getValue(), entryContent);
            }
        }
        return manifestBuffers;
    }
}
