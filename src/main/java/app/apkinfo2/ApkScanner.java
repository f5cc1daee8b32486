package app.apkinfo2;

import android.content.pm.ApplicationInfo;
import android.content.res.AssetManager;
import android.content.res.XmlResourceParser;

import com.galrovio.galrovio.malware.Apk;

import app.config.RemoteConfig;
import app.core2.ApkFactory;
import app.detection.download.BufferedEncodingWriter;
import app.detection.download.ZipPackageReader;

import i.d.c.c.m_2;
import i.d.c.c.n_2;
import i.d.c.c.r0;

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

import m.n.i_2;

import org.jf.baksmali.Adaptors.MethodDefinition;
import org.jf.dexlib2.dexbacked.DexBackedDexFile;
import org.jf.dexlib2.dexbacked.DexBackedDexFile$a;
import org.jf.dexlib2.dexbacked.DexBackedOdexFile;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import r.a.a.b;
import r.a.b.a;
import r.a.b.j.c;
import r.a.b.j.f_2;
import r.a.b.j.g_2;
import r.a.b.j.h_2;
import r.a.c.e_2;

public class ApkScanner {
    public static final Logger LOG = LoggerFactory.getLogger(ApkScanner.class);
    /**
     * In each pair, the first string is the zip entry name and the second is the key used in the
     * result map.
     */
    public static final n_2<String, String> MANIFEST_FILES =
            n_2.d("AndroidManifest.xml", "manifest", "META-INF/MANIFEST.MF", "jarsigner");
    public static final n_2<String, String> DEX_TIMESTAMP_FILES = n_2.c("classes.dex", "classes.dex");
    public static final n_2<String, String> ASSET_BYTECODE_PATTERNS = n_2.c("assets\\/.*(jar|dex)", "bytecodes");

    public String scanStatus;
    public ZipPackageReader apkReader;
    public b smaliOptions;
    public RemoteConfig scanSettings;
    public ApplicationInfo appInfo;
    public String packageName;
    public String apkHash;
    public String alternativeApkHash;
    public HashMap<String, String> dexHashes = new HashMap<>();
    public HashMap<String, ByteBuffer> manifestBuffers = new HashMap<>();
    public HashMap<String, Long> fileTimestamps = new HashMap<>();
    public HashMap<String, ArrayList> assetLists = new HashMap<>();
    public long lastScanDuration = 0;
    public final ApkFactory apkLoader;
    public List<? extends c> dexClasses;
    public File apkFile;

    /**
     * Both APK hashes are computed eagerly here. The zip reader is opened on appInfo.sourceDir for
     * the later entry lookups.
     */
    public ApkScanner(ApkFactory apkLoader, ApplicationInfo appInfo, RemoteConfig scanSettings) {
        this.apkLoader = apkLoader;
        this.appInfo = appInfo;
        this.packageName = appInfo.packageName;
        this.apkFile = new File(appInfo.sourceDir);
        Apk apk = this.apkLoader.createApk(appInfo.sourceDir);
        this.apkHash = apk.getApkHashes().c();
        this.alternativeApkHash = apk.getAlternativeHashes().c();
        this.scanSettings = scanSettings;
        this.apkReader = new ZipPackageReader(apkFile);
    }

