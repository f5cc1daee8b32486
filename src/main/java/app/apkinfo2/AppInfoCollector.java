/*
 * Gathers a description of one installed Android application into two maps: data, whose JSON form
 * is SHA-1 hashed into a fingerprint, and extraData, which carries values kept out of that hash.
 * collect drives the work once per instance. It loads the app's resources and labels and records
 * the installer and odex path. It then fills file digests and manifest details through
 * collectApkInfo, and components, permissions and signatures through collectPackageInfo, before
 * hashing data. A handled failure returns null and leaves done false; success sets done, after
 * which getHash, toApplication and toMap expose the result.
 */
package app.apkinfo2;

import com.google.common.io.PatternFilenameFilter;
import com.google.common.hash.Hashing;
import com.google.common.base.Predicates;
import com.google.common.base.Charsets;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;
import app.common.AppContext;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Build;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galrovio.galrovio.database.raw_object.Application;
import com.galrovio.galrovio.malware.Apk;

import app.detection.SessionStore;
import app.detection.download.PackageScanner;
import app.core.DeviceDiagnostics;
import app.config.RemoteConfig;
import app.core2.ApkFactory;
import app.core2.AppInfoFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xmlpull.v1.XmlPullParserException;

public class AppInfoCollector {

    public static final Logger logger = LoggerFactory.getLogger(AppInfoCollector.class);
    /**
     * SHA-1 hex of data's JSON, set by computeHash and also copied into extraData under the key
     * hash.
     */
    public String hash;
    public AppInfoFactory manifestParserFactory;
    public ApkFactory apkProvider;
    /**
     * Fields that feed the fingerprint; anything added after computeHash is not reflected in hash,
     * since getHash recomputes only while hash is null.
     */
    public HashMap<String, Serializable> data = new HashMap<>();
    /**
     * Fields kept out of the fingerprint, such as install timestamps, raw flags, the label from
     * getEnglishLabel and the enabled state.
     */
    public HashMap<String, Serializable> extraData = new HashMap<>();
    /**
     * Written into data by collectApkInfo, so changing it before collect changes the fingerprint.
     */
    public String instanceType = "installations";
    /**
     * Set only when collect finishes without error; later collect calls then return at once, and
     * getHash returns null until it is set.
     */
    public boolean done = false;
    public RemoteConfig cache;
    public DeviceDiagnostics hasher;
    public PackageScanner packageStore;
    public SessionStore buildSettings;

    /**
     * The DeviceDiagnostics argument is stored as hasher, and the SessionStore argument as
     * buildSettings, which decides whether paths and publisher are collected.
     */
    public AppInfoCollector(ApkFactory apkProvider, AppInfoFactory manifestParserFactory, RemoteConfig cache, DeviceDiagnostics buildSettingsProvider, PackageScanner packageStore, SessionStore buildSettings) {
        this.apkProvider = apkProvider;
        this.manifestParserFactory = manifestParserFactory;
        this.cache = cache;
        this.hasher = buildSettingsProvider;
        this.packageStore = packageStore;
        this.buildSettings = buildSettings;
    }

