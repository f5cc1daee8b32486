/*
 * Play Protect check built on PlayProtectBaseCheck, with two routes. The local route delegates to
 * checkLocalProtection. The Play services route asks the SafetyNetGateway from the context's
 * provider and inverts its answer. Failures on that route are logged, recorded to Crashlytics and
 * rethrown. getAlert builds the Play-Protect-disabled alert, wired with the alert factory's
 * injector.
 */
package app.security.detection;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.galrovio.galrovio.alerts_management.alerts.GooglePlayProtectDisabledAlert;
import com.galrovio.galrovio.alerts_management.alerts.VulnerabilityAlert;
import com.galrovio.galrovio.util.SafetyNetGateway;

import app.core2.AlertFactory;

import java.util.concurrent.ExecutionException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GooglePlayProtectCheck extends PlayProtectBaseCheck {
    public static final Logger logger = LoggerFactory.getLogger(GooglePlayProtectCheck.class);

    @Override
    public VulnerabilityAlert getAlert() {
        AlertFactory alertFactory = this.context.alertFactory;
        GooglePlayProtectDisabledAlert alert = new GooglePlayProtectDisabledAlert();
        alert.setInjector(alertFactory.injector);
        return alert;
    }

    @Override
    public boolean isProtectionEnabled() {
        return checkLocalProtection();
    }

    @Override
    public boolean checkViaPlayServices() throws SafetyNetGateway.NotSupportedException, ExecutionException {
        try {
            return queryPlayProtectStatus();
        } catch (ExecutionException | SafetyNetGateway.NotSupportedException e) {
            logger.warn("Checking verify apps status via play services has failed", e);
            FirebaseCrashlytics.getInstance().recordException(e);
            // Rethrown unchanged after recording, so this method never swallows the failure.
            throw e;
        }
    }

    public final boolean queryPlayProtectStatus() throws SafetyNetGateway.NotSupportedException, ExecutionException {
        logger.debug("Checking verify apps status via play services");

        // A new gateway is taken from the provider on each call, and the answer is inverted: true
        // here means the gateway reported Play Protect as not enabled.
        boolean safe = this.context.safetyNetGatewayProvider.get().isPlayProtectEnabled();
        return !safe;
    }

    @Override
    public String getCheckName() {
        return "google_play_protect_enabled";
    }
}