    /**
     * Rebuilds smaliOptions and dexClasses on each call. disassembleClasses depends on both.
     */
    public final void loadDexClasses(ApplicationInfo appInfo, DexBackedDexFile dexFile) {
        smaliOptions = new b();
        smaliOptions.a = appInfo.targetSdkVersion;
        smaliOptions.m = false;
        smaliOptions.f = false;
        smaliOptions.g = false;
        smaliOptions.h = false;
        smaliOptions.j = false;
        smaliOptions.k = true;
        smaliOptions.s = 0;
        smaliOptions.r = null;
        smaliOptions.o = false;
        smaliOptions.p = false;
        smaliOptions.i = false;

        if (dexFile.q()) {
            smaliOptions.l = true;
        }
        // Only odex versions 35 and 36 have a resolver. Any other version throws out of
        // loadDexClasses before dexClasses is set.
        if (dexFile instanceof DexBackedOdexFile) {
            int odexVersion = r.a.b.i.n.b.a(((DexBackedOdexFile) dexFile).o);
            r.a.b.g.f_2 inlineMethodResolver;
            if (odexVersion == 35) {
                inlineMethodResolver = new r.a.b.g.f_2.a();
            } else {
                if (odexVersion != 36) {
                    throw new RuntimeException(String.format("odex version %d is not supported yet",
                            Integer.valueOf(odexVersion)));
                }
                inlineMethodResolver = new r.a.b.g.f_2.b();
            }
            smaliOptions.r = inlineMethodResolver;
        }
        if (smaliOptions.s != 0 || smaliOptions.m) {
            try {
                List bootPathSettings = smaliOptions.d != null ? smaliOptions.d : m_2.w();
                smaliOptions.t = r.a.b.g.c.a(smaliOptions.b, i.d.a.d.f.n.d.D(smaliOptions.c, bootPathSettings), dexFile, smaliOptions.a, smaliOptions.o, smaliOptions.n);
                if (smaliOptions.q != null) {
                    smaliOptions.r = new r.a.b.g.e_2(smaliOptions.t, smaliOptions.q);
                }
            } catch (Exception e) {
                LOG.error("Error occurred while loading boot class path files for {}. Aborting. \n{}", packageName, e.getMessage());
                scanStatus = e.getMessage();
                smaliOptions = null;
            }
        }

        // classes sorted before disassembly
        Object[] sortedClasses = i.d.a.d.f.n.d.K0(new DexBackedDexFile$a(dexFile));
        Arrays.sort(sortedClasses, r0.a);
        List classes = i.d.c.c.e_2.e(Arrays.asList(sortedClasses));
        dexClasses = classes;

        if (!smaliOptions.k) {
            smaliOptions.u = new r.a.b.l.c(classes);
        }
    }

