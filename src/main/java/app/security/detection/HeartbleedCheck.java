/*
 * Decides whether the device appears exposed to Heartbleed from three sources: the Android
 * release, the OpenSSL version system property and a byte search of the system libssl. runCheck
 * first decides whether the release and version fall in the examined range, keeping the parsed
 * version in the opensslVersion field. Only then does it read libssl and scan it for the heartbeat
 * function name. The check ends with a single reportResult call carrying the version under
 * openssl_version.
 */
package app.security.detection;

import android.os.Build;

import com.galrovio.galrovio.alerts_management.alerts.HeartbleedAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.AbstractThreatAlert;

import com.google.common.io.Files;

import java.nio.charset.StandardCharsets;
import app.core2.AlertFactory;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HeartbleedCheck extends OsVulnerabilityCheck {

    public static final Logger logger = LoggerFactory.getLogger(HeartbleedCheck.class);

    public static final Pattern OPENSSL_VERSION_PATTERN = Pattern.compile("");
    public static final byte[] HEARTBEAT_NAME_BYTES = "tls1_process_heartbeat".getBytes();
    public static final int[] failureTable = new int[]{};
    public static String LIBSSL_PATH = "/system/lib/libssl.so";

    /**
     * Set only when runCheck parses a version; otherwise it keeps its earlier value, or null, and
     * that value is what gets reported.
     */
    public String opensslVersion;

    @Override
    public String readLibraryContent() {
        File libsslFile = new File(LIBSSL_PATH);

        try {
            // ISO-8859-1 maps every byte to one char, so the returned text mirrors the file byte
            // for byte; on IOException this logs and returns null.
            return Files.asCharSource(libsslFile, StandardCharsets.ISO_8859_1).read();
        } catch (IOException e) {
            logger.error("Library not found");
        }

        return null;
    }

    @Override
    public void runCheck(DetectionContext ctx) {
        // Only Android 4.1.1 with OpenSSL 1.0.1 through 1.0.1f is examined further

        boolean inVulnerableRelease = false;

        // Any other release leaves inVulnerableRelease false, so the library is never read and
        // false is reported.
        if (Build.VERSION.RELEASE.equals("4.1.1")) {
            String version = System.getProperty("android.openssl.version");
            // A missing property skips parsing and leaves the result at not vulnerable.
            if (version != null) {
                Matcher m = OPENSSL_VERSION_PATTERN.matcher(version);
                if (!m.find()) {
                    logger.warn("Couldn't find openssl version {}", version);
                } else {
                    try {
                        opensslVersion = m.group(0).toLowerCase();
                        // For example, 1.0.1e passes because e is at most f, and 1.0.1g fails. A
                        // bare 1.0.1 of length 5 passes without any suffix character being read.
                        inVulnerableRelease = opensslVersion.startsWith("1.0.1") &&
                                (opensslVersion.length() == 5 ||
                                        opensslVersion.charAt(5) <= 'f');
                    } catch (ArrayIndexOutOfBoundsException ex) {
                        logger.error("Failed to parse openssl version", ex);
                    }
                }
            }

        }

        boolean isVulnerable = false;
        if (inVulnerableRelease) {
            byte[] libContent = null;
            try {
                File libsslFile = new File(LIBSSL_PATH);
                libContent = Files.asByteSource(libsslFile).read();
            } catch (IOException ex) {
                logger.error("Failed to parse libssl file", ex);

                // A read failure reports not vulnerable straight away with the version already
                // parsed, then returns so the report below is not sent as well.
                HashMap<String, Serializable> checkResultMap = new HashMap<>();
                checkResultMap.put("openssl_version", opensslVersion);
                reportResult(false, checkResultMap);

                return;
            }

            // Search the library for the heartbeat function name
            int state = 0;
            // Single pass over the bytes: state counts how many leading bytes of the name have
            // matched so far. A mismatch falls back through failureTable until a byte matches or
            // state goes negative. Reaching the full name length sets isVulnerable and stops the
            // scan.
            for (byte b : libContent) {
                while (state >= 0 && b != HEARTBEAT_NAME_BYTES[state]) {
                    state = failureTable[state];
                }
                state++;
                if (state == HEARTBEAT_NAME_BYTES.length) {
                    isVulnerable = true;
                    break;
                }
            }
        }

        HashMap<String, Serializable> checkResultMap = new HashMap<>();
        checkResultMap.put("openssl_version", opensslVersion);
        reportResult(isVulnerable, checkResultMap);
    }

    @Override
    public AbstractThreatAlert createAlert() {
        // The alert gets the injector from the context's alert factory, as the other checks in
        // this package do.
        AlertFactory alertFactory = this.context.alertFactory;
        HeartbleedAlert alert = new HeartbleedAlert();
        alert.setInjector(alertFactory.injector);
        return alert;
    }

    @Override
    public int getSeverity() {
        return 1;
    }

    @Override
    public int getRank() {
        return 2;
    }

    @Override
    public String getVulnerabilityName() {
        return "Heartbleed bug";
    }

    @Override
    public String getDescription() {
        return "The Heartbleed bug allows anyone on the Internet to read the memory of the systems protected by the vulnerable versions of the OpenSSL software. This compromises the secret keys used to identify the service providers and to encrypt the traffic, the names and passwords of the users and the actual content. This allows attackers to eavesdrop on communications, steal data directly from the services and users and to impersonate services and users.";
    }

    @Override
    public String getRemediation() {
        return "";
    }
}