    /**
     * True for system apps and for updated system apps; with FLAG_SYSTEM 1 and
     * FLAG_UPDATED_SYSTEM_APP 128, flags 0x84 masks to 0x80, which counts. Null gives false.
     */
    public static boolean isSystemApp(ApplicationInfo pInfo) {
        return pInfo != null && ((pInfo.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0);
    }

    /**
     * A system app, as isSystemApp defines it, whose enabled field is false; null gives false.
     */
    public static boolean isDisabledSystemApp(ApplicationInfo applicationInfo) {
        return applicationInfo != null && AppInfoCollector.isSystemApp(applicationInfo) && !applicationInfo.enabled;
    }

    /**
     * Same test as isSystemApp after looking the package up with no extra flags; any Throwable,
     * including NameNotFoundException for an unknown name, propagates unchanged through rethrow.
     */
    public static boolean isSystemPackage(PackageManager packageManager, String packageName) {
        try {
            final ApplicationInfo pkgInfo = packageManager.getApplicationInfo(packageName, 0);
            return pkgInfo != null && (pkgInfo.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Looks in the directory that holds sourceDir for the first entry whose whole name starts with
     * arm, x86 or mips in any case (for example arm64), then returns the first .odex file inside
     * it. Returns null if the APK is missing, no entry matches, the first match is not a
     * directory, or it holds no .odex file. The order of listFiles is not defined, so with several
     * matches the one picked can vary.
     */
    public static String getOdexPath(ApplicationInfo info) {
        File sourceFile = new File(info.sourceDir);
        if (!sourceFile.exists()) {
            return null;
        }
        File libDir = sourceFile.getParentFile();
        File[] directories = libDir.listFiles(new PatternFilenameFilter(Pattern.compile("(arm|x86|mips).*", Pattern.CASE_INSENSITIVE)));
        if (directories == null || directories.length == 0 || !directories[0].isDirectory()) {
            return null;
        }
        File[] odexFiles = directories[0].listFiles(new PatternFilenameFilter(".*\\.odex$"));
        if (odexFiles == null || odexFiles.length == 0) {
            return null;
        }
        return odexFiles[0].getPath();
    }

    /**
     * Order of preference: nonLocalizedLabel if set; otherwise the PackageManager label. That
     * label is replaced by the trimmed text of labelRes when resources is non-null, labelRes is
     * nonzero and the lookup yields text. A missing resource is logged at trace and the
     * PackageManager label is kept.
     */
    public static String loadAppLabel(PackageItemInfo itemInfo, Resources resources, PackageManager packageManager) {
        CharSequence nonLocalizedLabel = itemInfo.nonLocalizedLabel;
        if (nonLocalizedLabel != null) {
            return nonLocalizedLabel.toString();
        }

        String label = itemInfo.loadLabel(packageManager).toString();
        if (resources == null)
            return label;

        int labelRes;
        try {
            labelRes = itemInfo.labelRes;

            if(labelRes != 0) {
                CharSequence text = resources.getText(labelRes);
                if (text != null)
                    label = text.toString().trim();
            }
        } catch (Resources.NotFoundException ignored) {
            logger.trace("Not found {} resource for {} {} {}",
                    itemInfo.labelRes,
                    itemInfo.packageName,
                    itemInfo.getClass().getSimpleName(),
                    label);
        }
        return label;
    }

    /**
     * From API 24 ApplicationInfo exposes minSdkVersion directly; earlier releases parse it from
     * the APK through the scanner, and a parse failure yields -1 after being logged and reported
     * to Crashlytics.
     */
    public static int getMinSdkVersion(ApplicationInfo info, ApkScanner scanner) {
        int minimumSdkVersion;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            minimumSdkVersion = info.minSdkVersion;
        } else {
            try {
                minimumSdkVersion = scanner.getMinSdkVersion(scanner.apkFile);
            } catch (IOException | XmlPullParserException e) {
                ApkScanner.LOG.error("{} occurred during {} minimum sdk parsing: {}", e.getMessage(), scanner.packageName);
                FirebaseCrashlytics.getInstance().recordException(e);
                minimumSdkVersion = -1;
            }
        }
        return minimumSdkVersion;
    }

    /**
     * Returns this on success or when already done, and null on any handled failure. A null return
     * leaves done false so the same instance can be collected again, though the maps keep whatever
     * was written before the failure.
     */
    public AppInfoCollector collect(PackageManager packageManager, ApplicationInfo info) {
        if (done) {
            return this;
        }
        try {
            Resources appResources;
            try {
                // The resources serve both app labels and, later, activity labels; without them
                // the app is skipped.
                appResources = packageManager.getResourcesForApplication(info);
                if (appResources == null) {
                    logger.warn("Failed to get app resources (null)");
                    return null;
                }
            } catch (PackageManager.NameNotFoundException e1) {
                logger.warn("Failed to get app resources", e1);
                return null;
            }
            // The getEnglishLabel result goes to extraData and stays out of the hash, while the
            // loadAppLabel result goes into data.
            String englishLabel = getEnglishLabel(info, appResources, packageManager);
            String applicationLabel = AppInfoCollector.loadAppLabel(info, appResources, packageManager);
            if (applicationLabel != null) {
                data.put("application_label",applicationLabel);
                logger.debug("parsing data for application: {}", applicationLabel);
            }
            extraData.put("localized_application_label", englishLabel);

            // Checked only after labels are built; every later step keys on the package name.
            if (info.packageName == null) {
                logger.warn("App contains a NULL packageName, skipping.");
                return null;
            }
            // A null installer is still stored under the key as a null value.
            data.put("installer", packageManager.getInstallerPackageName(info.packageName));
            // The odex lookup runs only for system apps, and its runtime errors are logged and
            // reported but do not abort collection.
            if (AppInfoCollector.isSystemApp(info)) {
                try {
                    String odexPath = AppInfoCollector.getOdexPath(info);
                    if (odexPath == null) {
                        logger.info("Couldn't get odex path for system app " + info.packageName);
                    } else {
                        extraData.put("odex_path", odexPath);
                    }
                } catch (RuntimeException e) {
                    logger.info("Couldn't get odex path for system app " + info.packageName, e);
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }

            // Must run before collectPackageInfo and computeHash, since it writes package_name,
            // flags and digests that those steps read or hash.
            collectApkInfo(info, null);

            // collectPackageInfo returns true on failure, which aborts collection here.
            if (collectPackageInfo(packageManager, info, appResources, false)) return null;

            // Hashes data only after every field has been added to it.
            computeHash();

        } catch (IllegalArgumentException e) {
            logger.warn("Failed to get app info", e);
            return null;
        } catch (SecurityException e) {
            logger.warn("Failed to get app info, due to security exception (probably a knox thing), for package name: {}", info.packageName);
            logger.warn(e.getMessage()+"\n"+ Arrays.toString(e.getStackTrace()));
            return null;
        }

        done = true;
        return this;
    }

    /**
     * HTML escaping is disabled so characters such as < and = are serialized literally rather than
     * as unicode escapes; the digest is lowercase hex of the JSON's UTF-8 bytes.
     */
    public final void computeHash() {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        hash = Hashing.sha1().hashString(gson.toJson(data), Charsets.UTF_8).toString();
        extraData.put("hash",hash);
    }

    /**
     * Queries package info once per category flag and merges each answer into data. With archive
     * set it parses the APK at sourceDir instead of the installed package. Returns true on the
     * first lookup error, which tells collect to give up, and false otherwise, including when
     * every query came back null.
     */
    public boolean collectPackageInfo(PackageManager packageManager, ApplicationInfo applicationInfo, Resources appResources, boolean archive) {
        int[] requestedData = {
                PackageManager.GET_ACTIVITIES,
                PackageManager.GET_PERMISSIONS,
                PackageManager.GET_PROVIDERS,
                PackageManager.GET_RECEIVERS,
                PackageManager.GET_SERVICES,
                PackageManager.GET_SIGNATURES,
                PackageManager.GET_CONFIGURATIONS
        };
        PackageInfo packageInfo = null;
        for (int flag : requestedData) {
            try {
                if (archive) {
                    packageInfo = packageManager.getPackageArchiveInfo(applicationInfo.sourceDir, flag);
                } else {
                    // GET_UNINSTALLED_PACKAGES also matches packages that were removed but kept
                    // their data directory.
                    packageInfo = packageManager.getPackageInfo(applicationInfo.packageName, flag | PackageManager.GET_UNINSTALLED_PACKAGES);
                }
            } catch (PackageManager.NameNotFoundException e1) {
                logger.warn(String.format("Couldn't find %s package info", applicationInfo.packageName), e1);
                return true;
            } catch (RuntimeException e3) {
                logger.warn(String.format("Couldn't get package info for %s", applicationInfo.packageName), e3);
                FirebaseCrashlytics.getInstance().log(String.format("Transaction too large for %s, installer: %s, flags: %s, exception: %s", applicationInfo.packageName, data.get("installer"), extraData.get("flags"), e3.getMessage()));
                return true;
            }
            // Archive parsing can yield null; that category is skipped.
            if (packageInfo == null) {
                continue;
            }
            // Version details are taken from the first non-null answer only, since later answers
            // for the same package repeat them.
            if (!data.containsKey("version_name")) {
                data.put("version_name", packageInfo.versionName);
                data.put("version_code", packageInfo.versionCode);
                data.put("target_sdk_version", packageInfo.applicationInfo.targetSdkVersion);
                extraData.put("first_install_time", packageInfo.firstInstallTime);
                extraData.put("last_update_time", packageInfo.lastUpdateTime);
            }
            // Paths enter data, and so the fingerprint, only when the session has a customer id.
            if (buildSettings.hasCustomerId()) {
                data.put("public_path", packageInfo.applicationInfo.publicSourceDir);
                data.put("source_dir", packageInfo.applicationInfo.sourceDir);
                data.put("data_dir", packageInfo.applicationInfo.dataDir);
            }
            // The launcher query lists this package's activities that answer MAIN with the
            // LAUNCHER category, disabled ones included, so each activity can be matched by class
            // name.
            if (packageInfo.activities != null) {
                final String packageName = applicationInfo.packageName;
                Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
                resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                resolveIntent.setPackage(packageName);
                // Names of the package's launcher activities
                final List<String> resolveInfos = Lists.newArrayList(Collections2.filter(Lists.transform(packageManager.queryIntentActivities(resolveIntent, PackageManager.MATCH_ALL | PackageManager.MATCH_DISABLED_COMPONENTS),
                        resolveInfo -> resolveInfo.activityInfo.name), Predicates.notNull()));
                // Each activity becomes a map with name, a label when resources exist, and
                // launcherable set to the string true only for launcher matches; otherwise that
                // key is absent.
                data.put("activities", new ArrayList<>(Lists.transform(Arrays.asList(packageInfo.activities), activityInfo -> {
                    final HashMap<String, String> map = new HashMap<>(2);
                    map.put("name", activityInfo.name);
                    if (appResources != null) {
                        map.put("label", loadAppLabel(activityInfo, appResources, packageManager));
                    }
                    if (resolveInfos.contains(activityInfo.name)) {
                        map.put("launcherable", Boolean.toString(true));
                    }
                    return map;
                })));
            }
            if (packageInfo.permissions != null) {
                // permissions holds the names of permissions the package defines;
                // requested_permissions below holds those it asks for.
                data.put("permissions", new ArrayList<>(Lists.transform(Arrays.asList(packageInfo.permissions), permissionInfo -> permissionInfo.name)));
            }
            if (packageInfo.requestedPermissions != null) {
                data.put("requested_permissions", new ArrayList<String>(Arrays.asList(packageInfo.requestedPermissions)));
            }

            if (packageInfo.receivers != null) {
                // Receivers and services record name, required permission, raw flags and label;
                // the label is looked up even when appResources is null, which loadAppLabel
                // accepts.
                data.put("receivers", new ArrayList<>(Lists.transform(Arrays.asList(packageInfo.receivers), receiverInfo -> {
                    final HashMap<String, Object> map = new HashMap<String, Object>(4);
                    map.put("name", receiverInfo.name);
                    map.put("permission", receiverInfo.permission);
                    map.put("flags", receiverInfo.flags);
                    map.put("label", loadAppLabel(receiverInfo, appResources, packageManager));
                    return map;
                })));
            }
            if (packageInfo.services != null) {
                data.put("services", new ArrayList<>(Lists.transform(Arrays.asList(packageInfo.services), serviceInfo -> {
                    final HashMap<String, Object> map = new HashMap<>(4);
                    map.put("name", serviceInfo.name);
                    map.put("permission", serviceInfo.permission);
                    map.put("label", loadAppLabel(serviceInfo, appResources, packageManager));
                    map.put("flags", serviceInfo.flags);
                    return map;
                })));
            }
            if (packageInfo.signatures != null) {
                // Each signing certificate is stored as the unwrapped Base64 of its bytes.
                data.put("signatures", new ArrayList<>(Lists.transform(Arrays.asList(packageInfo.signatures),
                        signature -> Base64.encodeToString(signature.toByteArray(), Base64.NO_WRAP))));
                // With a customer id, each signature is parsed as an X.509 certificate and the
                // subject DN of the last one that parses is kept; parse errors are logged at debug
                // and skipped.
                if(buildSettings.hasCustomerId()){
                    String publisherString = null;
                    for (android.content.pm.Signature sig : packageInfo.signatures) {
                        byte[] signature = sig.toByteArray();
                        ByteArrayInputStream in = new ByteArrayInputStream(signature);
                        try {
                            CertificateFactory certFactory = CertificateFactory.getInstance("X509");
                            X509Certificate cert = (X509Certificate) certFactory.generateCertificate(in);
                            publisherString = cert.getSubjectDN().toString();
                        } catch (CertificateException e) {
                            logger.debug("Certificate exception while examining signing cets for " + applicationInfo.packageName + ":" + e.getMessage());
                        }
                    }
                    // Extracts the O= value from the DN. Unquoted, as in CN=Dev, O=Acme Inc, C=US,
                    // the text after O= is cut at the first comma, giving Acme Inc. Quoted, as in
                    // O="Acme, Inc", C=US, the text after the opening quote is cut at the next
                    // quote, giving Acme, Inc. An empty quoted value leaves publisher empty, and
                    // with no O= nothing is stored.
                    if(publisherString != null) {
                        String publisher = "";
                        int publisherBegin = publisherString.indexOf("O=");
                        if (publisherBegin >= 0) {
                            if (publisherString.charAt(publisherBegin + 2) == '"') {
                                String publisherName = publisherString.substring(publisherBegin + 3);
                                int publisherEnd = publisherName.indexOf("\"");
                                if (publisherEnd > 0) {
                                    publisher = publisherName.substring(0, publisherEnd);
                                }
                            } else {
                                String publisherName = publisherString.substring(publisherBegin + 2);
                                int publisherEnd = publisherName.indexOf(',');
                                if (publisherEnd > 0) {
                                    publisherName = publisherName.substring(0, publisherEnd);
                                }
                                publisher = publisherName;
                            }
                            data.put("publisher", publisher);
                        }
                    }
                }
            }
            // Each feature records name, GL ES version and, as a string, whether FLAG_REQUIRED is
            // set.
            if (packageInfo.reqFeatures != null)
                data.put("requested_features", new ArrayList<>(Lists.transform(Arrays.asList(packageInfo.reqFeatures), featureInfo -> {
                    final HashMap<String, Object> map = new HashMap<>();
                    map.put("name", featureInfo.name);
                    map.put("reqGlEsVersion", featureInfo.reqGlEsVersion);
                    map.put("required", Boolean.toString((featureInfo.flags & FeatureInfo.FLAG_REQUIRED) != 0));
                    return map;
                })));
        }
        return false;
    }

    /**
     * Collect the general application details
     *
     * @param info The application info object
     */
    public void collectApkInfo(final ApplicationInfo info, Apk apk) {
        // flags_masked keeps only the two system bits: for flags 0x85, data gets 129 while
        // extraData keeps the full 133 outside the hash.
        data.put("package_name", info.packageName);
        int flags = info.flags;
        data.put("flags_masked", (flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)));
        extraData.put("flags", flags);
        data.put("instance_type", instanceType);
        // Each app collected here is recorded with malware set to false.
        data.put("malware", Boolean.FALSE);

        File sourceFile;
        // A supplied Apk overrides info.sourceDir with its path, changing the caller's
        // ApplicationInfo so the size check and the later scanner factory see that file; otherwise
        // an Apk is built from sourceDir.
        if(apk != null){
            String path = apk.getPath();
            data.put("file_path",path);
            info.sourceDir = path;
        }
        else {
            apk = apkProvider.createApk(info.sourceDir);
        }
        sourceFile = new File(info.sourceDir);
        try {
            if(false) throw new FileNotFoundException();
            ApkHashes apkHashes = apk.getApkHashes();
            ApkHashes alternativeApkHashes = apk.getAlternativeHashes();

            // File.length gives 0 for a missing file, and the digest getters return null on read
            // errors; those nulls are stored as they are.
            data.put("apk_size", sourceFile.length());
            data.put("apk_hash", apkHashes.getSha1());
            // Each digest is stored for both the primary and the alternative hash sets.
            data.put("alternative_apk_hash", alternativeApkHashes.getSha1());

            data.put("apk_sha256", apkHashes.getSha256());
            data.put("alternative_apk_sha256", alternativeApkHashes.getSha256());

            data.put("apk_sha512", apkHashes.getSha512());
            data.put("alternative_apk_sha512", alternativeApkHashes.getSha512());

            data.put("apk_md5", apkHashes.getMd5());
            data.put("alternative_apk_md5", alternativeApkHashes.getMd5());

            // An IOException from any scanner step skips the remaining keys and is only logged, so
            // collection continues without them.
            ApkScanner apkScanner = manifestParserFactory.create(info);
            data.put("min_sdk_version", getMinSdkVersion(info, apkScanner));
            data.put("dex_timestamps", apkScanner.getDexTimestamps());
            data.put("assets_bytecodes", apkScanner.collectAssetFiles());
            data.put("basic_classes_dex_hash", apkScanner.computeDexHashes());
        } catch (FileNotFoundException e) {
            logger.warn(String.format("Couldn't open %s apk -> %s, public -> %s", info.packageName, info.sourceDir, info.publicSourceDir), e);
        } catch (IOException e2) {
            logger.warn(String.format("Couldn't get %s apk hash", info.packageName), e2);
        }
    }

    public String getAlternativeApkHash() {
        return (String) data.get("alternative_apk_hash");
    }

    public String getApkHash() {
        return (String) data.get("apk_hash");
    }

    /**
     * apkHash takes the alternative SHA-1, not apk_hash, and hash stays null until collect has
     * completed.
     */
    public Application toApplication() {
        Application application = new Application();
        application.packageName = getPackageName2();
        application.hash = getHash();
        application.apkHash = getAlternativeApkHash();
        return application;
    }

    /**
     * Reads the current enabled state from packageStore on every call and writes it into
     * extraData, so it never enters the fingerprint; a package the store does not know is reported
     * as disabled. The returned map holds the live data and extraData maps, not copies.
     */
    public Map<String, Serializable> toMap() {
        ApplicationInfo applicationInfo1 = packageStore.getAppInfoFor(getPackageName2());
        extraData.put("enabled", ((applicationInfo1 != null) && applicationInfo1.enabled));
        HashMap<String, Serializable> map = new HashMap<>(2);
        map.put("data", data);
        map.put("extra_data", extraData);
        return map;
    }

    public String getPackageName2() {
        return (String) data.get("package_name");
    }

    /**
     * Recomputes only when done is set but hash has been cleared; fields added to data after that
     * are not picked up.
     */
    public String getHash() {
        if (!done) {
            return null;
        }
        if (hash == null) {
            computeHash();
        }
        return hash;
    }

    public final String getEnglishLabel(ApplicationInfo info, Resources resources, PackageManager packageManager) {
        // When info's package name equals the one from AppContext.getContext(), the label is loaded without any
        // locale switching.
        boolean hack = AppContext.getContext().getPackageName().equals(info.packageName);
        if (hack) {
            return loadAppLabel(info, resources, packageManager);
        }
        // A fresh Configuration carrying only a locale is applied with updateConfiguration, which
        // changes the given Resources object in place for every later reader of it.
        Configuration config = new Configuration();
        Locale englishLocale = new Locale("en");
        config.locale = englishLocale;
        Locale prevLocale = resources.getConfiguration().locale;
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        packageManager.getText(info.packageName, info.labelRes, info);
        config.locale = prevLocale;
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        String english = loadAppLabel(info, resources, packageManager);
        config.locale = englishLocale;
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        return english;
    }

    /**
     * Only BitmapDrawable and VectorDrawable are handled, and a vector is rasterized at its
     * intrinsic size in ARGB_8888. Any other type is logged, reported to Crashlytics and yields
     * null, as does a BitmapDrawable without a bitmap.
     */
    public static byte[] drawableToPng(Drawable drawable, String packageName) {
        Bitmap bitmap = null;

        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof VectorDrawable) {
            VectorDrawable vectorDrawable = (VectorDrawable) drawable;
            int width = vectorDrawable.getIntrinsicWidth();
            int height = vectorDrawable.getIntrinsicHeight();
            bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);
            vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            vectorDrawable.draw(canvas);
        } else {
            logger.warn("Got unsupported drawable for {}, class: {}", packageName, drawable.getClass().getName());
            FirebaseCrashlytics.getInstance().log(String.format("Got unsupported drawable for %s, class: %s", packageName, drawable.getClass().getName()));
        }

        if (bitmap == null)
            return null;

        // PNG encoding is lossless, so the bytes reproduce the bitmap exactly.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 0 /*ignored for PNG*/, bytes);
        return bytes.toByteArray();
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original Throwable is thrown
        // unchanged; the RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