    /**
     * Needs loadDexClasses to have run first, since it reads dexClasses and smaliOptions. Returns
     * the dump keyed by class descriptor, or null on timeout.
     */
    public final HashMap<String, String> disassembleClasses() {
        // LinkedHashMap keeps insertion order, so the dump follows the sorted dexClasses order. A
        // repeated descriptor would overwrite the earlier entry in place.
        LinkedHashMap<String, String> dump = new LinkedHashMap<>();
        long scanStart = System.currentTimeMillis();
        // The default of 3600000 ms is one hour. It is compared against wall-clock time since
        // scanStart, not per-class time.
        long timeout = scanSettings.getLongValueOrDefault("scan_timeout", 3600000L);
        long lastIterationSize = 0;
        int classIndex = 0;
        for (c dexClass : dexClasses) {
            String classDescriptor = dexClass.getType();
            // Only descriptors of the form "L...;" are disassembled. Any other type is logged and
            // skipped, and adds nothing to the dump.
            if (classDescriptor.charAt(0) == 'L' && classDescriptor.charAt(classDescriptor.length() - 1) == ';') {
                r.a.a.a.c classDef = new r.a.a.a.c(smaliOptions, dexClass);
                BufferedEncodingWriter writer = new BufferedEncodingWriter();
                int i2 = classDef.b.h();
                int length = 0;
                // Two passes over the same flag list: this one counts matches to size the array,
                // and the next fills it. Both conditions must stay identical, or the array gets
                // null slots or overflows.
                for (a fieldAccessFlag : a.y) {
                    if (fieldAccessFlag.c && (fieldAccessFlag.a & i2) != 0) {
                        length++;
                    }
                }
                a[] accessor = new a[length];
                int j = 0;
                for (a fieldAccessFlag2 : a.y) {
                    if (fieldAccessFlag2.c && (fieldAccessFlag2.a & i2) != 0) {
                        accessor[j] = fieldAccessFlag2;
                        j++;
                    }
                }
                r.a.c.d out = new r.a.c.d(writer);
                out.write(".class ");

                for (int l = 0; l < length; l++) {
                    out.write(accessor[l].b);
                    out.write(' ');
                }
                out.write(classDef.b.getType());
                // 10 is the character code of '\n'.
                out.write(10);
                String classType = classDef.b.k();
                if (classType != null) {
                    out.write(".super ");
                    out.write(classType);
                    out.write(10);
                }
                String sourceFile = classDef.b.i();
                if (sourceFile != null) {
                    out.write(".source \"");
                    e_2.l(out, sourceFile);
                    out.write("\"\n");
                }
                Iterable interfaces = i.d.c.c.e_2.e(classDef.b.F());
                Collections.sort((List<String>) interfaces);
                if (((List<String>) interfaces).size() != 0) {
                    out.write(10);
                    out.write("# interfaces\n");
                    for (String iface : (List<String>) interfaces) {
                        out.write(".implements ");
                        out.write(iface);
                        out.write(10);
                    }
                }

                Collection annotations = classDef.b.g();
                if (annotations.size() != 0) {
                    out.write("\n");
                    out.write("\n");
                    out.write("# annotations\n");
                    i_2.X0(out, annotations, classDef.a.p ? classDef.b.getType() : null);
                }
                HashSet<String> staticFields = new HashSet<>();
                c classDef2 = classDef.b;
                Iterable<? extends f_2> fields = classDef2 instanceof r.a.b.i.e_2 ? ((r.a.b.i.e_2) classDef2).r(false) : classDef2.m();
                boolean firstSection_ = false;
                for (f_2 field : fields) {
                    if (!firstSection_) {
                        out.write("\n");
                        out.write("\n");
                        out.write("# static fields");
                        firstSection_ = true;
                    }
                    out.write(10);
                    String fieldString = i_2.U(field);
                    boolean skipValue = false;
                    r.a.c.d fieldWriter = out;
                    // The first field with a given signature wins. Later duplicates still get a "#
                    // duplicate field ignored" line on out, but their body goes through a separate
                    // writer wrapping out, and skipValue stays false.
                    if (!staticFields.add(fieldString)) {
                        out.write("# duplicate field ignored\n");
                        r.a.a.a.f_2 commentWriter = new r.a.a.a.f_2(out);
                        System.err.println(String.format("Ignoring duplicate field: %s->%s", classDef.b.getType(), fieldString));
                        fieldWriter = commentWriter;
                    } else {
                        skipValue = classDef.c.contains(fieldString);
                    }
                    i_2.V0(classDef.a, fieldWriter, field, skipValue);

                }
                HashSet<String> instanceFields = new HashSet<>();
                c classDef3 = classDef.b;
                Iterable<? extends f_2> fields2 = classDef3 instanceof r.a.b.i.e_2 ? ((r.a.b.i.e_2) classDef3).o(false) : classDef3.L();
                boolean firstSection2_ = false;
                for (f_2 field : fields2) {
                    if (!firstSection2_) {
                        out.write("\n");
                        out.write("\n");
                        out.write("# instance fields");
                        firstSection2_ = true;
                    }
                    out.write(10);
                    String fieldString2 = i_2.U(field);
                    r.a.c.d fieldWriter2 = out;
                    if (!instanceFields.add(fieldString2)) {
                        out.write("# duplicate field ignored\n");
                        fieldWriter2 = new r.a.a.a.f_2(out);
                        System.err.println(String.format("Ignoring duplicate field: %s->%s", classDef.b.getType(), fieldString2));
                    } else if (staticFields.contains(fieldString2)) {
                        System.err.println(String.format("Duplicate static+instance field found: %s->%s", classDef.b.getType(), fieldString2));
                        System.err.println("You will need to rename one of these fields, including all references.");
                        out.write("# There is both a static and instance field with this signature.\n");
                        out.write("# You will need to rename one of these fields, including all references.\n");
                    }
                    // Instance fields always pass false here, unlike static fields, whose flag
                    // depends on classDef.c.
                    i_2.V0(classDef.a, fieldWriter2, field, false);

                }
                HashSet<String> directMethods = new HashSet<>();
                c classDef4 = classDef.b;
                Iterable<? extends g_2> methods = classDef4 instanceof r.a.b.i.e_2 ? ((r.a.b.i.e_2) classDef4).f(false) : classDef4.Q();
                boolean firstSection3_ = false;
                for (g_2 method : methods) {
                    if (!firstSection3_) {
                        out.write("\n");
                        out.write("\n");
                        out.write("# direct methods");
                        firstSection3_ = true;
                    }
                    out.write(10);
                    String methodString = i_2.S(method, true);
                    r.a.c.d methodBodyWriter;
                    // Duplicate direct methods are kept out of the main writer the same way
                    // duplicate fields are.
                    if (!directMethods.add(methodString)) {
                        out.write("# duplicate method ignored\n");
                        methodBodyWriter = new r.a.a.a.f_2(out);
                    } else {
                        methodBodyWriter = out;
                    }

                    h_2 impl = method.w();
                    // A method with no implementation takes the static path; otherwise a
                    // MethodDefinition is built around the implementation.
                    if (impl == null) {
                        MethodDefinition.d(methodBodyWriter, method, classDef.a);
                    } else {
                        new MethodDefinition(classDef, method, impl).f(methodBodyWriter);
                    }
                }
                HashSet<String> virtualMethods = new HashSet<>();
                c classDef5 = classDef.b;
                Iterable<? extends g_2> methods2 = classDef5 instanceof r.a.b.i.e_2 ? ((r.a.b.i.e_2) classDef5).u(false) : classDef5.V();
                boolean firstSection4_ = false;
                for (g_2 method : methods2) {
                    if (!firstSection4_) {
                        out.write("\n");
                        out.write("\n");
                        out.write("# virtual methods");
                        firstSection4_ = true;
                    }
                    out.write(10);
                    String methodString2 = i_2.S(method, true);
                    r.a.c.d out2;
                    if (!virtualMethods.add(methodString2)) {
                        out.write("# duplicate method ignored\n");
                        out2 = new r.a.a.a.f_2(out);
                    } else if (directMethods.contains(methodString2)) {
                        out2 = out;
                        out2.write("# There is both a direct and virtual method with this signature.\n");
                        out2.write("# You will need to rename one of these methods, including all references.\n");
                        System.err.println(String.format("Duplicate direct+virtual method found: %s->%s", classDef.b.getType(), methodString2));
                        System.err.println("You will need to rename one of these methods, including all references.");
                    } else {
                        out2 = out;
                    }

                    h_2 impl = method.w();
                    if (impl == null) {
                        MethodDefinition.d(out2, method, classDef.a);
                    } else {
                        new MethodDefinition(classDef, method, impl).f(out2);
                    }
                }
                writer.flush();
                dump.put(classDescriptor, writer.hasher.d().toString());

                // scan hard timeout
                if (classIndex++ % 100 == 0) {
                    lastIterationSize = System.currentTimeMillis() - scanStart;
                    lastScanDuration = lastIterationSize;

                    if (lastIterationSize > timeout) {
                        LOG.warn("calculation timed out ({})", lastIterationSize);
                        scanStatus = "timeout";
                        // On timeout the partial dump is dropped and null is returned. Callers
                        // tell this apart from an empty APK only by the null and by scanStatus
                        // being "timeout".
                        return null;
                    }
                }
            } else {
                LOG.warn("[{}] Unrecognized class descriptor: {} - skipping class", packageName, classDescriptor);
            }
        }
        // lastScanDuration is also refreshed at each timeout check, so while a scan runs it holds
        // the elapsed time as of the last checkpoint.
        lastScanDuration = System.currentTimeMillis() - scanStart;
        return dump;
    }

