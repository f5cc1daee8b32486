package policy.checks;

import com.galrovio.galrovio.alerts_management.alerts.base.Alert;

/**
 * A policy check that is violated while an alert of one of the given types is open (not
 * dismissed).
 */
public abstract class AlertCheck extends PolicyCheck {
    public final Class<? extends Alert>[] alertTypes;

    @SafeVarargs
    public AlertCheck(Class<? extends Alert>... alertTypes) {
        this.alertTypes = alertTypes;
    }

    @Override
    public boolean evaluate() {
        for (Class<? extends Alert> alertType : alertTypes) {
            if (!policyContext.alertManager.getAlertsOfType(alertType).isEmpty()) {
                return true;
            }
        }
        return false;
    }
}
