package app.security.detection;

import android.provider.Settings;

import app.common.AppContext;

import com.galrovio.galrovio.alerts_management.alerts.VulnerabilityAlert;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Detects that installing apps from unknown sources is allowed.
 */
public class UnknownSourcesCheck extends StateCheck {
    public static final Logger LOG = LoggerFactory.getLogger(UnknownSourcesCheck.class);

    @Override
    public void bindInitiator(DetectionContext initiator) {
        setReporter(initiator);
        boolean detected = false;
        try {
            detected = Settings.Secure.getInt(AppContext.getContext().getContentResolver(), Settings.Secure.INSTALL_NON_MARKET_APPS, 0) == 1;
        } catch (Exception ex) {
            LOG.error("Failed to run {}", getCheckName(), ex);
        }
        reportResult(detected, createEventData(getCheckName(), detected));
    }

    @Override
    public VulnerabilityAlert getAlert() {
        return this.context.alertFactory.createUnknownSourcesAlert();
    }

    @Override
    public String getCheckName() {
        return "unknown_sources";
    }
}
