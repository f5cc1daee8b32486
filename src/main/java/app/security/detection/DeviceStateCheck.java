package app.security.detection;


import com.galrovio.galrovio.alerts_management.alerts.VulnerabilityAlert;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Detects that the Verify Apps scanning of Google Play services is turned off.
 */
public class DeviceStateCheck extends StateCheck {
    public static final Logger LOG = LoggerFactory.getLogger(DeviceStateCheck.class);

    @Override
    public void bindInitiator(DetectionContext initiator) {
        setReporter(initiator);
        boolean detected = false;
        try {
            detected = !this.context.safetyNetGatewayProvider.get().checkVerifyAppsStatus();
        } catch (Exception ex) {
            LOG.error("Failed to run {}", getCheckName(), ex);
        }
        reportResult(detected, createEventData(getCheckName(), detected));
    }

    @Override
    public VulnerabilityAlert getAlert() {
        return this.context.alertFactory.createVerifyAppDisabledAlert();
    }

    @Override
    public String getCheckName() {
        return "verify_apps_disabled";
    }
}
