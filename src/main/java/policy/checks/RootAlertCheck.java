package policy.checks;

import com.galrovio.galrovio.alerts_management.alerts.RootAlert;
import com.galrovio.galrovio.alerts_management.alerts.SystemIntegrityAlert;

/**
 * System integrity policy: violated while the device is reported rooted or its system integrity
 * is broken.
 */
public class RootAlertCheck extends AlertCheck {
    public RootAlertCheck() {
        super(RootAlert.class, SystemIntegrityAlert.class);
    }
}
