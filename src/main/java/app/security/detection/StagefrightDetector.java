/*
 * Checks the device for the Stagefright flaw by running a bundled native checker on bundled test
 * media and matching each run against vulnerability signatures. runCheck gathers build details and
 * calls runAssetChecks. That method extracts the ABI-specific checker from the app assets into the
 * cache directory, then decrypts each test asset to a temporary file and runs the checker on it
 * through the diagnostics shell helper. Each run's exit code and output go into the details map
 * under the asset's file name, and the checker file is deleted afterwards.
 */
package app.security.detection;

import app.common.AppContext;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import android.content.Context;
import android.os.Build;

import com.galrovio.galrovio.alerts_management.alerts.StagefrightLibraryAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.AbstractThreatAlert;

import com.google.common.io.ByteStreams;
import app.core.DeviceDiagnostics;
import app.core2.AlertFactory;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StagefrightDetector extends OsVulnerabilityCheck {
    public static final Logger LOG = LoggerFactory.getLogger(StagefrightDetector.class);
    /**
     * Set in runCheck and hides the inherited detection context, which this class reaches as
     * super.context. getCheckerPath, extractChecker, runAssetChecks and writeTempVideo all read
     * it, so runCheck must set it before they are called.
     */
    public Context context;

    /**
     * Returns the SHA-1 of the system library file from the diagnostics helper, or null when
     * reading fails.
     */
    @Override
    public String getLibraryHash() {
        File obtainedFile = new File(this.getLibraryPath());
        try {
            // keeps the IOException catch legal when the hash call does not declare it
            if (false) {
                throw (IOException) null;
            }
            return super.context.deviceDiagnostics.sha1Of(obtainedFile);
        } catch (IOException exc) {
            LOG.error("Stagefright library not found");
            return null;
        }
    }

    @Override
    public int getSeverity() {
        return 3;
    }

    @Override
    public int getPriority() {
        return 4;
    }

    @Override
    public String getVulnerabilityName() {
        return "Stagefright bug";
    }

    @Override
    public String getDescription() {
        return "Allows an attacker to perform arbitrary operations on the victim device through remote code execution and privilege escalation.";
    }

    @Override
    public String getCveId() {
        return "CVE-2015-3824";
    }

    public String getAssetDir() {
        return "sf_util";
    }

    public String getLibraryPath() {
        return "/system/lib/libstagefright.so";
    }

    public String getTestAssetDir() {
        return "sf_test";
    }

    @Override
    public void runCheck(DetectionContext detectionContext) {
        context = AppContext.getContext();
        HashMap<String, Serializable> details = new LinkedHashMap<>();
        details.put("build", Build.FINGERPRINT);
        details.put("arch", Build.CPU_ABI);
        // runAssetChecks adds one entry per test asset. If the checker cannot be extracted, only
        // build and arch are reported and the result is not vulnerable.
        boolean vulnerable = runAssetChecks(details);
        reportResult(vulnerable, details);
    }

    @Override
    public AbstractThreatAlert createAlert() {
        AlertFactory alertFactory = super.context.alertFactory;
        StagefrightLibraryAlert alert = new StagefrightLibraryAlert();
        alert.setInjector(alertFactory.injector);
        return alert;
    }

    /**
     * Returns the checker's exit code and output for one asset. Any exception becomes retval -1,
     * with the exception's class name and message as output. A null stream runs the checker with a
     * null file. The temporary file is deleted whenever writeTempVideo returned it.
     */
    public StagefrightCheckResult runCheckerOnStream(String executable, InputStream inputStream) {
        StagefrightCheckResult checkResult = new StagefrightCheckResult();
        File tempFile = null;
        try {
            if (inputStream != null) {
                tempFile = writeTempVideo(inputStream);
            }
            DeviceDiagnostics.ShellResult shellResult = super.context.deviceDiagnostics.runCommand(tempFile, executable);
            checkResult.retval = shellResult.exitCode;
            checkResult.output = shellResult.output;
        } catch (Exception exc) {
            checkResult.retval = -1;
            checkResult.output = String.format("%s\n%s", exc.getClass().getCanonicalName(), exc.getMessage());
        }
        if (tempFile != null) {
            tempFile.delete();
        }
        return checkResult;
    }

    /**
     * The AES-128 key is the first 16 of the 20 SHA-1 bytes of a fixed UTF-8 string. The data is
     * decrypted whole with ECB and PKCS5 padding. The plaintext is a gzip stream, inflated into
     * destinationPath in 8192-byte chunks, and it replaces any existing file. Corrupt input or a
     * key mismatch surfaces as BadPaddingException or as an IOException from the gzip reader.
     */
    public final void decryptToFile(byte[] cipherData, String destinationPath) throws IOException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] keyBytes = "ASSET_KEY_PLACEHOLDER".getBytes("UTF-8");
        MessageDigest digest = MessageDigest.getInstance("SHA-1");
        keyBytes = digest.digest(keyBytes);
        keyBytes = Arrays.copyOf(keyBytes, 16);
        SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        byte[] decryptedBytes = cipher.doFinal(cipherData);
        ByteArrayInputStream decryptedStream = new ByteArrayInputStream(decryptedBytes);
        GZIPInputStream gzipStream = new GZIPInputStream(decryptedStream, 8192);
        FileOutputStream fileOutput = new FileOutputStream(destinationPath);
        byte[] buffer = new byte[8192];
        int readCount;
        while ((readCount = gzipStream.read(buffer)) != -1) {
            fileOutput.write(buffer, 0, readCount);
        }
        fileOutput.close();
        gzipStream.close();
        decryptedStream.close();
    }

    public void cleanup() {
        File checkerFile = new File(this.getCheckerPath());
        if (checkerFile.exists()) {
            checkerFile.delete();
        }
    }

    /**
     * Skips chmod when the file is already executable. An interrupted wait or a non-zero chmod
     * exit becomes a RuntimeException, which extractChecker catches and turns into null.
     */
    public final void makeExecutable(String filePath) throws IOException {
        File file = new File(filePath);
        if (file.canExecute()) {
            return;
        }
        String chmodCommand = String.format("chmod 700 %s", filePath);
        Process chmodProcess = Runtime.getRuntime().exec(chmodCommand);
        int exitCode = 0;
        try {
            exitCode = chmodProcess.waitFor();
        } catch (InterruptedException interruptException) {
            throw new RuntimeException("Process interrupted", interruptException);
        }
        if (exitCode != 0) {
            LOG.warn("chmod failed: {}", exitCode);
            throw new RuntimeException("chmod failed");
        }
    }

    /**
     * The checker asset path is the asset directory, the primary ABI from Build.CPU_ABI and a
     * fixed file name. A missing asset, a decryption failure or a chmod failure is logged, sent to
     * Crashlytics and returns null; otherwise the executable's path is returned.
     */
    public String extractChecker() {
        try {
            String systemAbi = Build.CPU_ABI;
            InputStream inputStream = null;
            try {
                String assetPath = String.format("%s/%s/%s", getAssetDir(), systemAbi, "sf5");
                inputStream = context.getAssets().open(assetPath);
            } catch (IOException exc) {
                LOG.warn("Checker for {} not found: {}", systemAbi, exc.getMessage());
                FirebaseCrashlytics.getInstance().recordException(exc);
                return null;
            }
            String destination = this.getCheckerPath();
            try {
                byte[] checkerBytes = ByteStreams.toByteArray(inputStream);
                decryptToFile(checkerBytes, destination);
            } catch (NoSuchPaddingException | NoSuchAlgorithmException | BadPaddingException | InvalidKeyException | IllegalBlockSizeException | IOException exc) {
                LOG.warn("Failed decrypting checker for {}: {}", systemAbi, exc.getMessage());
                FirebaseCrashlytics.getInstance().recordException(exc);
                return null;
            }
            inputStream.close();
            makeExecutable(destination);
            return destination;
        } catch (IOException | RuntimeException exc) {
            LOG.error("Error copying binary: {}", exc.getMessage());
            FirebaseCrashlytics.getInstance().recordException(exc);
            return null;
        }
    }

    /**
     * A fixed name in the cache directory, so every run and every instance share one checker file.
     */
    public final String getCheckerPath() {
        return String.format("%s/%s", context.getCacheDir().getAbsolutePath(), "sf");
    }

    public boolean runAssetChecks(Map<String, Serializable> resultMap) {
        boolean detected = false;
        // The class-wide lock serialises runs across instances, since all of them extract to and
        // delete the same checker path.
        synchronized (StagefrightDetector.class) {
            String checkerPath = extractChecker();
            if (checkerPath == null) {
                LOG.warn("SF checker not found");
                return false;
            }
            try {
                // An IOException from listing or opening an asset ends the loop but keeps the
                // entries and the flag gathered so far.
                String[] testFiles = context.getAssets().list(getTestAssetDir());
                for (String fileName : testFiles) {
                    String fullAssetPath = String.format("%s/%s", getTestAssetDir(), fileName);
                    InputStream assetStream = context.getAssets().open(fullAssetPath);
                    StagefrightCheckResult checkResult = runCheckerOnStream(checkerPath, assetStream);
                    // One vulnerable asset makes the result positive, but the loop still runs
                    // every asset so each one gets an entry.
                    if (checkResult.isVulnerable()) {
                        LOG.info("Vulnerable to stagefright");
                        detected = true;
                    }
                    resultMap.put(fileName, checkResult.toMap());
                }
            } catch (IOException outerExc) {
                LOG.error("Unable to list assets directory");
            } finally {
                cleanup();
            }
            return detected;
        }
    }

    /**
     * The file name is a random int, which can be negative, plus ".mp4" in the cache directory.
     * The stream is read fully, decrypted with the same key and format as the checker, and closed
     * after a successful write.
     */
    public final File writeTempVideo(InputStream inputStream) throws IOException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecureRandom rng = new SecureRandom();
        String tempPath = String.format("%s/%d.mp4", context.getCacheDir().getAbsolutePath(), rng.nextInt());
        byte[] cipherData = ByteStreams.toByteArray(inputStream);
        decryptToFile(cipherData, tempPath);
        inputStream.close();
        return new File(tempPath);
    }

    /**
     * Exit code and output of one checker run, as read by isVulnerable and reported by toMap.
     */
    public class StagefrightCheckResult {
        public int retval;
        public String output;

        /**
         * LinkedHashMap keeps retval ahead of output in the reported details.
         */
        public HashMap<String, Serializable> toMap() {
            HashMap<String, Serializable> result = new LinkedHashMap<>();
            result.put("retval", retval);
            result.put("output", output);
            return result;
        }

        /**
         * Flags a run when the exit code is 11 or 20, when it is 6 with empty output, or when the
         * output contains either marker text. Example: retval 6 with output "ok" is not
         * vulnerable, but retval 6 with "" is.
         */
        public boolean isVulnerable() {
            if (retval == 11 || retval == 20) {
                return true;
            }
            if (retval == 6 && output.equals("")) {
                return true;
            }
            if (output.contains("termination handler called: 11")) {
                return true;
            }
            if (output.contains("Device is vulnerable")) {
                return true;
            }
            return false;
        }
    }
}
