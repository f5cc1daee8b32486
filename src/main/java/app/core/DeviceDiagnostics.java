package app.core;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Pair;
import android.util.Patterns;

import androidx.work.ListenableWorker;

import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.HttpHeaderParser;
import com.galrovio.galrovio.R;
import com.galrovio.galrovio.activities.SplashActivity;
import com.google.common.hash.Hashing;
import com.google.common.io.Files;

import app.common.AppContext;
import app.config.RemoteConfig;
import app.detection.download.LogDirectory;
import app.upload.worker.ListenableWorkerFactory;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.text.NumberFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.inject.Provider;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONArray;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * App-wide helper: built-in defaults, encoding and compression helpers, shell and service
 * queries, certificate encoding and verification, and the builder for management-server URLs
 * (the configured management server, a path appended as is, then query parameters).
 */
public class DeviceDiagnostics {
    public static final Logger LOG = LoggerFactory.getLogger(DeviceDiagnostics.class);
    // The same logger under the names the callers use.
    public static final Logger logger = LOG;
    public static final Logger log = LOG;

    /** Default for "backend_sync_interval": the daily tasks run once a day. */
    public static final long updateIntervalMillis = 24L * 60 * 60 * 1000;

    /** Service that answers with the device's external IP address. */
    public static final String ipLookupUrl = "http://whatismyip.akamai.com/";

    /** Where su binaries are looked for. */
    public static final List<String> rootBinaryPaths = Collections.unmodifiableList(Arrays.asList(
            "/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/", "/system/bin/failsafe/",
            "/data/local/xbin/", "/data/local/bin/", "/data/local/", "/su/bin/"));

    /** Packages of superuser managers. */
    public static final List<String> superuserPackages = Collections.unmodifiableList(Arrays.asList(
            "com.noshufou.android.su", "com.noshufou.android.su.elite", "eu.chainfire.supersu",
            "com.koushikdutta.superuser", "com.thirdparty.superuser", "com.yellowes.su",
            "com.topjohnwu.magisk"));

    /**
     * Build date of this version. Pins and security-check URLs from the configuration replace the
     * built-in ones only when the configuration was stored after these dates.
     */
    public static final Date buildDate = new Date(0L);
    public static final Date cutoffDate = buildDate;
    public static final Date expirationDate = buildDate;

    /** Built-in chain hashes (the fixed hash is added by RemoteConfig itself). */
    public static final List<String> knownGoodHashes = Collections.emptyList();
    /** Built-in public-key fingerprints. */
    public static final List<String> knownBadHashes = Collections.emptyList();
    /** Built-in security-check URLs, used while the configuration has none. */
    public static final Map<String, Object> networkTestConfig = Collections.emptyMap();
    /** Built-in app notification levels per category, used while the configuration has none. */
    public static final Map<String, List<String>> severityLevelsByCategory = Collections.emptyMap();
    /** Built-in urgent event types, used while the configuration has none. */
    public static final List<String> eventTypes = Collections.emptyList();
    /** Built-in full and lite detection intervals per network type, used while the configuration has none. */
    public static final Map<String, List<List<Double>>> scanIntervals = Collections.emptyMap();
    public static final Map<String, List<List<Double>>> retryIntervals = Collections.emptyMap();

    public static final Pattern emailPattern = Patterns.EMAIL_ADDRESS;

    public static final Pattern PEM_PATTERN =
            Pattern.compile("-----BEGIN CERTIFICATE-----([^-]*)-----END CERTIFICATE-----");

    public final RemoteConfig config;
    // The same configuration under the names some callers use.
    public final RemoteConfig baseUrl;
    public final RemoteConfig serverUrl;
    public final RemoteConfig apiConfig;
    public final RemoteConfig endpoint;

    public DeviceDiagnostics(RemoteConfig config) {
        this.config = config;
        this.baseUrl = config;
        this.serverUrl = config;
        this.apiConfig = config;
        this.endpoint = config;
    }

    /** Certificate verification results. */
    public enum CertificateVerifyResult {
        CertificateVerifySuccessful,
        CertificateVerifyFailedExpired,
        CertificateVerifyFailedNotYetValid,
        CertificateVerifyFailedWrongHost,
        CertificateVerifyFailedOther,
        CertificateVerifyFailedNotTrusted
    }

