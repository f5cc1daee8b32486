/*
 * Reports whether device storage encryption is off. bindInitiator asks the platform's
 * DevicePolicyManager for the storage encryption status, turns it into a boolean and reports it
 * with an event payload keyed by the check name. getAlert supplies the matching alert, built with
 * the injector from the check's shared context.
 */
package app.security.detection;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.common.AppContext;
import android.app.admin.DevicePolicyManager;

import com.galrovio.galrovio.alerts_management.alerts.EncryptionInactiveAlert;
import com.galrovio.galrovio.alerts_management.alerts.VulnerabilityAlert;

import app.core2.AlertFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EncryptionInactiveCheck extends StateCheck {
    public static final Logger logger = LoggerFactory.getLogger(EncryptionInactiveCheck.class);

    @Override
    public void bindInitiator(DetectionContext context) {
        setReporter(context);

        logger.info("Start checking if the device encryption is inactive");
        boolean inactive = false;
        try {
            int encryptionStatus = ((DevicePolicyManager) AppContext.getContext().getSystemService("device_policy")).getStorageEncryptionStatus();
            // Only statuses 3, 4 and 5 count as encrypted; any other value, for example 1, sets
            // inactive to true.
            inactive = encryptionStatus != 3 && encryptionStatus != 4 && encryptionStatus != 5;
        } catch (Exception ex) {
            // A failed lookup leaves inactive false, so an error is reported as encryption being
            // on.
            logger.warn("Failed to check if encryption is inactive", ex);
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
        reportResult(inactive, StateCheck.createEventData("encryption_inactive", inactive));
    }

    @Override
    public VulnerabilityAlert getAlert() {
        AlertFactory alertFactory = this.context.alertFactory;
        EncryptionInactiveAlert alert = new EncryptionInactiveAlert();
        alert.setInjector(alertFactory.injector);
        return alert;
    }

    @Override
    public String getCheckName() {
        return "encryption_inactive";
    }
}
