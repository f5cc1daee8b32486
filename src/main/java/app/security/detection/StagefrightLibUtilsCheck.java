/*
 * Stagefright 2.0 check for the system libutils library, built on StagefrightDetector.
 * runAssetChecks extracts a checker, runs it, and stores its result in the caller's map under the
 * library path. It returns whether the checker found the library vulnerable. The whole extract,
 * run and cleanup sequence holds the StagefrightDetector class lock, and cleanup in finally
 * follows every attempt.
 */
package app.security.detection;

import com.galrovio.galrovio.security_checks.BaseSecurityCheck;
import com.galrovio.galrovio.alerts_management.alerts.StagefrightLibUtilsAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.AbstractThreatAlert;

import app.core2.AlertFactory;

import java.io.Serializable;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StagefrightLibUtilsCheck extends StagefrightDetector {
    /**
     * The logger is named after StagefrightDetector, so these messages appear under that class.
     */
    public static final Logger logger = LoggerFactory.getLogger(StagefrightDetector.class);

    @Override
    public AbstractThreatAlert createAlert() {
        AlertFactory alertFactory = ((BaseSecurityCheck) this).context.alertFactory;
        StagefrightLibUtilsAlert alert = new StagefrightLibUtilsAlert();
        alert.setInjector(alertFactory.injector);
        return alert;
    }

    @Override
    public boolean runAssetChecks(Map<String, Serializable> checkResultsMap) {

        // Locking the class rather than this instance keeps any other code that locks
        // StagefrightDetector.class from overlapping this sequence.
        synchronized (StagefrightDetector.class) {
            try {
                // A null checker means nothing is run, and false is returned after cleanup.
                String checker = extractChecker();
                if (checker != null) {
                    StagefrightCheckResult res = runCheckerOnStream(checker, null);

                    // Put library check result in the map
                    checkResultsMap.put("/system/lib/libutils.so", res.toMap());

                    // The map entry is added before this test, so it is present whether or not the
                    // library is vulnerable.
                    if (res.isVulnerable()) {
                        logger.info("Vulnerable to stagefright2");
                        return true;
                    }
                } else {
                    logger.warn("SF checker not found");
                }
            } finally {
                cleanup();
            }
            return false;
        }
    }

    @Override
    public int getSeverity() {
        return 3;
    }

    @Override
    public int getRank() {
        return 2;
    }

    @Override
    public String getVulnerabilityName() {
        return "Stagefright 2.0 bug";
    }

    @Override
    public String getDescription() {
        return "Allows an attacker to perform arbitrary operations on the victim device through remote code execution and privilege escalation.";
    }

    @Override
    public String getRemediation() {
        return "";
    }

    @Override
    public String getAssetDir() {
        return "sf2_util";
    }

    @Override
    public String getLibraryPath() {
        return "/system/lib/libutils.so";
    }
}
