/*
 * Reports during binding whether USB debugging is on, read from the global "adb_enabled" setting,
 * and builds the matching alert.
 */
package app.security.detection;

import app.common.AppContext;
import android.provider.Settings;

import com.galrovio.galrovio.alerts_management.alerts.UsbDebuggingAlert;
import com.galrovio.galrovio.alerts_management.alerts.VulnerabilityAlert;

import app.core2.AlertFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UsbDebuggingCheck
extends StateCheck {
    public static final Logger LOG = LoggerFactory.getLogger(UsbDebuggingCheck.class);

    public UsbDebuggingCheck() {
    }

    @Override
    public void bindInitiator(DetectionContext initiator) {
        this.setReporter(initiator);
        LOG.info("Start checking if the USB debugging option is enabled");
        boolean detected = false;
        try {
            // Only a value of exactly 1 counts as detected. If reading the setting throws, for
            // instance because it is missing, the error is logged, detected stays false and a
            // not-detected result is still reported.
            detected = Settings.Global.getInt(AppContext.getContext().getContentResolver(), "adb_enabled") == 1;
        }
        catch (Exception ex) {
            LOG.error("Failed to get adb status", (Throwable)ex);
        }
        this.reportResult(detected, StateCheck.createEventData("adb_enabled", detected));
    }

    @Override
    public VulnerabilityAlert getAlert() {
        AlertFactory alertFactory = this.context.alertFactory;
        if (alertFactory == null) {
            // A missing alert factory throws a NullPointerException before any alert is built.
            throw null;
        }
        UsbDebuggingAlert alert = new UsbDebuggingAlert();
        alert.setInjector(alertFactory.injector);
        return alert;
    }

    @Override
    public String getCheckName() {
        return "adb_enabled";
    }
}