    /** Output and exit code of a shell command. */
    public static class ShellResult {
        public final String output;
        public final int exitCode;

        public ShellResult(String output, int exitCode) {
            this.output = output;
            this.exitCode = exitCode;
        }
    }

    /** Runs its tasks one at a time, in the order they were given, on a background thread. */
    public static class SerialExecutor implements Executor {
        public static final ExecutorService THREAD_POOL = Executors.newCachedThreadPool();
        public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
        public Runnable active;

        @Override
        public synchronized void execute(final Runnable r) {
            tasks.offer(() -> {
                try {
                    r.run();
                } finally {
                    scheduleNext();
                }
            });
            if (active == null) {
                scheduleNext();
            }
        }

        public synchronized void scheduleNext() {
            if ((active = poll()) != null) {
                THREAD_POOL.execute(active);
            }
        }

        public Runnable poll() {
            return tasks.poll();
        }
    }

    /** Runs its tasks one at a time, the most recently given first. */
    public static class LifoSerialExecutor extends SerialExecutor {
        @Override
        public Runnable poll() {
            return tasks.pollLast();
        }
    }

    // ---- static helpers

    /** The body of a volley response as text, in its declared charset, unzipped when gzipped. */
    public static String decodeResponse(NetworkResponse response) {
        if (response == null || response.data == null) {
            return "";
        }
        byte[] data = response.data;
        Map<String, String> headers = response.headers;
        String charset = HttpHeaderParser.parseCharset(headers, "UTF-8");
        try {
            if (headers != null && "gzip".equalsIgnoreCase(headers.get("Content-Encoding"))) {
                data = ungzip(data);
            }
            return new String(data, Charset.forName(charset));
        } catch (Exception e) {
            LOG.warn("Failed decoding response", e);
            return new String(response.data, StandardCharsets.UTF_8);
        }
    }

