package app.security.detection;

import java.io.File;
import java.nio.file.Files;

import com.galrovio.galrovio.alerts_management.alerts.VulnerabilityAlert;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Detects that SELinux is not enforcing.
 */
public class SELinuxCheck extends StateCheck {
    public static final Logger LOG = LoggerFactory.getLogger(SELinuxCheck.class);

    @Override
    public void bindInitiator(DetectionContext initiator) {
        setReporter(initiator);
        boolean detected = false;
        try {
            // The kernel exposes the SELinux mode here: "1" is enforcing, "0" permissive. A missing
            // file means SELinux is off.
            File enforce = new File("/sys/fs/selinux/enforce");
            if (enforce.exists()) {
                String mode = new String(Files.readAllBytes(enforce.toPath())).trim();
                detected = !"1".equals(mode);
            } else {
                detected = true;
            }
        } catch (Exception ex) {
            LOG.error("Failed to run {}", getCheckName(), ex);
        }
        reportResult(detected, createEventData(getCheckName(), detected));
    }

    @Override
    public VulnerabilityAlert getAlert() {
        return this.context.alertFactory.createSELinuxAlert();
    }

    @Override
    public String getCheckName() {
        return "selinux_disabled";
    }
}