    public HashMap<String, String> computeDexHashes() {
        // The pattern covers names like classes.dex and classes2.dex.
        ArrayList<String> entries = apkReader.findEntryNames("classes\\d*\\.dex");
        // dexHashes is a field, so results pile up across calls. Entries that read back as null
        // are skipped, not recorded.
        if (entries.size() == 0) {
            return dexHashes;
        }
        for (String entryName : entries) {
            ByteBuffer entryContent = apkReader.readEntry(entryName);
            if (entryContent != null) {
                Object hashcode = i.d.c.d.f_2.c().a(entryContent.array());
                dexHashes.put(entryName, hashcode.toString());
            }
        }
        return dexHashes;
    }

    public HashMap<String, ArrayList> collectAssetFiles() {
        // The lists are built only while the map is empty. If no pattern matched, it stays empty
        // and the lookup runs again on every call.
        if (assetLists.size() == 0) {
            Iterator iterator = ASSET_BYTECODE_PATTERNS.entrySet().k_4();
            while (iterator.hasNext()) {
                Map.Entry<String, String> pattern = (Map.Entry<String, String>) iterator.next();
                ArrayList<String> assets = apkReader.findEntryNames(pattern.getKey());
                // Null and empty results are treated alike: a warning is logged and nothing is
                // stored.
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
     * Returns -1 when the AssetManager cannot be created, the APK path cannot be added, the
     * manifest cannot be opened, or no uses-sdk tag carries minSdkVersion. Reflection errors are
     * logged, not thrown.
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
        // -1 marks "no cookie", so the manifest is opened only after addAssetPath succeeded.
        int cookie = -1;
        if (assetManager != null) {
            try {
                Method addAssetPathMethod = assetManager.getClass().getMethod("addAssetPath", String.class);
                Object resultAddPath = addAssetPathMethod.invoke(assetManager, apkFile.getAbsolutePath());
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
            // The first uses-sdk tag that has minSdkVersion decides the result. A uses-sdk tag
            // without it lets scanning go on to later tags.
            if(parser.getEventType() == XmlPullParser.START_TAG && parser.getName().equals("uses-sdk"))
            {
                //parse min sdk version
                for(int i = 0; i < parser.getAttributeCount();i++)
                {
                    if(parser.getAttributeName(i).equals("minSdkVersion"))
                    {
                        // If the attribute cannot be read as an int, the default -1 is returned,
                        // the same as a missing attribute.
                        return parser.getAttributeIntValue(i,-1);
                    }
                }
            }
        }
        return -1;
    }


    public HashMap<String, Long> getDexTimestamps() {
        // Cached like collectAssetFiles: timestamps are read only while the map is empty, so a
        // missing classes.dex means a fresh lookup on each call.
        if (fileTimestamps.size() == 0) {
            Iterator iterator = DEX_TIMESTAMP_FILES.entrySet().k_4();
            while (iterator.hasNext()) {
                Map.Entry<String, String> pattern = (Map.Entry<String, String>) iterator.next();
                ZipEntry zipEntry = apkReader.zipFile.getEntry(pattern.getKey());
                Long fileTimestamp;
                if (zipEntry == null) {
                    fileTimestamp = null;
                } else {
                    // ZipEntry.getTime() returns -1 when the entry has no time set. Such a -1 is
                    // stored as-is, since only a missing entry counts as not found.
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
     * Not cached: both manifests are re-read on each call, replacing earlier buffers under the
     * same keys. A missing entry leaves any buffer stored by an earlier call in place.
     */
    public final HashMap<String, ByteBuffer> readManifests() {
        Iterator iterator = MANIFEST_FILES.entrySet().k_4();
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