    public static byte[] ungzip(byte[] data) throws IOException {
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return out.toByteArray();
        }
    }

    /** Lower-case MAC address with two hex digits per octet, e.g. "0:1a:b:.." -> "00:1a:0b:..". */
    public static String normalizeMacAddress(String mac) {
        if (mac == null) {
            return null;
        }
        String[] parts = mac.trim().toLowerCase(Locale.ENGLISH).split("[:-]");
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                builder.append(':');
            }
            builder.append(parts[i].length() == 1 ? "0" + parts[i] : parts[i]);
        }
        return builder.toString();
    }

    /** Whether a service of this app with the given class name runs (in the foreground, if asked). */
    public static boolean isServiceRunning(String serviceClassName, boolean foregroundOnly) {
        ActivityManager manager = (ActivityManager) AppContext.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClassName.equals(service.service.getClassName())) {
                return !foregroundOnly || service.foreground;
            }
        }
        return false;
    }

    public static ByteArrayOutputStream gzip(byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(data);
        }
        return out;
    }

    public static byte[] compressBytes(byte[] data) {
        try {
            return gzip(data).toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The text gzipped and Base64 encoded, so it fits a string field. */
    public static String compressString(String text) {
        return Base64.encodeToString(compressBytes(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public static String bytesToString(byte[] data) {
        return data == null ? "" : new String(data, StandardCharsets.UTF_8);
    }

    /** A count for display, with the locale's grouping. */
    public static String formatCount(long value) {
        return NumberFormat.getIntegerInstance().format(value);
    }

    public static boolean isSameDay(Date first, Date second) {
        if (first == null || second == null) {
            return false;
        }
        Calendar one = Calendar.getInstance();
        one.setTime(first);
        Calendar two = Calendar.getInstance();
        two.setTime(second);
        return one.get(Calendar.ERA) == two.get(Calendar.ERA)
                && one.get(Calendar.YEAR) == two.get(Calendar.YEAR)
                && one.get(Calendar.DAY_OF_YEAR) == two.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isInstalledFromPlayStore() {
        Context context = AppContext.getContext();
        PackageManager pm = context.getPackageManager();
        String installer;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                installer = pm.getInstallSourceInfo(context.getPackageName()).getInstallingPackageName();
            } else {
                installer = pm.getInstallerPackageName(context.getPackageName());
            }
        } catch (PackageManager.NameNotFoundException | IllegalArgumentException e) {
            LOG.warn("Unable to read the installer package", e);
            return false;
        }
        return "com.android.vending".equals(installer);
    }

    /** Names of the device accounts that are email addresses, without repeats. */
    public static String[] getAccountNames(Context context) {
        Set<String> names = new LinkedHashSet<>();
        try {
            for (Account account : AccountManager.get(context).getAccounts()) {
                if (account.name != null && emailPattern.matcher(account.name).matches()) {
                    names.add(account.name);
                }
            }
        } catch (SecurityException e) {
            LOG.warn("No permission to read accounts", e);
        }
        return names.toArray(new String[0]);
    }

    /** Whether the log directory holds wsstrace logs. */
    public static boolean hasWsstraceLogs() {
        File[] files = new File(LogDirectory.getLogsDirectory()).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().startsWith("wsstrace")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Writes the app logs, oldest first and unzipped, gzipped into target. The wsstrace logs are
     * left out unless includeWsstrace is set.
     */
    public static void writeLogsToFile(File target, boolean includeWsstrace) throws IOException {
        File[] files = new File(LogDirectory.getLogsDirectory()).listFiles();
        if (files == null) {
            throw new IOException("Couldn't load logs files...");
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        try (OutputStream out = new GZIPOutputStream(new FileOutputStream(target))) {
            for (File file : files) {
                if (!file.isFile() || !includeWsstrace && file.getName().startsWith("wsstrace")) {
                    continue;
                }
                out.write(String.format("\n---------------------------- %s ----------------------------\n",
                        file.getName()).getBytes(StandardCharsets.UTF_8));
                InputStream in = new FileInputStream(file);
                if (file.getName().endsWith(".gz")) {
                    in = new GZIPInputStream(in);
                }
                try {
                    copy(in, out);
                } finally {
                    in.close();
                }
            }
        }
    }

    /** The provider registered for the worker class of that name. */
    public static Provider<ListenableWorkerFactory> findWorkerFactory(
            Map<Class<? extends ListenableWorker>, Provider<ListenableWorkerFactory>> providers, String workerClassName) {
        for (Map.Entry<Class<? extends ListenableWorker>, Provider<ListenableWorkerFactory>> entry : providers.entrySet()) {
            if (entry.getKey().getName().equals(workerClassName)) {
                return entry.getValue();
            }
        }
        throw new IllegalArgumentException("Unknown worker class name: " + workerClassName);
    }

    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
    }

    // ---- URLs

    /** The management server URL with the path and the query parameters. */
    public Uri buildUrl(String path, Pair... params) {
        Uri.Builder builder = config.buildManagementUriBuilder();
        appendPathAndQuery(builder, path, params);
        return builder.build();
    }

    // The same URL under the names some callers use.
    public Uri buildApiUrl(String path, Pair... params) {
        return buildUrl(path, params);
    }

    public Uri buildServerUri(String path, Pair... params) {
        return buildUrl(path, params);
    }

    /** Appends the path as is (it may hold several segments) and the non-null query parameters. */
    public void appendPathAndQuery(Uri.Builder builder, String path, Pair... params) {
        if (path != null) {
            builder.appendEncodedPath(path.startsWith("/") ? path.substring(1) : path);
        }
        if (params != null) {
            for (Pair param : params) {
                if (param != null && param.first != null && param.second != null) {
                    builder.appendQueryParameter(String.valueOf(param.first), String.valueOf(param.second));
                }
            }
        }
    }

    public void addPathAndParams(Uri.Builder builder, String path, Pair... params) {
        appendPathAndQuery(builder, path, params);
    }

    /** An https URL on the given host (a URL given here counts only by its host). */
    public String buildHttpsUrl(String host, String path, Pair... params) {
        return buildUri(host, path, params).toString();
    }

    public Uri buildUri(String host, String path, Pair... params) {
        String authority = host;
        if (host != null && host.contains("://")) {
            authority = Uri.parse(host).getAuthority();
        }
        Uri.Builder builder = new Uri.Builder().scheme("https").encodedAuthority(authority);
        appendPathAndQuery(builder, path, params);
        return builder.build();
    }

    // ---- hashes and files

    public String sha1Of(File file) throws IOException {
        return Files.asByteSource(file).hash(Hashing.sha1()).toString();
    }

    public String sha256Of(File file) throws IOException {
        return Files.asByteSource(file).hash(Hashing.sha256()).toString();
    }

    /** Hashes of the file; with withStats also its size, time and "ls -l" line. */
    public Map<String, String> getFileInfoDetailed(File file, boolean withStats) throws IOException {
        Map<String, String> info = new LinkedHashMap<>();
        info.put("md5", Files.asByteSource(file).hash(Hashing.md5()).toString());
        info.put("sha1", sha1Of(file));
        info.put("sha256", sha256Of(file));
        if (withStats) {
            info.putAll(getFileStats(file, false));
        }
        return info;
    }

    /** Size, time and "ls -l" line of the file; with withHashes also its hashes. */
    public Map<String, String> getFileStats(File file, boolean withHashes) {
        Map<String, String> stats = new LinkedHashMap<>();
        stats.put("size", String.valueOf(file.length()));
        stats.put("last_modified", String.valueOf(file.lastModified()));
        ShellResult ls = runCommand(file, "ls", "-l");
        if (ls.exitCode == 0) {
            stats.put("ls", ls.output);
        }
        if (withHashes && file.isFile()) {
            try {
                stats.put("sha1", sha1Of(file));
                stats.put("sha256", sha256Of(file));
            } catch (IOException e) {
                LOG.warn("Failed hashing {}", file, e);
            }
        }
        return stats;
    }

    /** Runs the command, with the file's path as last argument when a file is given. */
    public ShellResult runCommand(File file, String... command) {
        List<String> args = new ArrayList<>(Arrays.asList(command));
        if (file != null) {
            args.add(file.getAbsolutePath());
        }
        try {
            Process process = new ProcessBuilder(args).redirectErrorStream(true).start();
            StringBuilder output = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (output.length() > 0) {
                        output.append('\n');
                    }
                    output.append(line);
                }
            }
            return new ShellResult(output.toString(), process.waitFor());
        } catch (IOException e) {
            // a command that can't run gives no output (callers such as getprop read the output as a value)
            return new ShellResult("", -1);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return new ShellResult(e.getMessage(), -1);
        }
    }

    // ---- text

    /** The text with its first character in upper case. */
    public String capitalize(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    /** The strings of a JSON array; entries that are not strings are skipped. */
    public List<String> parseJsonListSafely(JSONArray array) {
        List<String> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                Object value = array.opt(i);
                if (value instanceof String) {
                    list.add((String) value);
                }
            }
        }
        return list;
    }

    public void logDebugChecked(String message) {
        if (LOG.isDebugEnabled()) {
            LOG.debug(message);
        }
    }

    // ---- app

    /** Opens the splash screen as a new task, which routes to the right screen. */
    public void openSplashScreen(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public void relaunchSplash(Context caller) {
        openSplashScreen(caller);
    }

    /** Sends the broadcast when external (AirWatch) reporting is enabled. */
    public void sendBroadcastIfEnabled(String action, Bundle extras) {
        if (!config.isAirwatchReportingEnabled()) {
            return;
        }
        Intent intent = new Intent(action);
        if (extras != null) {
            intent.putExtras(extras);
        }
        AppContext.getContext().sendBroadcast(intent);
    }

    /** Label, icon text and colour of an alert severity (none, low, medium, high). */
    public String getSeverityLabel(Enum<?> severity) {
        Context context = AppContext.getContext();
        switch (severity.name()) {
            case "low":
                return context.getString(R.string.severity_low);
            case "medium":
                return context.getString(R.string.severity_medium);
            case "high":
                return context.getString(R.string.severity_high);
            default:
                return context.getString(R.string.severity_none);
        }
    }

    public String getSeverityIcon(Enum<?> severity) {
        return "none".equals(severity.name()) ? "\u2713" : "!";
    }

    public int severityColor(Enum<?> severity) {
        switch (severity.name()) {
            case "low":
                return R.color.severity_low;
            case "medium":
                return R.color.severity_medium;
            case "high":
                return R.color.severity_high;
            default:
                return R.color.severity_none;
        }
    }

    // ---- certificates

    /** The chain as PEM text, one certificate after the other. */
    public String encodePemChain(X509Certificate[] chain) throws CertificateEncodingException {
        StringBuilder builder = new StringBuilder();
        for (X509Certificate certificate : chain) {
            builder.append("-----BEGIN CERTIFICATE-----\n")
                    .append(Base64.encodeToString(certificate.getEncoded(), Base64.DEFAULT))
                    .append("-----END CERTIFICATE-----\n");
        }
        return builder.toString();
    }

    // The same encoding under the names some callers use.
    public String encodeCertificates(X509Certificate[] chain) throws CertificateEncodingException {
        return encodePemChain(chain);
    }

    public String toPem(X509Certificate[] chain) throws CertificateEncodingException {
        return encodePemChain(chain);
    }

    /** The DER bytes of each PEM certificate in the text. */
    public List<byte[]> parsePemCertificates(String pem) {
        List<byte[]> certificates = new ArrayList<>();
        if (pem == null) {
            return certificates;
        }
        Matcher matcher = PEM_PATTERN.matcher(pem);
        while (matcher.find()) {
            certificates.add(Base64.decode(matcher.group(1).replaceAll("\\s", ""), Base64.DEFAULT));
        }
        return certificates;
    }

    public X509Certificate[] parsePemChain(String pem) throws CertificateException {
        CertificateFactory factory = CertificateFactory.getInstance("X.509");
        List<X509Certificate> chain = new ArrayList<>();
        for (byte[] der : parsePemCertificates(pem)) {
            chain.add((X509Certificate) factory.generateCertificate(new ByteArrayInputStream(der)));
        }
        return chain.toArray(new X509Certificate[0]);
    }

    /** SHA-256 of the public key of the (first) PEM certificate. */
    public String getPublicKeyHash(String pem) throws CertificateException {
        X509Certificate[] chain = parsePemChain(pem);
        if (chain.length == 0) {
            throw new CertificateException("No certificate in PEM text");
        }
        return Hashing.sha256().hashBytes(chain[0].getPublicKey().getEncoded()).toString();
    }

    /** Verifies the chain against the platform's trusted CAs. */
    public CertificateVerifyResult verifyCertificateChain(X509Certificate[] chain, String authType) {
        if (chain == null || chain.length == 0) {
            return CertificateVerifyResult.CertificateVerifyFailedOther;
        }
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    ((X509TrustManager) trustManager).checkServerTrusted(chain, authType);
                    return CertificateVerifyResult.CertificateVerifySuccessful;
                }
            }
            return CertificateVerifyResult.CertificateVerifyFailedOther;
        } catch (Exception e) {
            for (Throwable cause = e; cause != null; cause = cause.getCause()) {
                if (cause instanceof CertificateExpiredException) {
                    return CertificateVerifyResult.CertificateVerifyFailedExpired;
                }
                if (cause instanceof CertificateNotYetValidException) {
                    return CertificateVerifyResult.CertificateVerifyFailedNotYetValid;
                }
            }
            LOG.debug("Certificate chain not trusted", e);
            return e instanceof CertificateException ? CertificateVerifyResult.CertificateVerifyFailedNotTrusted
                    : CertificateVerifyResult.CertificateVerifyFailedOther;
        }
    }

    /** Verifies a PEM chain against the platform's trusted CAs. */
    public CertificateVerifyResult verifyPemChain(String pem) {
        try {
            X509Certificate[] chain = parsePemChain(pem);
            if (chain.length == 0) {
                return CertificateVerifyResult.CertificateVerifyFailedOther;
            }
            return verifyCertificateChain(chain, chain[0].getPublicKey().getAlgorithm());
        } catch (CertificateException e) {
            LOG.warn("Failed parsing PEM certificates", e);
            return CertificateVerifyResult.CertificateVerifyFailedOther;
        }
    }

    public CertificateVerifyResult verifyCertificate(String pem) {
        return verifyPemChain(pem);
    }

    /** SHA-1 of the PEM text, the form in which certificate chains are pinned and reported. */
    public String getFingerprint(String pem) {
        return Hashing.sha1().hashString(pem, StandardCharsets.US_ASCII).toString();
    }

    /** Deletes the file, or the directory with everything below it. */
    public boolean deleteRecursively(File file) {
        boolean deleted = true;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleted &= deleteRecursively(child);
            }
        }
        return file.delete() && deleted;
    }
}
