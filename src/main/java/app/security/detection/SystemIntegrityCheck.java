package app.security.detection;

import app.detection.download.SystemIntegrityChecker;

import com.galrovio.galrovio.alerts_management.alerts.VulnerabilityAlert;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Detects changes of the system partition against the stored system file state.
 */
public class SystemIntegrityCheck extends StateCheck {
    public static final Logger LOG = LoggerFactory.getLogger(SystemIntegrityCheck.class);

    @Override
    public void bindInitiator(DetectionContext initiator) {
        setReporter(initiator);
        boolean detected = false;
        try {
            SystemIntegrityChecker checker = this.context.systemIntegrityChecker;
            SystemIntegrityChecker.ScanResult2 result = checker.verifyIntegrity();
            checker.reportScanResult(result);
            // A first run only builds the cache. Changed firmware, properties or files count as
            // detected.
            detected = result == SystemIntegrityChecker.ScanResult2.FIRMWARE_CHANGED
                    || result == SystemIntegrityChecker.ScanResult2.SYSTEM_PROPERTY_CHANGED
                    || result == SystemIntegrityChecker.ScanResult2.NEW_STATE_FILES
                    || result == SystemIntegrityChecker.ScanResult2.MISSING_ANCHOR_FILES;
        } catch (Exception ex) {
            LOG.error("Failed to run {}", getCheckName(), ex);
        }
        reportResult(detected, createEventData(getCheckName(), detected));
    }

    @Override
    public VulnerabilityAlert getAlert() {
        return this.context.alertFactory.createSystemIntegrityAlert();
    }

    @Override
    public String getCheckName() {
        return "system_integrity";
    }
}
