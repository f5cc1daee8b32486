package app.security.detection;

import android.provider.Settings;

import app.common.AppContext;

import com.galrovio.galrovio.alerts_management.alerts.VulnerabilityAlert;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Detects that the developer options are turned on.
 */
public class SecuritySettingCheck extends StateCheck {
    public static final Logger LOG = LoggerFactory.getLogger(SecuritySettingCheck.class);

    @Override
    public void bindInitiator(DetectionContext initiator) {
        setReporter(initiator);
        boolean detected = false;
        try {
            detected = Settings.Global.getInt(AppContext.getContext().getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) == 1;
        } catch (Exception ex) {
            LOG.error("Failed to run {}", getCheckName(), ex);
        }
        reportResult(detected, createEventData(getCheckName(), detected));
    }

    @Override
    public VulnerabilityAlert getAlert() {
        return this.context.alertFactory.createDeveloperModeAlert();
    }

    @Override
    public String getCheckName() {
        return "developer_mode";
    }
}
